/*
 * Keeps public references to two images and four text views of a card row, and reports a privately
 * held RelativeLayout as its root through getRoot.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class MineCardAcItemBinding implements ViewBinding {
    public ImageView imgCardBg;
    public ImageView imgCardIc;
    private RelativeLayout rootView;
    public TextView txtCardActs;
    public TextView txtCardDept;
    public TextView txtCardIsrele;
    public TextView txtCardName;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
