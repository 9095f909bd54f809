/*
 * Binds the lightapp_four_item layout, a LinearLayout root holding a required ImageView and
 * TextView. inflate builds the tree and forwards it to bind. bind looks up the image first and
 * then the title, and calls the constructor only when both are found. Any missing child ends in a
 * NullPointerException naming its resource id.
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

public final class LightappFourItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView lightappItemImage;

    @NonNull
    public final TextView lightappItemTitle;

    public LightappFourItemBinding(@NonNull final LinearLayout rootView,
            @NonNull final ImageView lightappItemImage, @NonNull final TextView lightappItemTitle) {
        this.rootView = rootView;
        this.lightappItemImage = lightappItemImage;
        this.lightappItemTitle = lightappItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static LightappFourItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root; attaching is deferred so the inflated
        // root is what comes back.
        View root = inflater.inflate(R.layout.lightapp_four_item, parent, false);
        if (attachToParent) {
            // parent must not be null here, since attachToParent set to true with a null parent
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static LightappFourItemBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early means a required view is missing; id names it.
        missingId: {
            id = R.id.lightapp_item_image;
            ImageView lightappItemImage = ViewBindings.findChildViewById(rootView, id);
            if (lightappItemImage == null) {
                break missingId;
            }

            // id is reassigned before each lookup so that, after a break, it names the view that
            // was not found, here lightapp_item_title.
            id = R.id.lightapp_item_title;
            TextView lightappItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (lightappItemTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new LightappFourItemBinding((LinearLayout) rootView, lightappItemImage,
                lightappItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
