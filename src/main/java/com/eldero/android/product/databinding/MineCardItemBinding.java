/*
 * Binds the mine_card_item layout: a LinearLayout root with an indicator container, an
 * MZBannerView and a text view. inflate creates the tree and hands it to bind. bind resolves the
 * three children in order and either builds the binding or throws a NullPointerException naming
 * the first absent id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public final class MineCardItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout cardIndicatorContainer;
    public final MZBannerView itemCard;
    public final TextView moreArrawIv;

    public MineCardItemBinding(LinearLayout root, LinearLayout cardIndicatorContainer, MZBannerView itemCard, TextView moreArrawIv) {
        this.rootView = root;
        this.cardIndicatorContainer = cardIndicatorContainer;
        this.itemCard = itemCard;
        this.moreArrawIv = moreArrawIv;
    }

    /**
     * One id variable is overwritten before each lookup, so the shared throw below reports the id
     * of the view that was not found. For instance, a missing banner leaves it at R.id.item_card.
     */
    public static MineCardItemBinding bind(View view) {
        int id = R.id.card_indicator_container;
        LinearLayout cardIndicatorContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (cardIndicatorContainer != null) {
            id = R.id.item_card;
            MZBannerView itemCard = (MZBannerView) ViewBindings.findChildViewById(view, id);
            if (itemCard != null) {
                id = R.id.more_arraw_iv;
                TextView moreArrawIv = (TextView) ViewBindings.findChildViewById(view, id);
                if (moreArrawIv != null) {
                    return new MineCardItemBinding((LinearLayout) view, cardIndicatorContainer, itemCard, moreArrawIv);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MineCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to the parent before bind runs, so when attachToParent is true a
        // failed bind still leaves it attached.
        View view = inflater.inflate(R.layout.mine_card_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
