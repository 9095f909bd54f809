/*
 * Binds the message_activity layout: a LinearLayout root with a FrameLayout, a TabLayout, an
 * ImageView and a TextView, each stored in a final field. Both inflate overloads end in bind,
 * which looks the four children up in a fixed order and constructs the binding only when all are
 * found. A missing child raises a NullPointerException naming its resource id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.support.design.widget.TabLayout;
import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class MessageActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout infolistFl;

    @NonNull
    public final TabLayout infolistTl;

    @NonNull
    public final ImageView topbarLeftIv;

    @NonNull
    public final TextView topbarRightTv;

    public MessageActivityBinding(@NonNull final LinearLayout rootView,
            @NonNull final FrameLayout infolistFl, @NonNull final TabLayout infolistTl,
            @NonNull final ImageView topbarLeftIv, @NonNull final TextView topbarRightTv) {
        this.rootView = rootView;
        this.infolistFl = infolistFl;
        this.infolistTl = infolistTl;
        this.topbarLeftIv = topbarLeftIv;
        this.topbarRightTv = topbarRightTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching, so the root gets no parent-derived layout
        // params and the null parent never reaches addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root itself is returned; parent, when given, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.message_activity, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static MessageActivityBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early means a required view is missing; id names it.
        missingId: {
            // For example, if infolist_tl and topbar_right_tv are both absent, infolist_fl passes,
            // the scan breaks at infolist_tl, and id still holds that value for the message.
            id = R.id.infolist_fl;
            FrameLayout infolistFl = ViewBindings.findChildViewById(rootView, id);
            if (infolistFl == null) {
                break missingId;
            }

            id = R.id.infolist_tl;
            TabLayout infolistTl = ViewBindings.findChildViewById(rootView, id);
            if (infolistTl == null) {
                break missingId;
            }

            id = R.id.topbar_left_iv;
            ImageView topbarLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (topbarLeftIv == null) {
                break missingId;
            }

            id = R.id.topbar_right_tv;
            TextView topbarRightTv = ViewBindings.findChildViewById(rootView, id);
            if (topbarRightTv == null) {
                break missingId;
            }

            // The root is cast, not searched for; a root other than a LinearLayout throws
            // ClassCastException.
            return new MessageActivityBinding((LinearLayout) rootView, infolistFl, infolistTl,
                topbarLeftIv, topbarRightTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
