/*
 * Exposes only a root of plain View type through getRoot, with no child view fields.
 */
package com.eldero.android.product.databinding;

import android.view.View;

import viewbinding.ViewBinding;

public final class LinkageGroupLayoutBinding implements ViewBinding {
    private View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
