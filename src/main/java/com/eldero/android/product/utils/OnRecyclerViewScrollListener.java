/*
 * Turns a RecyclerView's accumulated vertical scroll into an alpha value from 0 to 255 and passes
 * it to the subclass's onAlphaChanged on every scroll event.
 */
package com.eldero.android.product.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * recyclerview滑动监听方法
 *
 */

public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Running sum of every dy seen since construction; it is never reset, so reusing the listener
     * carries the old sum over.
     */
    private int total_dy = 0;
    private float hight_dy;


    public OnRecyclerViewScrollListener(float myhight_dy) {

        hight_dy = myhight_dy;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        total_dy += dy;
        if (total_dy <= hight_dy) {
            // A linear ramp using float division: with hight_dy 200 and total_dy 100, 100/200*255
            // = 127.5, which truncates to 127. Once total_dy passes hight_dy, the value stays at
            // 255.
            int alpha = (int) (total_dy / hight_dy * 0xFF);
            onAlphaChanged(alpha);
        } else {
            onAlphaChanged(0xFF);
        }
    }

    public abstract void onAlphaChanged(int alpha);
}
