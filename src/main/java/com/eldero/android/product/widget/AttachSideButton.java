package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 主页面上的调试按钮（贴边悬浮）
 */
public class AttachSideButton extends ImageView {

    public AttachSideButton(Context context) {
        super(context);
    }

    public AttachSideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
