/*
 * Lists one sort's sites, one row per site, showing the name and a check icon that is visible only
 * for selected sites. A tap clears the flag on the site this adapter picked last, flags the tapped
 * site, redraws all rows and then passes the site to the item click listener.
 */
package com.eldero.android.product.component.site.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.site.bean.Site;

import app.base.BaseViewHolder;
import app.base.BaseRecyclerAdapter;

public class SiteListAdapter extends BaseRecyclerAdapter<Site> {
    /**
     * Last site tapped through this adapter; its flag is cleared on the next tap.
     */
    private Site selectedSite;

    @Override
    public BaseViewHolder<Site> createHolder(View view, int viewType) {
        return new SiteDistrictHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Site> holder, final int position) {
        holder.bind(mInfos.get(position), position);
        // The click listener is replaced on each bind and carries the position the row was bound
        // at.
        holder.itemView.setOnClickListener(v -> {
            selectSite(position, v);
        });
    }

    /**
     * 选择了当前站点
     */
    private void selectSite(int position, View v) {
        if (selectedSite != null) {
            selectedSite.setSelected(false);
        }
        selectedSite = mInfos.get(position);
        selectedSite.setSelected(true);
        // A full refresh is used because two rows change: the one losing its check and the one
        // gaining it.
        notifyDataSetChanged();
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_site_list;
    }

    public static class SiteDistrictHolder extends BaseViewHolder<Site> {
        @BindView(R.id.site_name_tv)
        public TextView siteNameTv;
        @BindView(R.id.site_check_iv)
        public ImageView siteCheckIv;

        public SiteDistrictHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Site site, final int position) {
            siteNameTv.setText(site.getName());
            if (site.isSelected()) {
                siteCheckIv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift with selection.
                siteCheckIv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
