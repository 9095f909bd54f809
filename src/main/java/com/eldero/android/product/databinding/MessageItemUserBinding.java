/*
 * Gathers public references to the images, divider view, text views and SwipeLayout of one list
 * row, and hands back a separately stored SwipeLayout as the row's root.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

public final class MessageItemUserBinding implements ViewBinding {
    public ImageView messageDeleteIv;
    public ImageView messageItemIv;
    public View messageItemLine;
    public TextView messageSubtxtTv;
    public SwipeLayout messageSwipe;
    public TextView messageTitleTv;
    public TextView messageTypeTv;
    private SwipeLayout rootView;

    @Override
    public SwipeLayout getRoot() {
        return rootView;
    }
}
