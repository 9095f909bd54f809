/*
 * Groups two callbacks for column lists: a click that carries its view and position, and a move
 * between two positions.
 */
package com.eldero.android.product.component.column.listener;

import android.view.View;

/**
 * 栏目列表的点击与移动回调
 */
public class MyRecyclerListener {
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface MoveListener {
        void onMove(int fromPosition, int toPosition);
    }
}
