/*
 * Holds a RelativeLayout root and two TextView references, and getRoot returns whatever root the
 * field currently holds.
 */
package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class InfolistColumnMoreBinding implements ViewBinding {
    private RelativeLayout rootView;

    public TextView classMore;

    public TextView classTitle;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
