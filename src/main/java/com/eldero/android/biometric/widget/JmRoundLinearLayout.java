/*
 * LinearLayout whose background is built from its XML attributes by
 * RoundDrawables.createBackground. Only the two constructors that receive attributes apply it. The
 * context-only constructor keeps the default LinearLayout background.
 */
package com.eldero.android.biometric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import drawable.RoundDrawables;

/**
 * 圆角线性布局
 */
public class JmRoundLinearLayout extends LinearLayout {
    public JmRoundLinearLayout(Context context) {
        super(context);
    }

    /**
     * Replaces whatever background the view had with the one built from attrs.
     */
    public final void applyRoundBackground(Context context, AttributeSet attrs) {
        setBackground(RoundDrawables.createBackground(context, attrs));
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundBackground(context, attrs);
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundBackground(context, attrs);
    }
}
