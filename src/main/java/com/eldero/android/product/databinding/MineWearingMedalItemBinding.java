/*
 * Holds a public ImageView reference and reports a privately stored RelativeLayout as the root via
 * getRoot.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import viewbinding.ViewBinding;

public final class MineWearingMedalItemBinding implements ViewBinding {
    public ImageView itemScoreIv;
    private RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
