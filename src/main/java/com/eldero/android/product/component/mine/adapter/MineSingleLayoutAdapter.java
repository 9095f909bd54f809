/*
 * Supplies one vlayout section that shows a fixed row of four tappable entries built entirely from
 * the mine_single_item layout, with no data bound. The holder wires each entry's click to a
 * handler that forwards it to the OnItemClickListener set through setListener. The listener is
 * checked at tap time, so a tap made while none is set is dropped.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

import app.util.DensityUtils;

/**
 *  个人中心 单列布局
 */
public class MineSingleLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setListener is called; each handler checks it before use.
     */
    private OnItemClickListener mListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single item with a top margin from DensityUtils.dp2px(8f), the same as in
        // MineProvidentAdapter.
        MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginTop(DensityUtils.dp2px(8f));
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.mine_single_item, parent, false);
        return new MyHolder(view);
    }

    /**
     * There is nothing to bind: the entries' content comes from the inflated layout, and clicks
     * are wired once in MyHolder's constructor.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Exactly one row, matching the single-item layout helper.
        return 1;
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_work_ll)
        public LinearLayout workLl;
        @BindView(R.id.item_consult_ll)
        public LinearLayout consultLl;
        @BindView(R.id.item_collect_ll)
        public LinearLayout collectLl;
        @BindView(R.id.item_complaint_ll)
        public LinearLayout complaintLl;

        public MyHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener setup below, because the view fields are null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            workLl.setOnClickListener(v -> handleWorkClick(v));

            consultLl.setOnClickListener(v -> handleConsultClick(v));

            collectLl.setOnClickListener(v -> handleCollectClick(v));

            complaintLl.setOnClickListener(v -> handleComplaintClick(v));

        }

        private void handleWorkClick(View v) {
            if (mListener != null) {
                mListener.onWorkClick();
            }
        }

        private void handleConsultClick(View v) {
            if (mListener != null) {
                mListener.onConsultClick();
            }
        }

        private void handleCollectClick(View v) {
            if (mListener != null) {
                mListener.onCollectClick();
            }
        }

        private void handleComplaintClick(View v) {
            if (mListener != null) {
                mListener.onComplaintClick();
            }
        }

    }

    /**
     * One callback per entry, with no arguments because each entry is fixed.
     */
    public interface OnItemClickListener {
        void onWorkClick();
        void onConsultClick();
        void onCollectClick();
        void onComplaintClick();

    }

}
