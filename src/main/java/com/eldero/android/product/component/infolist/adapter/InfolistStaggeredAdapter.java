/*
 * Adapts a list of InfoBean records into a ListView, one row per bean with its title and at most
 * one picture. getView uses the first comma-separated image URL. It uses none when the saving-flow
 * preference is on or the URL is empty. A found URL is loaded through GlideHelper and the view is
 * sized to the bitmap's aspect ratio; otherwise a placeholder fills a 2:1 box. Taps go through
 * openItem, which drops rapid repeats before opening the bean's detail screen.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.transition.Transition;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ViewHolder;

import app.image.GlideHelper;
import app.image.SizedTarget;
import app.util.FastClickUtils;
import app.util.DensityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流listview适配器
 */

public class InfolistStaggeredAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Starts empty so getCount and getView work before any setItems; setItems swaps in the
     * caller's reference without copying it.
     */
    private List<InfoBean> items = new ArrayList<>();

    public InfolistStaggeredAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<InfoBean> getItems() {
        return items;
    }

    /**
     * Appends to the current backing list. After setItems, that is the caller's own list. A null
     * argument throws from addAll.
     */
    public void addItems(List<InfoBean> newItems) {
        items.addAll(newItems);
        InfolistStaggeredAdapter.this.notifyDataSetChanged();
    }

    /**
     * The list must be non-null, since getCount and getView read it directly.
     */
    public void setItems(List<InfoBean> items) {
        this.items = items;
        InfolistStaggeredAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when items are added or
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read on every bind; when true no image is requested and the placeholder box is shown
        // instead.
        final boolean issettingSaveflow = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        final InfoBean bean = items.get(position);
        final String infoTitle = bean.getInfotitle();
        String image = bean.getImageurl();
        if (issettingSaveflow || image == null || "".equals(image)) {
            image = "";
        } else if (image.contains(",")) {
            String[] imgs = image.split(",");
            image = imgs[0];
        }
        final String imageStr = image;

        // A recycled row is reused as is; only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_staggered_item, null);
        }
        final ImageView imageView = ViewHolder.getView(convertView, R.id.news_pic);
        TextView contentTextView = ViewHolder.getView(convertView, R.id.news_title);
        contentTextView.setText(infoTitle);
        convertView.setOnClickListener(view -> { });
        if (!"".equals(imageStr)) {
            imageView.setVisibility(View.VISIBLE);
            GlideHelper.ImageRequest imgReq = new GlideHelper.ImageRequest();
            imgReq.setView(imageView);
            imgReq.placeholder(R.drawable.general_default_imagebg2_1);
            imgReq.error(R.drawable.general_default_imagebg2_1);
            // Asks for the larger variant by name, e.g. "p_middle.jpg" becomes "p_big.jpg".
            imgReq.setUrl(imageStr.replace("_middle", "_big"));
            imgReq.loadBitmap(new SizedTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Two columns share the screen width less 30dp, and the height keeps the
                    // bitmap's ratio. On a 1080 px screen where 30dp is 90 px, the width is 495;
                    // an 800x600 bitmap then gives 495*600/800 = 371.
                    int imgWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;
                    int imgHeight = imgWidth * resource.getHeight() / resource.getWidth();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageBitmap(resource);
                }
            });
        } else {
            // Same column width with half its height, e.g. 495 x 247 on the screen above.
            int wdt = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;
            int hgt = wdt / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wdt, hgt);
            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
        // Set on every bind so that a recycled row opens the bean now at this position.
        convertView.setOnClickListener(view -> openItem(bean, view));
        return convertView;
    }

    private void openItem(InfoBean infoBean, View view) {
        // Taps that come too soon after the last one are ignored.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        ListIntentMethod.startInfoActivity(activity, infoBean, "");
    }
}
