/*
 * List adapter that draws info items in one of four card layouts. getItemViewType picks the layout
 * from whether an item and the one before it have an id, and whether the item has an image. It
 * also refreshes the data-saver flag that loadImage reads, so it must run before any image load;
 * getView calls it first. getView then inflates or reuses the row, formats the time, trims a
 * multi-image URL to its first entry and fills the fields.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.ViewHolder;

import app.image.GlideHelper;
import app.util.DateUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends BaseAdapter {

    /**
     * Pixel size of the default display, read once when the adapter is built.
     */
    public int windowWidth;// 屏幕宽
    public int windowHeight;// 屏幕高
    public double density;
    private Activity activity;
    private List<InfoBean> list = new ArrayList<>();
    /**
     * Null until getItemViewType first reads the preference. loadImage unboxes it, so that read
     * must already have happened.
     */
    private Boolean issaveflowopen;

    /**
     * Type ids must stay between 0 and getViewTypeCount() minus 1 for ListView recycling to work.
     */
    private final int listtypetop = 0;
    private final int listtypeleftpic = 1;
    private final int listtypeleftnopic = 2;
    private final int listtypecolumn = 3;


    public CardListAdapter(Activity activity) {
        this.activity = activity;
        initWindowMetrics();
    }

    /**
     * 初始化窗口数据的方法
     */
    @SuppressWarnings("deprecation")
    public final void initWindowMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        windowHeight = dm.heightPixels;
        windowWidth = dm.widthPixels;
        // densityDpi divided by the 160 dpi baseline, so a 480 dpi screen gives 3.0.
        density = dm.densityDpi / 160d;
    }

    public List<InfoBean> getList() {
        return list;
    }

    public final void loadImage(ImageView ivOut, String url){
        // With data saving on, the placeholder is shown and no Glide request is built.
        if (!issaveflowopen){
            GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
            request.setView(ivOut);
            request.setUrl(url);
            request.placeholder(R.drawable.general_default_imagebg2_1);
            request.error(R.drawable.general_default_imagebg2_1);
            request.load();
        } else {
            ivOut.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    public void setList(List<InfoBean> list) {
        // Keeps a reference to the caller's list rather than a copy.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever the list is replaced.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Read again on every call, so a settings change affects the next rows drawn.
        issaveflowopen = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        String imageurl = list.get(position).getImageurl();
        String infoId = list.get(position).getInfoId();
        // Example list A(id, image), B(id, no image), C(no id), D(id): A at position 0 is
        // left-pic; B follows an item with an id and has no image, so it is left-no-pic; C is a
        // column row; D follows an id-less item, so it gets the top layout.
        if (infoId != null && !"".equals(infoId)) {
            if (position > 0) {
                String previousInfoId = list.get(position - 1).getInfoId();
                if (previousInfoId != null && !"".equals(previousInfoId)) {
                    if (StringUtils.isEmpty(imageurl)) {
                        return listtypeleftnopic;
                    } else {
                        return listtypeleftpic;
                    }
                } else {
                    return listtypetop;
                }
            } else {
                // The first item never gets the top layout, even when it has an id.
                return listtypeleftpic;
            }
        } else {
            return listtypecolumn;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoBean infoBean = list.get(position);
        String imageurl = infoBean.getImageurl();
        String time = infoBean.getTime();
        String infoTitle = infoBean.getInfotitle();
        String source = infoBean.getSource();

        // This is the same type computation ListView uses to choose convertView, so a reused view
        // always matches the layout inflated below.
        int type = getItemViewType(position);
        switch (type) {
            case listtypeleftnopic:
                if (convertView == null) {
                    // Inflating with a null parent drops the layout_ attributes of the row's root
                    // element.
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_nopic, null);
                }
                TextView title = (TextView) ViewHolder.getView(convertView, R.id.card_infolist_item_title);
                TextView tv_time = (TextView) ViewHolder.getView(convertView, R.id.card_infolist_item_time);
                TextView sourceTv = (TextView) ViewHolder.getView(convertView, R.id.card_infolist_item_source);

                // Time is held as a numeric string and is replaced by its formatted date; a null
                // or empty value is set on the view as is.
                if (time != null && !"".equals(time)) {
                    time = DateUtils.formatDate(Long.parseLong(time));
                }

                title.setText(infoTitle);
                tv_time.setText(time);
                sourceTv.setText(source);
                break;
            case listtypeleftpic:
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_leftpic, null);
                }
                ImageView ivOut = (ImageView) ViewHolder.getView(convertView, R.id.card_infolist_item_image);
                TextView titleTv = (TextView) ViewHolder.getView(convertView, R.id.card_infolist_item_title);
                TextView timetext = (TextView) ViewHolder.getView(convertView, R.id.card_infolist_item_time);
                TextView sourcetext = (TextView) ViewHolder.getView(convertView, R.id.card_infolist_item_source);
                if (time != null && !"".equals(time)) {
                    time = DateUtils.formatDate(Long.parseLong(time));
                }
                // Comma-separated URLs reduce to the first one, so "a.jpg,b.jpg" loads a.jpg.
                if (imageurl != null && imageurl.contains(",")){
                    imageurl = imageurl.split(",")[0];
                }

                titleTv.setText(infoTitle);
                timetext.setText(time);
                sourcetext.setText(source);
                loadImage(ivOut, imageurl);
                break;

            case listtypecolumn:
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_column, null);
                }
                LinearLayout ll_top = (LinearLayout) ViewHolder.getView(convertView, R.id.card_top_ll);
                TextView tv_title = (TextView) ViewHolder.getView(convertView, R.id.card_title);
                TextView tv_column_time = (TextView) ViewHolder.getView(convertView, R.id.card_time);
                if (time != null && !"".equals(time)) {
                    time = DateUtils.formatDate(Long.parseLong(time));
                }
                String infoType = infoBean.getInfoType();
                // infoType 0 shows both name and time, 1 shows only the time, 2 shows only the
                // name, and 3 hides the whole top bar.
                if ("0".equals(infoType)){
                    ll_top.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                    tv_column_time.setVisibility(View.VISIBLE);
                    tv_title.setText(infoBean.getResName());
                    tv_column_time.setText(time);
                } else if ("1".equals(infoType)){
                    ll_top.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.GONE);
                    tv_column_time.setVisibility(View.VISIBLE);
                    tv_column_time.setText(time);
                } else if ("2".equals(infoType)){
                    ll_top.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                    tv_column_time.setVisibility(View.GONE);
                    tv_title.setText(infoBean.getResName());
                } else if ("3".equals(infoType)){
                    ll_top.setVisibility(View.GONE);
                }
                break;

            // Reached by listtypetop, the only type not handled above.
            default:
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.card_infolist_item_top, null);
                }
                ImageView ivTop = (ImageView) ViewHolder.getView(convertView, R.id.card_item_image);
                TextView titleTop = (TextView) ViewHolder.getView(convertView, R.id.card_item_title);
                TextView timeTop = (TextView) ViewHolder.getView(convertView, R.id.card_item_time);
                if (time != null && !"".equals(time)) {
                    time = DateUtils.formatDate(Long.parseLong(time));
                }
                if (imageurl != null && imageurl.contains(",")){
                    imageurl = imageurl.split(",")[0];
                }

                titleTop.setText(infoTitle);
                timeTop.setText(time);
                loadImage(ivTop, imageurl);
                break;
        }
        return convertView;
    }
}
