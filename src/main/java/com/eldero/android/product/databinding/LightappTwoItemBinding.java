/*
 * Binds the lightapp_two_item layout: a RelativeLayout root with an ImageView, a TextView and
 * three plain Views, each in a final field. inflate creates the tree and calls bind, which checks
 * the five children in the order bottom_line, lightapp_item_image, lightapp_item_title,
 * right_line, top_line. The constructor runs only after all five are found, so every public field
 * is non-null in a returned binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class LightappTwoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final ImageView lightappItemImage;

    @NonNull
    public final TextView lightappItemTitle;

    @NonNull
    public final View rightLine;

    @NonNull
    public final View topLine;

    public LightappTwoItemBinding(@NonNull final RelativeLayout rootView,
            @NonNull final View bottomLine, @NonNull final ImageView lightappItemImage,
            @NonNull final TextView lightappItemTitle, @NonNull final View rightLine,
            @NonNull final View topLine) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.lightappItemImage = lightappItemImage;
        this.lightappItemTitle = lightappItemTitle;
        this.rightLine = rightLine;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static LightappTwoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params. Attaching is left to the branch
        // below, so inflate returns the root.
        View root = inflater.inflate(R.layout.lightapp_two_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static LightappTwoItemBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early means a required view is missing; id names it.
        missingId: {
            // The three line views are held as plain View, so only their presence is checked, not
            // a more specific type.
            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.lightapp_item_image;
            ImageView lightappItemImage = ViewBindings.findChildViewById(rootView, id);
            if (lightappItemImage == null) {
                break missingId;
            }

            id = R.id.lightapp_item_title;
            TextView lightappItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (lightappItemTitle == null) {
                break missingId;
            }

            id = R.id.right_line;
            View rightLine = ViewBindings.findChildViewById(rootView, id);
            if (rightLine == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root that is not a RelativeLayout throws
            // ClassCastException here.
            return new LightappTwoItemBinding((RelativeLayout) rootView, bottomLine,
                lightappItemImage, lightappItemTitle, rightLine, topLine);
        }
        // For example, if right_line and top_line are both missing, the scan stops at right_line,
        // so the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
