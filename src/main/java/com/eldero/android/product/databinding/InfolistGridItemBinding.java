/*
 * Binds the infolist_grid_item layout: a LinearLayout root with an ImageView and a TextView.
 * inflate builds the tree against an optional parent and passes it to bind. bind finds both
 * children by id and throws if either one is missing.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class InfolistGridItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView gridItemImage;

    @NonNull
    public final TextView gridItemTitle;

    public InfolistGridItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView gridItemImage, @NonNull TextView gridItemTitle) {
        this.rootView = rootView;
        this.gridItemImage = gridItemImage;
        this.gridItemTitle = gridItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfolistGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false gives the root the parent's
        // layout parameters. Attaching is left to addView, which requires a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.infolist_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfolistGridItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.grid_item_image;
            ImageView gridItemImage = ViewBindings.findChildViewById(rootView, id);
            if (gridItemImage == null) {
                break missingId;
            }

            // Reached only when grid_item_image was found. If the title is missing, id now holds
            // R.id.grid_item_title, so the exception message names that id.
            id = R.id.grid_item_title;
            TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (gridItemTitle == null) {
                break missingId;
            }

            return new InfolistGridItemBinding((LinearLayout) rootView, gridItemImage, gridItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
