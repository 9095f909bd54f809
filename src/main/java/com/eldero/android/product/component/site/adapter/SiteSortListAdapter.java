/*
 * Lists site sorts and highlights the selected one by painting its row with app_bg_color while
 * every other row is white. Tapping a row moves the selected flag from the sort this adapter
 * picked last to the tapped one. It then refreshes every row and reports the sort to the item
 * click listener, which the activity uses to swap the site list.
 */
package com.eldero.android.product.component.site.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.site.bean.SiteSort;

import app.base.BaseViewHolder;
import app.base.BaseRecyclerAdapter;

public class SiteSortListAdapter extends BaseRecyclerAdapter<SiteSort> {
    /**
     * Only taps through this adapter set it, so it starts null even when a sort arrives already
     * flagged.
     */
    private SiteSort selectedSiteSort;

    @Override
    public BaseViewHolder<SiteSort> createHolder(View view, int viewType) {
        return new SiteCityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<SiteSort> holder, final int position) {
        holder.bind(mInfos.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            selectSort(position, v);
        });
    }

    /**
     * 选择了当前市
     */
    private void selectSort(int position, View v) {
        if (selectedSiteSort != null) {
            selectedSiteSort.setSelected(false);
        }
        selectedSiteSort = mInfos.get(position);
        selectedSiteSort.setSelected(true);
        // Both the row losing the highlight and the row gaining it must be redrawn, so every row
        // is refreshed.
        notifyDataSetChanged();
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sitesort_list;
    }

    public static class SiteCityHolder extends BaseViewHolder<SiteSort> {

        @BindView(R.id.sitesort_rl)
        public RelativeLayout sitesortRl;
        @BindView(R.id.sitesort_name_tv)
        public TextView sitesortNameTv;

        /**
         * The item view's context is kept so that the highlight colour can be resolved on each
         * bind.
         */
        private final Context context;

        public SiteCityHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
        }

        @Override
        public void bind(SiteSort sitesort, final int position) {
            // The background is set in both branches because a recycled row may still carry the
            // colour of its previous sort.
            if (sitesort.isSelected()) {
                sitesortRl.setBackgroundColor(context.getResources().getColor(R.color.app_bg_color));
            } else {
                sitesortRl.setBackgroundColor(Color.WHITE);
            }
            sitesortNameTv.setText(sitesort.getName());
        }
    }

}
