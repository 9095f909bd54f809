/*
 * Binds the login_way_adapter layout, a LinearLayout root with a required ImageView and TextView.
 * inflate builds the tree and passes it to bind, which finds way_iv and then way_name and only
 * then constructs the binding, so both fields are non-null in any returned instance. A missing
 * child ends in a NullPointerException naming its id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class LoginWayAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView wayIv;

    @NonNull
    public final TextView wayName;

    public LoginWayAdapterBinding(@NonNull final LinearLayout rootView,
            @NonNull final ImageView wayIv, @NonNull final TextView wayName) {
        this.rootView = rootView;
        this.wayIv = wayIv;
        this.wayName = wayName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static LoginWayAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root the parent's layout params while
        // still returning the root itself.
        View root = inflater.inflate(R.layout.login_way_adapter, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static LoginWayAdapterBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early means a required view is missing; id names it.
        missingId: {
            id = R.id.way_iv;
            ImageView wayIv = ViewBindings.findChildViewById(rootView, id);
            if (wayIv == null) {
                break missingId;
            }

            id = R.id.way_name;
            TextView wayName = ViewBindings.findChildViewById(rootView, id);
            if (wayName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new LoginWayAdapterBinding((LinearLayout) rootView, wayIv, wayName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
