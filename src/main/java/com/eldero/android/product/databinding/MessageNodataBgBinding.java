/*
 * Wraps an EmptyExpection widget reference together with the RelativeLayout that getRoot reports
 * as the root of this layout.
 */
package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;

import viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;

public final class MessageNodataBgBinding implements ViewBinding {
    public EmptyExpection msgEmpty;
    private RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
