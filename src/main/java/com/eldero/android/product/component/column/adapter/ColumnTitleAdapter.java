/*
 * Provides a vlayout DelegateAdapter section made of exactly one row that shows the title given to
 * the constructor, laid out by the LayoutHelper that was passed in. onCreateLayoutHelper returns
 * that same helper. TitleHolder gets its TextView through ButterKnife.
 */
package com.eldero.android.product.component.column.adapter;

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

public class ColumnTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public LayoutHelper mLayoutHelper;
    private String title;

    public ColumnTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.mLayoutHelper = layoutHelper;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance is returned on every call.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_title_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder of another type is left unbound.
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.setTitle(title);
        }
    }

    @Override
    public int getItemCount() {
        // The section always has one row, even when the title is null.
        return 1;
    }
    /**
     * 标题
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in by ButterKnife.bind in the constructor, and null before that call.
         */
        @BindView(R.id.column_title_tv)
        public TextView titleTv;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setTitle(String title) {
            // Works only after the view binding in the constructor has filled titleTv.
            titleTv.setText(title);
        }
    }
}
