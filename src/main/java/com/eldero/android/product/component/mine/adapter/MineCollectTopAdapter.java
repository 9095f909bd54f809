/*
 * A vlayout section holding one header row whose only behaviour is a "more" text. A tap on it is
 * forwarded to OnMoreClickListener when one is set. onBindViewHolder does nothing because the row
 * carries no per-position data, and the click handler is wired once in the TopHolder constructor.
 */
package com.eldero.android.product.component.mine.adapter;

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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

public class MineCollectTopAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private OnMoreClickListener mListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_collect_top_item,parent,false);
        return new TopHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always exactly one header row.
        return 1;
    }

    public class TopHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.more_arraw_iv)
        public TextView moreIv;

        public TopHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            moreIv.setOnClickListener(this::onMoreClick);
        }

        private void onMoreClick(View view) {
            // Without a listener the tap does nothing, so taps that come before setListener are
            // harmless.
            if (mListener != null) {
                mListener.onMoreClick();
            }
        }
    }

    public void setListener(OnMoreClickListener listener) {
        mListener = listener;
    }

    public interface OnMoreClickListener {
        /**
         * 更多
         */
        void onMoreClick();
    }
}
