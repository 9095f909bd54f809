/*
 * Contract for one banner page: its view is built first, then filled with the item at its
 * position.
 */
package com.eldero.android.product.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * MZBannerView 的页面：createView 建一次视图，onBind 按位置填数据
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
