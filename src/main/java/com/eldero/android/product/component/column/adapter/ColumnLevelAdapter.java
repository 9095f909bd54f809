/*
 * Shows a flat list of ResourceBean rows, each with its resource name and an image that
 * GlideHelper loads from the row's cate image URL. Row clicks report the holder's layout position
 * to a MyRecyclerListener.ItemClickListener.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;

import app.image.GlideHelper;

import java.util.List;

public class ColumnLevelAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is used directly, so later changes to it need a notify call from the
     * caller.
     */
    private List<ResourceBean> list;
    private MyRecyclerListener.ItemClickListener mOnItemClickListener;


    public ColumnLevelAdapter(List<ResourceBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResourceBean resourceBean = list.get(position);
        LevelHolder levelHolder = (LevelHolder) holder;
        levelHolder.titleTv.setText(resourceBean.getResourceName());
        // Each bind builds a new request for this holder's image view with this row's URL.
        GlideHelper.ImageRequest imageRequest = new GlideHelper.ImageRequest();
        imageRequest.setView(levelHolder.columnIv);
        imageRequest.setUrl(resourceBean.getCateimgUrl());
        imageRequest.load();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.column_level_item, viewGroup, false);
        LevelHolder holder = new LevelHolder(view);
        bindClickListener(holder);
        return holder;
    }


    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public final void bindClickListener(LevelHolder holder) {
        // Only holders created while a listener is set get a click handler. A listener set later
        // is never attached to rows already created, so it must be set before the list is shown.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onItemClick(holder,view));
        }
    }

    public static class LevelHolder extends RecyclerView.ViewHolder {
        private ImageView columnIv;
        private TextView titleTv;

        public LevelHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_level_tv);
            columnIv = itemView.findViewById(R.id.item_level_iv);

        }

    }

    private void onItemClick(LevelHolder holder,View view) {
        // The layout position indexes straight into list, since there are no header rows.
        mOnItemClickListener.onItemClick(view, holder.getLayoutPosition());
    }
}
