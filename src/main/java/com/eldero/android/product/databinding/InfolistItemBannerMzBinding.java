/*
 * Binds the infolist_item_banner_mz layout: a LinearLayout root holding one MZBannerView. inflate
 * builds the tree and calls bind, which finds the banner by id and throws if it is missing. As a
 * result, a binding returned by bind always has a non-null itemBanner.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class InfolistItemBannerMzBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MZBannerView itemBanner;

    public InfolistItemBannerMzBinding(@NonNull LinearLayout rootView,
            @NonNull MZBannerView itemBanner) {
        this.rootView = rootView;
        this.itemBanner = itemBanner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfolistItemBannerMzBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. A true attachToParent needs a non-null
        // parent for the addView call.
        View root = inflater.inflate(R.layout.infolist_item_banner_mz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfolistItemBannerMzBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that, on failure, the message is built from
            // R.id.item_banner. With only one lookup, that is the only name it can report.
            id = R.id.item_banner;
            MZBannerView itemBanner = ViewBindings.findChildViewById(rootView, id);
            if (itemBanner == null) {
                break missingId;
            }

            return new InfolistItemBannerMzBinding((LinearLayout) rootView, itemBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
