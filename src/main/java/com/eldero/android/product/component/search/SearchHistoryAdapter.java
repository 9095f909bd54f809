/*
 * Recycler adapter for stored search keywords, newest at the top. Each row shows the keyword and a
 * delete icon, and a click on the icon passes the row's current position to the listener given to
 * setDeleteListener. The add, remove and clear methods only change the displayed list; storage is
 * left to the caller.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.product.R;

import app.base.BaseViewHolder;
import app.base.BaseRecyclerAdapter;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryBean> {
    private ItemDeleteListener mDeleteListener;

    @Override
    public BaseViewHolder<SearchHistoryBean> createViewHolder(View rootView, int viewType) {
        return new MyHolder(rootView);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.search_history_item;
    }

    /**
     * New keywords go to position 0 to match the newest-first order of the loaded history.
     */
    public void addHistoryItem(SearchHistoryBean item) {
        mInfos.add(0, item);
        notifyItemInserted(0);
    }

    public void clearItems() {
        mInfos.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mInfos.remove(position);
        notifyItemRemoved(position);
    }

    public void setDeleteListener(ItemDeleteListener deleteListener) {
        this.mDeleteListener = deleteListener;
    }

    public interface ItemDeleteListener {
        void onItemDelete(int position);
    }

    public class MyHolder extends BaseViewHolder<SearchHistoryBean> {
        @BindView(R.id.item_history_tv)
        public TextView titleTv;
        @BindView(R.id.item_delete_iv)
        public ImageView deleteIv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(SearchHistoryBean item, int position) {
            titleTv.setText(item.getKeyword());
            // The position is read at click time, not at bind time, so it stays correct after
            // earlier rows are removed.
            deleteIv.setOnClickListener(v -> onDeleteClick(getAdapterPosition(), v));
        }

        private void onDeleteClick(int position, View v) {
            // A negative position means the row is no longer placed in the adapter, e.g. while its
            // removal is animating, so the click is dropped.
            if (position < 0) {
                return;
            }
            // setDeleteListener must have been called before any delete click.
            mDeleteListener.onItemDelete(position);
        }
    }
}
