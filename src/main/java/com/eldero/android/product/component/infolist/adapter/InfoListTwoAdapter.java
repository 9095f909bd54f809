/*
 * A ListView adapter that groups InfoBean items into rows of two image-and-title cells. setData
 * keeps the caller's list and appendData adds to that same list. Both rebuild rows through
 * splitIntoRows and notify the view, and getCount, getItem and getView all index rows rather than
 * items. getView re-reads the save-data preference on every call before loadImage uses it, so a
 * changed setting shows on the next redraw.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ViewHolder;

import app.image.GlideHelper;
import app.util.DensityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器 - 双图列表
 */
public class InfoListTwoAdapter extends BaseAdapter {
    /**
     * Used only as the inflater context for row views.
     */
    private Activity activity;
    /**
     * The list passed to setData, which appendData later grows in place.
     */
    private List<InfoBean> items;
    /**
     * Rows of one or two items built by splitIntoRows; this list, not items, drives getCount
     * and getView.
     */
    private List<ArrayList<InfoBean>> rows = new ArrayList<>();
    /**
     * Written at the start of each getView call and read by loadImage within that same call.
     */
    private Boolean issaveflowopen;

    public List<InfoBean> getItems() {
        return items;
    }

    public InfoListTwoAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * 把数据适配成算法让它正常生成listview所需要的条目数量，一列两张图片
     * 比如1-6对应3个条目，第一个里面放1,2，第二个里面放3，4，第三个5，6
     * 比如1-7对应4个条目，第一个里面放1,2，第二个里面放3，4，第三个5，6，第四个7
     */
    public final void splitIntoRows(List<InfoBean> dataList) {
        // In the odd branch the last pass takes a single item. Five items loop i = 0..2, giving
        // rows {0,1}, {2,3}, {4}. An empty list takes the even branch and yields no rows.
        List<ArrayList<InfoBean>> list = new ArrayList<>();
        if (dataList.size() % 2 == 0) {
            for (int i = 0; i < dataList.size() / 2; i++) {
                ArrayList<InfoBean> infoBeans = new ArrayList<>();
                infoBeans.add(dataList.get(2 * i));
                infoBeans.add(dataList.get(2 * i + 1));
                list.add(infoBeans);
            }
        } else {
            for (int i = 0; i < dataList.size() / 2 + 1; i++) {
                ArrayList<InfoBean> infoBeans = new ArrayList<>();
                if (i == (dataList.size() / 2)) {
                    infoBeans.add(dataList.get(2 * i));
                } else {
                    infoBeans.add(dataList.get(2 * i));
                    infoBeans.add(dataList.get(2 * i + 1));
                }
                list.add(infoBeans);
            }
        }

        // The row list is replaced as a whole rather than edited, so rows left over from earlier
        // data never remain.
        rows = list;

    }

    /**
     * setData must run first, since items is null until then. The new items are added to the list
     * given to setData, and all rows are rebuilt.
     */
    public void appendData(List<InfoBean> moreItems) {
        items.addAll(moreItems);
        splitIntoRows(items);
        notifyDataSetChanged();

    }

    /**
     * The list is kept by reference, so a later appendData adds to this same caller-owned list.
     */
    public void setData(List<InfoBean> items) {
        this.items = items;
        splitIntoRows(items);
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not anything taken from the InfoBean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //在getView内动态读取省流量设置，可以实时更新展示效果
        issaveflowopen = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);

        //每个条目的数据
        ArrayList<InfoBean> rowItems = rows.get(position);
        //获取convertView,排除内存抖动
        if (convertView == null) {
            // A recycled convertView is reused as is, so every branch below sets visibility and
            // content again for the current row.
            convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_twopic, parent, false);
        }
        //获取控件
        LinearLayout llLeft = (LinearLayout) ViewHolder.getView(convertView, R.id.left_linear);
        LinearLayout llRight = (LinearLayout) ViewHolder.getView(convertView, R.id.right_linear);
        ImageView ivLeft = (ImageView) ViewHolder.getView(convertView, R.id.left_imageView);
        ImageView ivRight = (ImageView) ViewHolder.getView(convertView, R.id.right_imageView);
        TextView tvLeft = (TextView) ViewHolder.getView(convertView, R.id.left_tv);
        TextView tvRight = (TextView) ViewHolder.getView(convertView, R.id.right_tv);

        //设置控件大小
        int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 2;
        int imageHeight = imageWidth * 2 / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        ivLeft.setLayoutParams(lp);
        ivRight.setLayoutParams(lp);

        //设置相关展示数据
        InfoBean infoLeft = rowItems.get(0);
        String title = infoLeft.getInfotitle();
        String imageUrl = getFirstImage(infoLeft.getImageurl());
        tvLeft.setText(title);
        loadImage(ivLeft, imageUrl);
        // INVISIBLE rather than GONE keeps the right cell's space in the layout. Any old content
        // left in it from a recycled row stays hidden.
        if (rowItems.size() == 1) {
            //有时候为奇数，可能只有一个数据
            llRight.setVisibility(View.INVISIBLE);
        } else if (rowItems.size() == 2) {
            //有两条数据的情况才需要展示出来
            llRight.setVisibility(View.VISIBLE);
            InfoBean infoRight = rowItems.get(1);
            String rightTitle = infoRight.getInfotitle();
            String rightImageUrl = getFirstImage(infoRight.getImageurl());
            tvRight.setText(rightTitle);
            loadImage(ivRight, rightImageUrl);
            llRight.setOnClickListener(v -> {
            });


        }

        llLeft.setOnClickListener(v -> {
        });

        return convertView;

    }

    /**
     * 加载图片
     */
    public final void loadImage(ImageView imageView, String url) {

        // The placeholder doubles as the error image, so a failed load looks the same as save-data
        // mode.
        if (!issaveflowopen) {
            //不开启省流量模式,展示原来效果
            GlideHelper.ImageRequest imageRequest = new GlideHelper.ImageRequest();
            imageRequest.setView(imageView);
            imageRequest.setUrl(url);
            imageRequest.placeholder(R.drawable.general_default_imagebg3_2);
            imageRequest.error(R.drawable.general_default_imagebg3_2);
            imageRequest.load();
        } else {
            //开启省流量模式直接把默认图片加载上去节约时间
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * 一个条目的两个数据，获取它们的第一张图片视为它们的imgUrl
     */
    public final String getFirstImage(String imgUrl) {
        String imageUrl;
        // For example, "a.jpg,b.jpg" gives "a.jpg", and both null and "" give "".
        if (imgUrl != null && !"".equals(imgUrl)) {
            if (imgUrl.contains(",")) {
                imageUrl = imgUrl.split(",")[0];
            } else {
                imageUrl = imgUrl;
            }
        } else {
            imageUrl = "";
        }
        return imageUrl;
    }
}
