/*
 * Shows a vertically stacked, centred layout holding one TextView with a default tip string.
 * tipText is public so callers can replace the text.
 */
package com.eldero.android.expection;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * 无数据页：列表为空或加载失败时显示的提示
 */
public class EmptyExpection extends LinearLayout {
    public TextView tipText;

    public EmptyExpection(Context context) {
        // Delegates with null attributes, so views built in code get the same child and gravity.
        this(context, null);
    }

    public EmptyExpection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipText = new TextView(context);
        tipText.setText(R.string.expection_empty);
        addView(tipText);
    }
}
