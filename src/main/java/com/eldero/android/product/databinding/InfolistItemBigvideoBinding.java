/*
 * Binds the infolist_item_bigvideo layout: a LinearLayout root with three TextViews and a
 * JZVideoPlayerStandard. inflate creates the tree and hands it to bind, which resolves the four
 * children by id and throws on the first one missing. It uses the same source, time and title ids
 * as InfolistItemBigpicBinding, but has a video player in place of the image.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class InfolistItemBigvideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView infolistItemSource;

    @NonNull
    public final TextView infolistItemTime;

    @NonNull
    public final TextView infolistItemTitle;

    @NonNull
    public final JZVideoPlayerStandard infolistItemVideo;

    /**
     * The video player is the last parameter, matching its position as the last argument in bind's
     * call. The three TextViews before it must keep the order source, time, title.
     */
    public InfolistItemBigvideoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
            @NonNull TextView infolistItemTitle,
            @NonNull JZVideoPlayerStandard infolistItemVideo) {
        this.rootView = rootView;
        this.infolistItemSource = infolistItemSource;
        this.infolistItemTime = infolistItemTime;
        this.infolistItemTitle = infolistItemTitle;
        this.infolistItemVideo = infolistItemVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfolistItemBigvideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters during inflation. A true attachToParent needs
        // a non-null parent, and the view is added before bind runs, so it stays attached even if
        // bind throws.
        View root = inflater.inflate(R.layout.infolist_item_bigvideo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfolistItemBigvideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            // The player is looked up last. If a layout is missing both the player and one of the
            // TextViews, the message names the TextView's id.
            id = R.id.infolist_item_video;
            JZVideoPlayerStandard infolistItemVideo = ViewBindings.findChildViewById(rootView, id);
            if (infolistItemVideo == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast requires a LinearLayout root.
            return new InfolistItemBigvideoBinding((LinearLayout) rootView, infolistItemSource,
                    infolistItemTime, infolistItemTitle, infolistItemVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
