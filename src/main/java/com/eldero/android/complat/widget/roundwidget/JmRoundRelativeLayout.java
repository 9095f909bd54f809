/*
 * Gives a RelativeLayout a background built by RoundDrawableFactory from the XML attributes it was
 * inflated with.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.drawable.round.RoundDrawableFactory;

public class JmRoundRelativeLayout extends RelativeLayout {

    /**
     * Built in code without attributes, so the factory is not called and the layout keeps its
     * default background.
     */
    public JmRoundRelativeLayout(Context context) {
        super(context);
    }

    public final void applyRoundBackground(Context ctx, AttributeSet attrs) {
        setBackground(RoundDrawableFactory.createBackgroundDrawable(ctx, attrs));
    }
    /**
     * Runs after super, so the factory's drawable replaces any background the base constructor
     * applied from attrs.
     */
    public JmRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundBackground(context, attrs);
    }

    public JmRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundBackground(context, attrs);
    }
}
