/*
 * Feeds one section of a vlayout DelegateAdapter with a vertical list of news titles, one row per
 * InfoBean. setData replaces the whole list and triggers a full refresh. Every position reports
 * view type 200, which onCreateViewHolder maps to the tj_new_top_item_adapter layout. Each bound
 * row forwards a tap on its container to the registered OnItemClickListener, together with that
 * row's item.
 */
package com.eldero.android.product.tianjin.news.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import app.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class NewTopItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setData. setData then keeps a reference to
     * the caller's list.
     */
    private List<InfoBean> list = new ArrayList<>();
    private NewTopItemAdapter.OnItemClickListener onItemClickListener;

    private Activity activity;


    public NewTopItemAdapter(Activity activity) {
        this.activity = activity;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<InfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.bindData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Rows stack in a single linear column inside the delegate layout.
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 200) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tj_new_top_item_adapter, parent, false);
            return new ItemHolder(view);
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // The only type used; it must match the value checked in onCreateViewHolder.
        return 200;
    }


    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.top_title_tv)
        TextView top_title_tv;
        @BindView(R.id.item_rl)
        RelativeLayout item_rl;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void dispatchItemClick(InfoBean item, View view) {
            onItemClickListener.onItemClick(item);
        }

        public void bindData(InfoBean item) {
            // An empty title skips setText, so the view keeps whatever text it already holds.
            if (!StringUtils.isEmpty(item.getInfotitle())) {
                top_title_tv.setText(item.getInfotitle());
            }
            // The click lambda is replaced on every bind, so it always carries the item currently
            // shown in this holder.
            item_rl.setOnClickListener(v -> dispatchItemClick(item, v));

        }

    }


    public interface OnItemClickListener {
        void onItemClick(InfoBean item);
    }
}
