/*
 * Caches child-view lookups per item view by keeping a SparseArray, keyed by view id, in the item
 * view's tag. Repeated getView calls on a recycled item view therefore skip findViewById.
 */
package com.eldero.android.product.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * # function 通过View的tag缓存子控件的ViewHolder
 */
public class ViewHolder {

    private SparseArray<View> mViews;//存放item布局中所有控件（集合）
    private int mPosition;//当前布局的position（下标）
    private View mConvertView;//我们inflate的View

    public static <T extends View> T getView(View convertView, int viewId) {
        // The tag must be null or this SparseArray; any other tag object makes this cast throw
        // ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }

        View childView = viewHolder.get(viewId);
        // An id that is not found stores null, which reads back as a miss, so findViewById runs
        // again on every later call for that id.
        if (childView == null) {
            childView = convertView.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) childView;
    }
}
