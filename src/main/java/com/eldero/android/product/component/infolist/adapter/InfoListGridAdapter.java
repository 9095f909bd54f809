/*
 * Binds InfoBean items into image-over-title cells through BaseDelegateAdapter, which takes its
 * layout id and holder from the two overrides. Each holder sizes its image once at creation and,
 * on bind, sets the title and loads the first URL of the bean's image list. The save-data flag is
 * read once in the constructor and makes loadImage show a fixed placeholder instead of fetching.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDelegateAdapter;
import com.eldero.android.product.component.infolist.InfoBean;

import app.base.BaseViewHolder;
import app.image.GlideHelper;
import app.util.DensityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.util.StringUtils;

/**
 * 列表适配器 - Grid
 */
public class InfoListGridAdapter extends BaseDelegateAdapter<InfoBean> {
    private boolean issaveflowopen;//是否开启省流量模式


    public InfoListGridAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);

        // Read only here, so a changed setting affects only a newly built adapter.
        issaveflowopen = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);
    }

    @Override
    public BaseViewHolder<InfoBean> createViewHolder(View root, int viewType) {
        return new GridHolder(root);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.infolist_grid_item;
    }

    public class GridHolder extends BaseViewHolder<InfoBean> {
        @BindView(R.id.grid_item_image)
        public ImageView mImageView;
        @BindView(R.id.grid_item_title)
        public TextView titleTv;

        public GridHolder(View view) {
            super(view);
            // The width is half of the screen width minus 34dp, and the height is two thirds of
            // it. A 1080px screen at density 3 gives (1080 - 102) / 2 = 489, then 489 * 2 / 3 =
            // 326px, using integer division.
            int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34.0F)) / 2;
            int imageHeight = imageWidth * 2 / 3;
            mImageView.getLayoutParams().height = imageHeight;
        }

        @Override
        public void bindData(InfoBean data, int position) {
            titleTv.setText(data.getInfotitle());
            String imageUrl;
            String url = data.getImageurl();
            // Only the first entry of a comma-separated value is used: "a.jpg,b.jpg" becomes
            // "a.jpg". An empty value becomes the empty string before loading.
            if (!StringUtils.isEmpty(url)) {
                if (url.contains(",")) {
                    imageUrl = url.split(",")[0];
                } else {
                    imageUrl = url;
                }
            } else {
                imageUrl = "";
            }
            loadImage(mImageView, imageUrl);
        }
    }

    public final void loadImage(ImageView imageView, String url) {
        // The placeholder and the error drawable are the same one used in save-data mode, so a
        // failed load looks like save-data mode.
        if (!issaveflowopen) {
            GlideHelper.ImageRequest imageRequest = new GlideHelper.ImageRequest();
            imageRequest.setView(imageView);
            imageRequest.setUrl(url);
            imageRequest.centerCrop();
            imageRequest.placeholder(R.drawable.general_default_imagebg3_2);
            imageRequest.error(R.drawable.general_default_imagebg3_2);
            imageRequest.load();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }
}
