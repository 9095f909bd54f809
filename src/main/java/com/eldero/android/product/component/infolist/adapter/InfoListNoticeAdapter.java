/*
 * Shows one notice row in a vlayout DelegateAdapter with up to two title lines taken from the list
 * given at construction. The whole row is one tap target. It reports through OnClickListener with
 * no position or title, so the listener cannot tell which line was tapped.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

import java.util.List;

/**
 * 列表适配器 - 通告
 */
public class InfoListNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mLayoutHelper;
    private OnClickListener mListener;
    /**
     * Kept by reference and read on every bind, so edits to the caller's list appear after the
     * caller triggers a rebind.
     */
    private List<String> titles;


    public InfoListNoticeAdapter(LayoutHelper layoutHelper, List<String> data) {
        mLayoutHelper = layoutHelper;
        titles = data;
    }


    public interface OnClickListener {
        void onItemClick();
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates NoticeHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NoticeHolder) holder).bindTitles(titles);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_notice, parent, false);
        return new NoticeHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row. An empty title list still produces the row, with both title
        // views hidden.
        return 1;
    }

    public class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_one_tv)
        public TextView oneTv;
        @BindView(R.id.item_title_two_tv)
        public TextView twoTv;

        public NoticeHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // The click handler is attached once per holder. It reads mListener at tap time, so
            // setListener can also be called after the row exists.
            view.setOnClickListener(view1 -> onNoticeClick(view1));
        }

        private void onNoticeClick(View view) {
            if (mListener != null) {
                mListener.onItemClick();
            }
        }

        public void bindTitles(List<String> data) {
            // An empty list hides both title views.
            // Titles beyond the second are ignored.
            if (data.size() == 1) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.GONE);
                oneTv.setText(data.get(0));
            } else if (data.size() >= 2) {
                oneTv.setVisibility(View.VISIBLE);
                twoTv.setVisibility(View.VISIBLE);
                oneTv.setText(data.get(0));
                twoTv.setText(data.get(1));
            } else {
                // Both views must be reset in every branch because a recycled holder may still
                // carry the visibility left by an earlier bind.
                oneTv.setVisibility(View.GONE);
                twoTv.setVisibility(View.GONE);
            }
        }
    }


}
