/*
 * Sets up an ItemTouchHelper for drag-only reordering. Long-press drag works only while
 * mDragEnabled is true, swiping is off, and items can move up, down, left or right. Each move
 * between holders of the same view type goes to the listener as a pair of adapter positions, and
 * the listener's boolean tells ItemTouchHelper whether the move took place.
 */
package com.eldero.android.product.component.column.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 栏目管理的拖动辅助：编辑状态下允许长按拖动，换位交给适配器
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    private final OnItemMoveListener mListener;
    /**
     * False by default, so long-press drag stays off until setDragEnabled(true) is called.
     */
    private boolean mDragEnabled;

    public ItemDragHelperCallback(OnItemMoveListener listener) {
        mListener = listener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        mDragEnabled = dragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, which matches isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 不同类型的条目不互换
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // A true result makes ItemTouchHelper treat the dragged holder as moved to the target's
        // position; false leaves it where it is.
        return mListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * Left empty because swiping is never enabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }
}
