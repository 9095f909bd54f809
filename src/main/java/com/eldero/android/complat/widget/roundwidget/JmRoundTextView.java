/*
 * Gives an AppCompat text view a background built by RoundDrawableFactory from its XML attributes.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.drawable.round.RoundDrawableFactory;

public class JmRoundTextView extends AppCompatTextView {

    /**
     * Chains through the two-argument constructor with null attrs and defStyleAttr 0, so even
     * views built in code reach the factory call.
     */
    public JmRoundTextView(Context context) {
        this(context, null);
    }

    /**
     * 应用圆角背景
     */
    public final void applyRoundBackground(Context ctx, AttributeSet attrs) {
        setBackground(RoundDrawableFactory.createBackgroundDrawable(ctx, attrs));
    }
    public JmRoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundBackground(context, attrs);
    }
}
