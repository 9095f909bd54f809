/*
 * Declares public, non-final fields for the views of a layout rooted at a RelativeLayout, namely
 * two ImageViews and four TextViews; getRoot returns the private rootView field as the ViewBinding
 * root.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class KsFaceSecondErrorDialogBinding implements ViewBinding {
    private RelativeLayout rootView;

    public ImageView dialogCloseIv;

    public TextView dialogTilteTv;

    public TextView errorInfoTv;

    public ImageView errorIv;

    public TextView inputIdcardTv;

    public TextView regFaceTv;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
