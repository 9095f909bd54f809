/*
 * AppCompatSeekBar subclass with just the two standard constructors; all progress and drawing
 * behaviour comes from the base class.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * 字号选择条：进度只落在整数档位上（0 到 max）
 */
public class RaeSeekBar extends AppCompatSeekBar {

    public RaeSeekBar(Context context) {
        super(context);
    }

    public RaeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
