/*
 * Wraps the hw_qr_fragment layout, holding its FrameLayout root and three child views as fields so
 * callers skip repeated lookups. Callers get an instance from inflate, which builds the view tree
 * and hands it to bind, or by calling bind on an existing tree. bind finds each child by id and
 * throws on the first one it cannot find.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class HwQrFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView flushBtn;

    @NonNull
    public final FrameLayout rim;

    @NonNull
    public final ImageView scanArea;

    public HwQrFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView flushBtn, @NonNull FrameLayout rim, @NonNull ImageView scanArea) {
        this.rootView = rootView;
        this.flushBtn = flushBtn;
        this.rim = rim;
        this.scanArea = scanArea;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwQrFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout parameters, while
        // attaching is left to the explicit addView below. A true attachToParent needs a non-null
        // parent, because addView is called on it.
        View root = inflater.inflate(R.layout.hw_qr_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwQrFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so a break leaves it naming the missing view.
        // For example, if flush_btn is found but rim is not, the break happens with R.id.rim and
        // the message names rim.
        missingId: {
            id = R.id.flush_btn;
            ImageView flushBtn = ViewBindings.findChildViewById(rootView, id);
            if (flushBtn == null) {
                break missingId;
            }

            id = R.id.rim;
            FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
            if (rim == null) {
                break missingId;
            }

            id = R.id.scan_area;
            ImageView scanArea = ViewBindings.findChildViewById(rootView, id);
            if (scanArea == null) {
                break missingId;
            }

            return new HwQrFragmentBinding((FrameLayout) rootView, flushBtn, rim, scanArea);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
