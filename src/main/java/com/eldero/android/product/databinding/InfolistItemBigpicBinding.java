/*
 * Binds the infolist_item_bigpic layout: a LinearLayout root with one ImageView and three
 * TextViews held as source, time and title. inflate creates the view tree, optionally attaches it,
 * and passes it to bind. bind looks up the four children by id in the order image, source, time,
 * title. It returns a binding only when all four are present.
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

public final class InfolistItemBigpicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView infolistItemImage;

    @NonNull
    public final TextView infolistItemSource;

    @NonNull
    public final TextView infolistItemTime;

    @NonNull
    public final TextView infolistItemTitle;

    /**
     * Three TextView parameters sit next to each other, so passing them in a different order would
     * compile but bind the wrong views. The call in bind follows this order.
     */
    public InfolistItemBigpicBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView infolistItemImage, @NonNull TextView infolistItemSource,
            @NonNull TextView infolistItemTime, @NonNull TextView infolistItemTitle) {
        this.rootView = rootView;
        this.infolistItemImage = infolistItemImage;
        this.infolistItemSource = infolistItemSource;
        this.infolistItemTime = infolistItemTime;
        this.infolistItemTitle = infolistItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfolistItemBigpicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root the parent's layout parameters, while
        // attaching is left to addView. That call needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.infolist_item_bigpic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfolistItemBigpicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Worked case: if both infolist_item_source and infolist_item_title are missing, the
            // break happens at source with id set to R.id.infolist_item_source. title is never
            // checked.
            id = R.id.infolist_item_image;
            ImageView infolistItemImage = ViewBindings.findChildViewById(rootView, id);
            if (infolistItemImage == null) {
                break missingId;
            }

            id = R.id.infolist_item_source;
            TextView infolistItemSource = ViewBindings.findChildViewById(rootView, id);
            if (infolistItemSource == null) {
                break missingId;
            }

            id = R.id.infolist_item_time;
            TextView infolistItemTime = ViewBindings.findChildViewById(rootView, id);
            if (infolistItemTime == null) {
                break missingId;
            }

            id = R.id.infolist_item_title;
            TextView infolistItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (infolistItemTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new InfolistItemBigpicBinding((LinearLayout) rootView, infolistItemImage,
                    infolistItemSource, infolistItemTime, infolistItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
