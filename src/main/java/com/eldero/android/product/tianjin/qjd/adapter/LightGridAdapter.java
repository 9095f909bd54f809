/*
 * Fills a grid-style list from ResourceBean entries, each row showing the resource name and a
 * category image loaded through GlideHelper, with the same placeholder used while loading and on
 * error. Callers replace the data with setList, which refreshes the view. getView reuses recycled
 * rows through a ViewHolder kept in each view's tag.
 */
package com.eldero.android.product.tianjin.qjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class LightGridAdapter extends BaseAdapter {
    private List<ResourceBean> list = new ArrayList<>();
    private Context mContext;

    public LightGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to that list appear on the
     * next refresh; the list must not be null, since getCount calls size on it.
     */
    public void setList(List<ResourceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow position rather than content across
        // setList calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {// holder加载视图和id
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.light_all_adapter_item, null);
            holder.item_title = (TextView) view.findViewById(R.id.item_title);
            holder.item_icon = (ImageView) view.findViewById(R.id.item_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();// 取出holder

        }

        holder.item_title.setText(list.get(i).getResourceName());
        // Circle cropping is turned off, so the category image keeps its own shape.
        new GlideHelper.ImageRequest().setUrl(list.get(i).getCateimgUrl()).setView(holder.item_icon)
                .placeholder(R.drawable.lightapp_placeholder_icon)
                .error(R.drawable.lightapp_placeholder_icon)
                .setCircleCrop(false).load();
        return view;
    }

    class ViewHolder {
        private TextView item_title;
        private ImageView item_icon;
    }
}
