/*
 * Binds the lbs_street_main layout, whose only view is its root, a StreetViewPanoramaView. bind
 * performs no child lookups, so it cannot fail on a missing id; it only checks for null and casts.
 * rootView and streetView end up as the same object.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

import viewbinding.ViewBinding;

public final class LbsStreetMainBinding implements ViewBinding {
    @NonNull
    private final StreetViewPanoramaView rootView;

    @NonNull
    public final StreetViewPanoramaView streetView;

    public LbsStreetMainBinding(@NonNull final StreetViewPanoramaView rootView,
            @NonNull final StreetViewPanoramaView streetView) {
        this.rootView = rootView;
        this.streetView = streetView;
    }

    @Override
    @NonNull
    public StreetViewPanoramaView getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static LbsStreetMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lbs_street_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static LbsStreetMainBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException with the message rootView before the
        // cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is some other view type.
        StreetViewPanoramaView streetView = (StreetViewPanoramaView) rootView;

        return new LbsStreetMainBinding((StreetViewPanoramaView) rootView, streetView);
    }
}
