/*
 * Callbacks for a view holder when a drag selects it and when the drag finishes.
 */
package com.eldero.android.product.component.column.helper;

/**
 * 拖动中的 ViewHolder：选中与放下时回调
 */
public interface OnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
