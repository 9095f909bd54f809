/*
 * Binds the message_fragment layout: a RelativeLayout root with a SmartRefreshLayout, a
 * RecyclerView and an EmptyExpection view in final fields. inflate builds the tree and passes it
 * to bind, which looks up the three children in order and calls the constructor only when all are
 * present. The first missing child stops the scan and is reported by name in a
 * NullPointerException.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class MessageFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SmartRefreshLayout messageRefreshLayout;

    @NonNull
    public final RecyclerView messageRv;

    @NonNull
    public final EmptyExpection nodataExp;

    public MessageFragmentBinding(@NonNull final RelativeLayout rootView,
            @NonNull final SmartRefreshLayout messageRefreshLayout,
            @NonNull final RecyclerView messageRv, @NonNull final EmptyExpection nodataExp) {
        this.rootView = rootView;
        this.messageRefreshLayout = messageRefreshLayout;
        this.messageRv = messageRv;
        this.nodataExp = nodataExp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params for the root; the attach step is done separately
        // just below.
        View root = inflater.inflate(R.layout.message_fragment, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static MessageFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early means a required view is missing; id names it.
        missingId: {
            // Each lookup overwrites id first, so the value left at a break is the missing view's.
            // For example, a layout lacking only nodata_exp gets past the first two checks and
            // reports nodata_exp.
            id = R.id.message_refresh_layout;
            SmartRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageRefreshLayout == null) {
                break missingId;
            }

            id = R.id.message_rv;
            RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
            if (messageRv == null) {
                break missingId;
            }

            id = R.id.nodata_exp;
            EmptyExpection nodataExp = ViewBindings.findChildViewById(rootView, id);
            if (nodataExp == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout root is not a
            // RelativeLayout.
            return new MessageFragmentBinding((RelativeLayout) rootView, messageRefreshLayout,
                messageRv, nodataExp);
        }
        // getResourceName gives the full package:type/entry name of the id that stopped the scan.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
