/*
 * Feeds a list widget with one text row per category and highlights the row at selectedPosition in
 * the theme color, with all other rows in grey. Callers either swap in a new list together with
 * the selection through updateClassList, or move only the highlight through setSelectedPosition.
 * Both paths call notifyDataSetChanged, so every visible row is redrawn with the new highlight.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅分类的适配器
 */
public class SubscribeClassifyAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before the first update. After updateClassList it holds
     * the caller's own list object.
     */
    private List<SubscribeClassifyBean> classList = new ArrayList<>();
    private Context context;
    /**
     * Defaults to 0, so the first row is highlighted until a caller sets another index.
     */
    private int selectedPosition;

    public SubscribeClassifyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list the adapter draws from. Changes made through it show only after the
     * next notifyDataSetChanged.
     */
    public List<SubscribeClassifyBean> getClassList() {
        return classList;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the selection together so a single redraw shows both. A null list
     * would make getCount throw.
     */
    public void updateClassList(List<SubscribeClassifyBean> classList, int selectedPosition) {
        this.classList = classList;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public Object getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubscribeClassifyBean classifyBean = classList.get(position);
        if (convertView == null) {
            // Inflates only when no recycled view is supplied. Passing false attaches nothing, so
            // the parent's layout params are still applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_classify_item, parent, false);
        }
        TextView title = (TextView) ViewHolder.getView(convertView, R.id.classify_item_title);
        title.setText(classifyBean.getClassname());
        // Only the row at selectedPosition gets the theme color; an index outside the list highlights
        // nothing. Both branches set a color because a recycled view keeps the last row's color
        // otherwise.
        if (selectedPosition == position) {
            title.setTextColor(ContextCompat.getColor(context, R.color.top_bg_color));
        } else {
            title.setTextColor(Color.parseColor("#999999"));
        }
        return convertView;
    }

}
