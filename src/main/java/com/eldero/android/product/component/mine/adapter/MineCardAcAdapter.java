/*
 * Adapter for list-style widgets that shows one card row per MineCardEntity. getView inflates a
 * row only when no recycled view is given and stores its child views in a ViewHolder kept in the
 * view tag. On every call it loads the background and icon images with Glide and fills the
 * department, name, activity line and linked label. The list is kept by reference, so the caller's
 * later edits show up once it calls notifyDataSetChanged.
 */
package com.eldero.android.product.component.mine.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineCardEntity;

import app.util.ScreenUtils;
import app.util.StringUtils;

import java.util.List;

public class MineCardAcAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Not copied; getCount and getItem read this list directly, so it must be non-null.
     */
    private List<MineCardEntity> cardList;
    
    public MineCardAcAdapter(Activity activity, List<MineCardEntity> cardList){
        this.activity = activity;
        this.cardList = cardList;
    }
    
    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineCardEntity mineCardEntity = cardList.get(position);
        
        ViewHolder viewHolder;
        View view;
        // A null convertView means no recycled row is available. Passing parent with attachToRoot
        // false gives the view layout params, which the height line below needs because
        // getLayoutParams would otherwise be null.
        if (convertView == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.mine_card_ac_item,parent,false);
            ViewHolder.setImgCardBg(viewHolder, (ImageView)view.findViewById(R.id.img_card_bg));
            ViewHolder.setImgCardIc(viewHolder, (ImageView)view.findViewById(R.id.img_card_ic));
            ViewHolder.setTxtCardDept(viewHolder, (TextView)view.findViewById(R.id.txt_card_dept));
            ViewHolder.setTxtCardName(viewHolder, (TextView)view.findViewById(R.id.txt_card_name));
            ViewHolder.setTxtCardActs(viewHolder, (TextView)view.findViewById(R.id.txt_card_acts));
            ViewHolder.setTxtCardIsrele(viewHolder, (TextView) view.findViewById(R.id.txt_card_isrele));

            int itemWidth = ScreenUtils.getScreenWidth();
            // The row height is one third of the screen width, for example 360 px on a 1080 px
            // wide screen. It is set only on inflation, and recycled rows keep it.
            view.getLayoutParams().height = itemWidth / 3;
            
            // The tag lets the recycled path below recover the holder without further findViewById
            // calls.
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Built on each call: a center crop, then corners rounded with a 20 px radius, a fallback
        // drawable if loading fails, and the transformed result cached on disk.
        RequestOptions bgOptions = new RequestOptions()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(20)))
                .error(R.drawable.general_default_imagebg2_1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // If the entity has no background URL, the local resource id is loaded instead. Both
        // branches target the same view, so a recycled row's old image is always replaced.
        if (StringUtils.isEmpty(mineCardEntity.getCardBgImgUrl())){
            Glide.with(activity)
                    .load(mineCardEntity.getCardBgImgId())
                    .apply(bgOptions)
                    .transition(new DrawableTransitionOptions().crossFade(400))
                    .into(ViewHolder.getImgCardBg(viewHolder));
        }else {
            Glide.with(activity)
                    .load(mineCardEntity.getCardBgImgUrl())
                    .apply(bgOptions)
                    .transition(new DrawableTransitionOptions().crossFade(400))
                    .into(ViewHolder.getImgCardBg(viewHolder));
        }

        // Same transforms as the background, but with the placeholder icon used on error.
        RequestOptions icOptions = new RequestOptions()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(20)))
                .error(R.drawable.lightapp_placeholder_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (StringUtils.isEmpty(mineCardEntity.getCardImgUrl())){
            Glide.with(activity)
                    .load(mineCardEntity.getCardImgId())
                    .apply(icOptions)
                    .transition(new DrawableTransitionOptions().crossFade(400))
                    .into(ViewHolder.getImgCardIc(viewHolder));
        }else {
            Glide.with(activity)
                    .load(mineCardEntity.getCardImgUrl())
                    .apply(icOptions)
                    .transition(new DrawableTransitionOptions().crossFade(400))
                    .into(ViewHolder.getImgCardIc(viewHolder));
        }

        ViewHolder.getTxtCardDept(viewHolder).setText(mineCardEntity.getCardDeptName());
        ViewHolder.getTxtCardName(viewHolder).setText(mineCardEntity.getCardName());

        // Each activity gets a leading "." and three trailing spaces, and trim drops the final
        // spaces. For example, ["A","B"] gives ".A   .B   ", which becomes ".A   .B". An empty
        // list gives empty text.
        StringBuilder sb = new StringBuilder();
        for (String act : mineCardEntity.getCardActs()) {
            sb.append(".")
              .append(act)
              .append("   ");
        }
        ViewHolder.getTxtCardActs(viewHolder).setText(sb.toString().trim());

        // Shows the linked or the unlinked label, depending on isLinked.
        if (mineCardEntity.isLinked()){
            ViewHolder.getTxtCardIsrele(viewHolder).setText("已关联");
        }else {
            ViewHolder.getTxtCardIsrele(viewHolder).setText("未关联");
        }
        
        return view;
    }
    
    /**
     * Child views are reached only through static getter and setter pairs that take the holder.
     * Each setter returns the view it just stored. The private constructor means only the
     * enclosing adapter creates holders.
     */
    public static class ViewHolder {
        private ImageView img_card_bg;
        private ImageView img_card_ic;
        private TextView txt_card_dept;
        private TextView txt_card_name;
        private TextView txt_card_acts;
        private TextView txt_card_isrele;

        private ViewHolder() {}

        public static ImageView getImgCardBg(ViewHolder holder) {
            return holder.img_card_bg;
        }

        public static ImageView setImgCardBg(ViewHolder holder, ImageView img_card_bg) {
            holder.img_card_bg = img_card_bg;
            return holder.img_card_bg;
        }

        public static ImageView getImgCardIc(ViewHolder holder) {
            return holder.img_card_ic;
        }

        public static ImageView setImgCardIc(ViewHolder holder, ImageView img_card_ic) {
            holder.img_card_ic = img_card_ic;
            return holder.img_card_ic;
        }

        public static TextView getTxtCardDept(ViewHolder holder) {
            return holder.txt_card_dept;
        }

        public static TextView setTxtCardDept(ViewHolder holder, TextView txt_card_dept) {
            holder.txt_card_dept = txt_card_dept;
            return holder.txt_card_dept;
        }

        public static TextView getTxtCardName(ViewHolder holder) {
            return holder.txt_card_name;
        }

        public static TextView setTxtCardName(ViewHolder holder, TextView txt_card_name) {
            holder.txt_card_name = txt_card_name;
            return holder.txt_card_name;
        }

        public static TextView getTxtCardActs(ViewHolder holder) {
            return holder.txt_card_acts;
        }

        public static TextView setTxtCardActs(ViewHolder holder, TextView txt_card_acts) {
            holder.txt_card_acts = txt_card_acts;
            return holder.txt_card_acts;
        }

        public static TextView getTxtCardIsrele(ViewHolder holder) {
            return holder.txt_card_isrele;
        }

        public static TextView setTxtCardIsrele(ViewHolder holder, TextView txt_card_isrele) {
            holder.txt_card_isrele = txt_card_isrele;
            return holder.txt_card_isrele;
        }
    }
}
