/*
 * Binds subscription rows for a RecyclerView, each with a title, an icon loaded through
 * GlideHelper, and a subscribe or cancel button. Tapping the button swaps the button for a
 * progress bar and reports a resource id, an action type and a row index to the ListItemListener.
 * The caller then updates the row through applySubscribeResult or revertSubscribeResult. Both call
 * notifyItemChanged, and the rebind that follows restores the button and hides the progress bar.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.GlideHelper;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  订阅列表的适配器
 */
public class SubscribeListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is held by reference through setList, and the subscribed flags in its
     * beans are changed in place.
     */
    private List<SubscribeInfoBean> list = new ArrayList<>();

    /**
     * May be null; both click paths check for this before calling it.
     */
    private ListItemListener mListItemListener;

    /**
     * Reads the holder's position at click time, not the position from bind, so the reported index
     * is current even after rows have moved.
     */
    private void notifyItemClick(ListViewHolder holder, View v){
        if (mListItemListener != null){
            mListItemListener.onItemClick(v, holder.getLayoutPosition());
        }
    }

    /**
     * The type follows the state before the click: an unsubscribed bean sends 1 and a subscribed
     * bean sends 2. The progress bar is shown even when no listener is set, and it then stays
     * visible until the row is rebound.
     */
    private void onSubscribeClick(ListViewHolder holder, SubscribeInfoBean bean, View view){
        holder.sub_add.setVisibility(View.GONE);
        holder.sub_progress.setVisibility(View.VISIBLE);
        if (mListItemListener != null){
            int type = 1; //订阅
            if (bean.isSubscribed()){
                type = 2;//取消订阅
            }
            mListItemListener.onSubscribeClick(bean.getResourceid(), type, holder.getLayoutPosition());
        }
    }

    /**
     * Type 1 marks the bean subscribed and type 2 marks it unsubscribed. Any other type leaves the
     * flag alone but still rebinds the row, which clears the progress bar. An index outside the
     * list throws.
     */
    public void applySubscribeResult(int index, int subscribeType){
        if (subscribeType == 1){
            list.get(index).setSubscribed(true);
        }else if (subscribeType == 2){
            list.get(index).setSubscribed(false);
        }
        notifyItemChanged(index);
    }

    /**
     * This is the mirror of applySubscribeResult. For example, a subscribed row is clicked and
     * sends type 2. A later revertSubscribeResult(index, 2) sets subscribed back to true, and the
     * rebind shows the cancel icon again.
     */
    public void revertSubscribeResult(int index, int subscribeType) {
        if (subscribeType == 1){
            list.get(index).setSubscribed(false);
        }else if (subscribeType == 2){
            list.get(index).setSubscribed(true);
        }
        notifyItemChanged(index);
    }

    public void setListItemListener(ListItemListener itemListener){
        this.mListItemListener = itemListener;
    }

    public void setList(List<SubscribeInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.subscribe_infolist_item, parent, false);
        return new ListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubscribeInfoBean bean = list.get(position);
        ListViewHolder listViewHolder = (ListViewHolder) holder;
        listViewHolder.sub_title.setText(bean.getResourcename());

        GlideHelper.ImageRequest imageRequest  = new GlideHelper.ImageRequest();
        imageRequest.setView(listViewHolder.sub_icon);
        imageRequest.setUrl(bean.getCateimgurl());
        imageRequest.load();
        if (bean.isSubscribed()){
            listViewHolder.sub_add.setBackgroundResource(R.drawable.subscribe_cancel);
        }else {
            listViewHolder.sub_add.setBackgroundResource(R.drawable.subscribe_addbtn_selector);
        }
        // Every bind resets the button and spinner visibility. This is how a recycled holder, or a
        // row rebound after apply or revert, leaves the loading state.
        listViewHolder.sub_add.setVisibility(View.VISIBLE);
        listViewHolder.sub_progress.setVisibility(View.GONE);

        // The listeners are set again on every bind. The subscribe lambda captures this bind's
        // bean, so the type it sends matches the bean shown now.
        holder.itemView.setOnClickListener(v -> notifyItemClick(listViewHolder, v));

        listViewHolder.sub_rl.setOnClickListener(v -> onSubscribeClick(listViewHolder, bean, v));

    }

    /**
     * Implemented by the screen that owns the list. onSubscribeClick's type is 1 for subscribe and
     * 2 for cancel, as set in onSubscribeClick.
     */
    public interface ListItemListener{

        void onItemClick(View v, int position);

        /**
         * 订阅点击事件
         * @param resourceId  订阅id
         * @param type    订阅类型
         * @param index   索引
         */
        void onSubscribeClick(String resourceId, int type, int index);
    }

    /**
     * Looks up the five row views once per inflated item. sub_rl is the click target for the
     * subscribe button.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder{

        public TextView sub_title;//标题

        public ImageView sub_add;//订阅按钮

        public ImageView sub_icon;//图标

        public ProgressBar sub_progress;//进度

        public RelativeLayout sub_rl;//按钮外面的一层

        public ListViewHolder(View itemView) {
            super(itemView);
            sub_title = (TextView) itemView.findViewById(R.id.subscribe_title);
            sub_add = (ImageView) itemView.findViewById(R.id.subscribe_add);
            sub_icon = (ImageView) itemView.findViewById(R.id.subscribe_icon);
            sub_progress = (ProgressBar) itemView.findViewById(R.id.subscribe_progressbar);
            sub_rl = (RelativeLayout) itemView.findViewById(R.id.subscribe_rl);
        }
    }
}
