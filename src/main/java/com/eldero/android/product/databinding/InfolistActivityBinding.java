/*
 * Binds the infolist_activity layout: a LinearLayout root holding a SingleLayoutListView and a
 * JmTopBar. The one-argument inflate delegates to the three-argument form, which inflates the tree
 * and calls bind. bind finds both children by id and either returns a binding or throws, naming
 * the first missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class InfolistActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SingleLayoutListView infolist;

    @NonNull
    public final JmTopBar topToolbar;

    public InfolistActivityBinding(@NonNull LinearLayout rootView,
            @NonNull SingleLayoutListView infolist, @NonNull JmTopBar topToolbar) {
        this.rootView = rootView;
        this.infolist = infolist;
        this.topToolbar = topToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfolistActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach creates the tree detached, without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfolistActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.infolist_activity, parent, false);
        // Attaching needs a non-null parent. addView runs before bind, so if bind then throws, the
        // view is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfolistActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // infolist is checked before top_toolbar, so if both are missing the message names
            // infolist only.
            id = R.id.infolist;
            SingleLayoutListView infolist = ViewBindings.findChildViewById(rootView, id);
            if (infolist == null) {
                break missingId;
            }

            id = R.id.top_toolbar;
            JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
            if (topToolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new InfolistActivityBinding((LinearLayout) rootView, infolist, topToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
