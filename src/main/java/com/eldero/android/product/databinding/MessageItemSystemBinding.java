/*
 * Gathers public references to four text views and a SwipeLayout of one list row, and serves a
 * separately stored SwipeLayout field as the row's root.
 */
package com.eldero.android.product.databinding;

import android.widget.TextView;

import viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

public final class MessageItemSystemBinding implements ViewBinding {
    public TextView messageDetailTv;
    public TextView messageSourceTv;
    public SwipeLayout messageSwipe;
    public TextView messageTimeTv;
    public TextView messageTitleTv;
    private SwipeLayout rootView;

    @Override
    public SwipeLayout getRoot() {
        return rootView;
    }
}
