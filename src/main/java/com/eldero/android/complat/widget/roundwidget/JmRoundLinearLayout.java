/*
 * Gives a LinearLayout a background built by RoundDrawableFactory from the XML attributes it was
 * inflated with.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.drawable.round.RoundDrawableFactory;

public class JmRoundLinearLayout extends LinearLayout {

    /**
     * Built in code without attributes, so the factory is not called and the layout keeps its
     * default background.
     */
    public JmRoundLinearLayout(Context context) {
        super(context);
    }

    public final void applyRoundBackground(Context ctx, AttributeSet attrs) {
        setBackground(RoundDrawableFactory.createBackgroundDrawable(ctx, attrs));
    }

    /**
     * Runs after super, so the factory's drawable replaces any background the base constructor
     * applied from attrs.
     */
    public JmRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundBackground(context, attrs);
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundBackground(context, attrs);
    }
}
