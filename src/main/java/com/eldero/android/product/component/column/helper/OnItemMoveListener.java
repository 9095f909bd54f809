/*
 * Receives a move as from and to adapter positions and returns nothing.
 */
package com.eldero.android.product.component.column.helper;

/**
 * 适配器接收拖动换位（适配器位置）
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
