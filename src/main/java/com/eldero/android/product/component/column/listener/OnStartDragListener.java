/*
 * Callback that asks for a drag to begin on the given view holder.
 */
package com.eldero.android.product.component.column.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 开始拖拽监听
 */
public interface OnStartDragListener {
  void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
