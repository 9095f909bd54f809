/*
 * Gives an AppCompat button a background built by RoundDrawableFactory from the XML attributes it
 * was inflated with.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import app.drawable.round.RoundDrawableFactory;

public class JmRoundButton extends AppCompatButton {

    /**
     * Built in code without attributes, so the factory is not called and the default button
     * background stays.
     */
    public JmRoundButton(Context context) {
        super(context);
    }

    public final void applyRoundBackground(Context ctx, AttributeSet attrs) {
        setBackground(RoundDrawableFactory.createBackgroundDrawable(ctx, attrs));
    }

    /**
     * Runs after super, so the factory's drawable replaces any background the base constructor
     * applied from attrs.
     */
    public JmRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRoundBackground(context, attrs);
    }

    public JmRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundBackground(context, attrs);
    }
}
