/*
 * A ViewPager adapter for an endless carousel of InfoBean images. With two or more items it
 * reports Integer.MAX_VALUE pages and maps each position back into the list with a modulo. Each
 * page is an inflated ImageView showing the bean's first image with "_middle" changed to "_big",
 * or a placeholder when save-data mode is on; the setting is re-read for every page.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page and picks up
 * a changed setting.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;

import app.image.GlideHelper;
import app.util.FastClickUtils;
import app.util.PreferenceUtils;

import java.util.List;

/**
 * banner适配器
 */
public class InfolistBannerAdapter extends PagerAdapter {
    private Activity activity;
    private List<InfoBean> list;

    private Boolean issaveflowopen;

    /**
     * Leaves list null, and getCount then returns 0, so no page is ever created.
     */
    public InfolistBannerAdapter() {
    }

    public InfolistBannerAdapter(Activity activity, List<InfoBean> list) {
        this.activity = activity;
        this.list = list;
    }

    private void onItemClick(InfoBean bean, View view) {
        // A tap that FastClickUtils reports as too soon after the previous one is ignored, so
        // repeated taps do not open the screen twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        ListIntentMethod.startInfoActivity(activity, bean,"");
    }




    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the ImageView itself, which instantiateItem adds to the container and
        // destroyItem removes.
        return view == object;
    }

    @Override
    public int getCount() {
        // Three items report Integer.MAX_VALUE pages for endless swiping. One item gives a single
        // fixed page, and null or empty gives none.
        if (list != null && list.size() > 1) {
            return Integer.MAX_VALUE;
        } else if (list != null && list.size() == 1) {
            //如果只有一个，只展示这个传进来的对象
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //销毁
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        //每次都需要在instantiateItem里面获取issaveflowopen，同时重写getItemPositon才能实现前后实时改变刷新效果
        issaveflowopen = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);


        // Any large position wraps into the list. With 3 items, position 7 maps to 7 % 3 = 1.
        int pos = position % list.size();
        InfoBean bean = list.get(pos);

        ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.general_imageview, container, false);
        String url = bean.getImageurl();
        String imgUrl;
        // "x_middle.jpg,y.jpg" becomes "x_big.jpg". replaceAll changes every "_middle" in the
        // chosen URL, not only the first.
        if (url.contains(",")) {
            //如果有多张图的  拿第一张图
            imgUrl = url.split(",")[0].replaceAll("_middle", "_big");
        } else {
            imgUrl = url.replaceAll("_middle", "_big");
        }

        if (!issaveflowopen) {

            GlideHelper.ImageRequest imageRequest = new GlideHelper.ImageRequest();
            imageRequest.setView(imageView);
            imageRequest.setUrl(imgUrl);
            imageRequest.placeholder(R.drawable.general_default_imagebg2_1);
            imageRequest.error(R.drawable.general_default_imagebg2_1);
            // Cross-fade is turned off for these pages, unlike the MZ banner pages, which fade in
            // over 400ms.
            imageRequest.setCrossFade(false);
            imageRequest.load();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
        imageView.setOnClickListener(view -> onItemClick(bean, view));
        // The view is added to the container before it is returned as the page key.
        container.addView(imageView);
        return imageView;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        //返回POSITION_NONE，刷新时重新创建页面
        return POSITION_NONE;
    }
}
