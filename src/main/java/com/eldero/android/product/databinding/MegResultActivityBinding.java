/*
 * Declares public, non-final fields for two LinearLayouts, two ImageViews, a Button and a TextView
 * of a layout rooted at a RelativeLayout; getRoot returns the private rootView field.
 */
package com.eldero.android.product.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class MegResultActivityBinding implements ViewBinding {
    private RelativeLayout rootView;

    public LinearLayout activityResultBottomLinear;

    public ImageView ivBest;

    public ImageView ivEnv;

    public LinearLayout llResultImage;

    public Button resultNext;

    public TextView resultTextResult;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
