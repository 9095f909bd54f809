/*
 * Declares four public, non-final TextView fields for a layout rooted at a RelativeLayout; getRoot
 * returns the private rootView field.
 */
package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class LightCityChangeDialogBinding implements ViewBinding {
    private RelativeLayout rootView;

    public TextView locMsg;

    public TextView locTip;

    public TextView updateCancle;

    public TextView updateYes;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
