/*
 * Configures RecyclerView drag reordering for an ItemTouchHelper, with directions that depend on
 * the layout manager. Swipe and long-press starts are switched off, so a drag begins only when
 * startDrag is called explicitly. While dragging, each move between holders of the same view type
 * is passed to the adapter if it implements OnItemMoveListener. View holders that implement
 * OnDragVHListener are told when a drag starts and when their view is restored.
 */
package com.eldero.android.product.component.column.helper;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * RecyclerView 拖拽item效果的帮助类
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

  @Override
  public boolean isItemViewSwipeEnabled() {
    //是否支持在滑动删除
    return false;
  }

  /**
   * Returning false means ItemTouchHelper never starts a drag by itself, so a caller must invoke
   * startDrag on it.
   */
  @Override
  public boolean isLongPressDragEnabled() {
    //是否支持长按拖动
    return false;
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    //支持拖动的方向
    final int dragFlags;
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Grid layouts let items move in all four directions; any other manager, such as a linear
    // list, allows only vertical moves.
    if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
        //表示方向
        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    } else {
        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    }
    // Swipe flags are zero, matching the disabled swipe.
    return makeMovementFlags(dragFlags, 0);
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
    // A false result cancels that move, so an item only swaps places with items of its own view
    // type.
    if (source.getItemViewType() != target.getItemViewType()) return false;
    // Positions are reported before the swap. An adapter without the listener gets no notice, yet
    // true is still returned.
    if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
        ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }
    return true;
  }

  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    //当选中状态改变后调用此方法，actionState 表示交互状态
    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
        // Only non-idle states, here a drag, notify the holder; the end of the drag is handled in
        // clearView.
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            itemViewHolder.onItemSelected();
        }
    }
    super.onSelectedChanged(viewHolder, actionState);
  }

  @Override
  public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    //此方法用于在拖动和滑动动画结束后恢复viewHolder的原状
    if (viewHolder instanceof OnDragVHListener) {
        OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
        itemViewHolder.onItemFinish();
    }
    // The super call resets the translation and elevation that ItemTouchHelper applied during the
    // drag.
    super.clearView(recyclerView, viewHolder);
  }

}
