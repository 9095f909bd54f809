/*
 * Binds the infolist_item_banner layout, whose root is itself a Banner, so the binding holds the
 * same Banner object twice: as the root and as itemBanner. No child lookup happens; bind only
 * checks for null and casts.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

import viewbinding.ViewBinding;

public final class InfolistItemBannerBinding implements ViewBinding {
    @NonNull
    private final Banner rootView;

    @NonNull
    public final Banner itemBanner;

    public InfolistItemBannerBinding(@NonNull Banner rootView, @NonNull Banner itemBanner) {
        this.rootView = rootView;
        this.itemBanner = itemBanner;
    }

    @Override
    @NonNull
    public Banner getRoot() {
        return rootView;
    }

    @NonNull
    public static InfolistItemBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.infolist_item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfolistItemBannerBinding bind(@NonNull View rootView) {
        // Casting null would succeed without error, so this check is the only thing that keeps a
        // null root out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the banner.
        Banner itemBanner = (Banner) rootView;

        // rootView and itemBanner are one instance. A root that is not a Banner throws
        // ClassCastException at the cast above.
        return new InfolistItemBannerBinding((Banner) rootView, itemBanner);
    }
}
