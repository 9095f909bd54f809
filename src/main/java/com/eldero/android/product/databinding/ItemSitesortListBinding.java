/*
 * Wraps the item_sitesort_list layout, whose root is a RelativeLayout holding one required
 * TextView, so callers reach both through final fields instead of repeated lookups. inflate
 * creates the view tree and hands it to bind, which looks up the child. The constructor only
 * stores what bind found. The same RelativeLayout object is stored twice, as rootView and as
 * sitesortRl.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ItemSitesortListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView sitesortNameTv;

    @NonNull
    public final RelativeLayout sitesortRl;

    public ItemSitesortListBinding(@NonNull final RelativeLayout rootView,
        @NonNull final TextView sitesortNameTv, @NonNull final RelativeLayout sitesortRl) {
        this.rootView = rootView;
        this.sitesortNameTv = sitesortNameTv;
        this.sitesortRl = sitesortRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static ItemSitesortListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. attachToRoot stays
        // false so the inflated root, not parent, is returned, and attaching is done just below.
        View root = inflater.inflate(R.layout.item_sitesort_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static ItemSitesortListBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early means a required view is missing; id names it.
        missingId: {
            id = R.id.sitesort_name_tv;
            TextView sitesortNameTv = ViewBindings.findChildViewById(rootView, id);
            if (sitesortNameTv == null) {
                break missingId;
            }

            // sitesortRl is the root itself, not a child, so this cast throws ClassCastException
            // if the root is not a RelativeLayout.
            RelativeLayout sitesortRl = (RelativeLayout) rootView;

            return new ItemSitesortListBinding((RelativeLayout) rootView, sitesortNameTv,
                sitesortRl);
        }
        // getResourceName turns the numeric id left at the break into its full package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
