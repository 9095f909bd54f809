/*
 * Shows the names of ResourceBean items as a plain single-layout RecyclerView list and forwards
 * each row click to the listener with the row's layout position. setList replaces the whole list,
 * turns null into an empty list and refreshes everything. The click listener is attached only when
 * a holder is created, so it must be set before the list is shown.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;

import java.util.ArrayList;
import java.util.List;

public class ColumnMultiAdapter extends RecyclerView.Adapter {

    private List<ResourceBean> list = new ArrayList<>();
    private MyRecyclerListener.ItemClickListener mOnItemClickListener;//点击

    public int getDataSize(){
        // setList never stores null, so this check only guards against a null list set some other
        // way.
        if(list != null){
            return list.size();
        }else{
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_mulit_item, parent, false);
        MulitHolder holder = new MulitHolder(view);
        // Holders created before setOnItemClickListener is called stay without a click handler.
        bindItemClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ResourceBean bean = list.get(i);
        MulitHolder.getTitleTextView((MulitHolder) holder).setText(bean.getResourceName());
    }

    //点击事件
    public final void bindItemClickListener(final MulitHolder mulitHolder) {
        if (mOnItemClickListener != null) {
            mulitHolder.itemView.setOnClickListener(view -> ColumnMultiAdapter.this.onMulitItemClick(mulitHolder, view));
        }
    }

    private void onMulitItemClick(final MulitHolder mulitHolder, final View view) {
        // Uses the layout position at click time, not the position the row was first bound to.
        mOnItemClickListener.onItemClick(view, mulitHolder.getLayoutPosition());
    }

    public void setList(List<ResourceBean> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            // The caller's list is kept by reference, so later changes to it show up only after
            // another notify.
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class MulitHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;

        public MulitHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_mult_tv);
        }

        public static TextView getTitleTextView(MulitHolder mulitHolder) {
            return mulitHolder.titleTv;
        }
    }

}
