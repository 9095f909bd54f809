/*
 * Declares public, non-final fields for an ImageView, three TextViews and one plain View of a
 * layout rooted at a RelativeLayout; getRoot hands back the private rootView field.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class LayoutFingerprintDialogBinding implements ViewBinding {
    private RelativeLayout rootView;

    public ImageView ivFingerprint;

    public TextView tvCancel;

    public TextView tvTip;

    public TextView tvUsepwd;

    public View view;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
