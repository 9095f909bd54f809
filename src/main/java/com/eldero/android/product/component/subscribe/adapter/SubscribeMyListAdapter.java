/*
 * Shows the user's subscriptions in a list widget, one row per bean with a title, an icon loaded
 * through GlideHelper and a top marker. setList swaps the data and redraws every row. getView
 * reuses the recycled view when one is supplied and reads each child through ViewHolder.getView.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideHelper;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的订阅的适配器
 */
public class SubscribeMyListAdapter extends BaseAdapter {

    /**
     * Starts empty so the list renders no rows before setList. After setList it holds the caller's
     * own list object.
     */
    private List<SubscribeInfoBean> list = new ArrayList<>();
    private Context context;
    public SubscribeMyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, so edits through it show only after a redraw.
     */
    public List<SubscribeInfoBean> getList() {
        return list;
    }

    /**
     * A null list would make getCount throw.
     */
    public void setList(List<SubscribeInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubscribeInfoBean infoBean = list.get(position);
        if (convertView == null){
            // Inflates with attachToRoot false; the adapter returns the view and the list widget
            // attaches it.
            convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_my_infolist_item, parent, false);
        }
        TextView topTv = (TextView) ViewHolder.getView(convertView, R.id.my_subscribe_top);
        TextView titleTv = (TextView) ViewHolder.getView(convertView, R.id.my_subscribe_title);
        ImageView icon = (ImageView) ViewHolder.getView(convertView, R.id.my_subscribe_icon);

        // Any nonzero topid shows the top marker. Visibility is set in both branches because a
        // recycled view keeps the previous row's state.
        if (infoBean.getTopid() != 0){
            topTv.setVisibility(View.VISIBLE);
        }else {
            topTv.setVisibility(View.GONE);
        }
        titleTv.setText(infoBean.getResourcename());

        // A new image request is made on every getView, so a recycled icon is reloaded with this
        // row's URL.
        GlideHelper.ImageRequest imageRequest = new GlideHelper.ImageRequest();
        imageRequest.setView(icon);
        imageRequest.setUrl(infoBean.getCateimgurl());
        imageRequest.load();
        return convertView;
    }
}
