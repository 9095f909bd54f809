/*
 * Declares public, non-final fields for the views of a RelativeLayout-rooted layout: a nested
 * RelativeLayout, a TextView, two LinearLayouts, a Button and a ProgressBar. getRoot returns the
 * private rootView field as the ViewBinding root.
 */
package com.eldero.android.product.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class MegLoadingActivityBinding implements ViewBinding {
    private RelativeLayout rootView;

    public RelativeLayout activityLoadingRootRel;

    public TextView loadingExpiretime;

    public LinearLayout loadingLayoutBarLinear;

    public Button loadingLayoutLivenessBtn;

    public LinearLayout loadingLayoutVersionLinear;

    public ProgressBar loadingLayoutWarrantyBar;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
