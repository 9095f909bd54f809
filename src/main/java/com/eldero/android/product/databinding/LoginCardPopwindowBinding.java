/*
 * Declares public, non-final fields for three LinearLayouts, an ImageView and a TextView inside a
 * RelativeLayout root; getRoot returns the private rootView field.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class LoginCardPopwindowBinding implements ViewBinding {
    private RelativeLayout rootView;

    public LinearLayout cardOneLl;

    public LinearLayout cardThreeLl;

    public LinearLayout cardTwoLl;

    public ImageView wayIv;

    public TextView wayName;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
