/*
 * A vlayout DelegateAdapter section that shows every MineCardEntity inside one item: an
 * MZBannerView carousel with its own row of dot indicators and a "more" text. setCardList swaps
 * the list and triggers a rebind. onBindViewHolder calls CardHolder.bindBanner, which rebuilds the
 * dots from cardList, gives the list to the banner with BannerViewHolder as the page factory,
 * starts auto-scrolling and keeps the selected dot in step with the page. Taps on page images and
 * on "more" go out through OnBannerClickListener.
 */
package com.eldero.android.product.component.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineCardEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import app.util.DensityUtils;
import app.util.FastClickUtils;
import app.util.ScreenUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MineCardAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so bindBanner's loop runs zero times before setCardList is called.
     */
    private List<MineCardEntity> cardList = new ArrayList<>();
    private OnBannerClickListener mListener;
    /**
     * Shared by bindBanner and its page-change listener; the dot at index j stands for card j.
     */
    private ArrayList<ImageView> mIndicators = new ArrayList<>();

    /**
     * Stores the list by reference. The notify call rebinds the single item, which rebuilds the
     * dots and the pages.
     */
    public void setCardList(List<MineCardEntity> list) {
        cardList = list;
        notifyDataSetChanged();
    }

    public void setListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_card_item, parent, false);
        return new CardHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CardHolder holder = (CardHolder) viewHolder;
        holder.bindBanner();
    }

    @Override
    public int getItemCount() {
        // Always one item, whatever the card count; every card lives inside that item's banner.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One full-width item with an 8 dp top margin, converted to pixels.
        MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginTop(DensityUtils.dp2px(8));
        return layoutHelper;
    }

    public class CardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_card)
        public MZBannerView banner;
        @BindView(R.id.card_indicator_container)
        public LinearLayout indicatorLl;
        @BindView(R.id.more_arraw_iv)
        public TextView more_arraw_iv;

        public CardHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            int itemWidth = ScreenUtils.getScreenWidth();
            // The banner height is (screen width − 45 dp) / 3. For example, a 1080 px screen where
            // dp2px(45) returns 135 gives a height of 315 px.
            banner.getLayoutParams().height = (itemWidth - DensityUtils.dp2px(45)) / 3;
            // The banner's built-in indicator is hidden because indicatorLl holds hand-built dots
            // instead.
            banner.setIndicatorVisible(false);
            banner.setDelayedTime(BaseConfig.BANNER_INTERVAL);
            banner.setBannerPadding(0, DensityUtils.dp2px(30));

            more_arraw_iv.setOnClickListener(this::onMoreClick);
        }

        private void onMoreClick(View view){
            // A tap that isFastClick reports as too quick is dropped. setListener must have been
            // called before "more" is tapped, since mListener is used directly here.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            mListener.onMoreClick();
        }

        /**
         * 创建ViewHolder
         */
        private BannerViewHolder createBannerViewHolder() {
            return new BannerViewHolder();
        }

        public void bindBanner() {
            // Clears the old dots and the indicator list first, so repeated binds do not add
            // duplicate dots.
            indicatorLl.removeAllViews();
            mIndicators.clear();
            for (int i = 0; i < cardList.size(); i++) {
                ImageView indicator = new ImageView(banner.getContext());
                indicator.setPadding(6, 0, 6, 0);
                // The first dot starts out selected and all others start normal.
                if (i == 0) {
                    indicator.setImageResource(R.drawable.mine_card_indicator_selected);
                } else {
                    indicator.setImageResource(R.drawable.mine_card_indicator_normal);
                }
                mIndicators.add(indicator);
                indicatorLl.addView(indicator);
            }
            // The banner builds each page with a fresh BannerViewHolder from this factory and
            // binds it with the matching card.
            banner.setPages(cardList, this::createBannerViewHolder);
            banner.start();
            // When a page is selected, the dot whose index equals the page gets the selected
            // drawable and all others get the normal one. For example, with 3 cards and page 2
            // selected, dots 0 and 1 are normal and dot 2 is selected. An index with no matching
            // dot leaves none selected.
            banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    for (int j = 0; j < mIndicators.size(); j++) {
                        if (j == i) {
                            mIndicators.get(j).setImageResource(R.drawable.mine_card_indicator_selected);
                        } else {
                            mIndicators.get(j).setImageResource(R.drawable.mine_card_indicator_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * createView inflates one page and caches its children, then onBind fills them for a given
     * card. The data arrives as Object and is cast to MineCardEntity.
     */
    public class BannerViewHolder implements MZViewHolder<Object> {
        private ImageView img_card_bg;
        private ImageView img_card_ic;
        private TextView txt_card_dept;
        private TextView txt_card_name;
        private TextView txt_card_acts;
        private TextView txt_card_isrele;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the page gets no layout params from this call.
            View view = LayoutInflater.from(context).inflate(R.layout.mine_card_image_item, null);
            img_card_bg = view.findViewById(R.id.img_card_bg);
            img_card_ic = view.findViewById(R.id.img_card_ic);
            txt_card_dept = view.findViewById(R.id.txt_card_dept);
            txt_card_name = view.findViewById(R.id.txt_card_name);
            txt_card_acts = view.findViewById(R.id.txt_card_acts);
            txt_card_isrele = view.findViewById(R.id.txt_card_isrele);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            MineCardEntity mineCardEntity = (MineCardEntity) data;

            // Reset on each bind so the click reports the position of the card now shown.
            img_card_bg.setOnClickListener(view -> onImageClick(position, view));

            // Same image rules as the list adapter's rows: load the URL if present, otherwise the
            // resource id, with a center crop, 20 px rounded corners and a per-image error
            // drawable.
            RequestOptions bgOptions = new RequestOptions()
                    .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (StringUtils.isEmpty(mineCardEntity.getCardBgImgUrl())){
                Glide.with(context)
                        .load(mineCardEntity.getCardBgImgId())
                        .apply(bgOptions)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(img_card_bg);
            }else {
                Glide.with(context)
                        .load(mineCardEntity.getCardBgImgUrl())
                        .apply(bgOptions)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(img_card_bg);
            }

            RequestOptions icOptions = new RequestOptions()
                    .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.lightapp_placeholder_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (StringUtils.isEmpty(mineCardEntity.getCardImgUrl())){
                Glide.with(context)
                        .load(mineCardEntity.getCardImgId())
                        .apply(icOptions)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(img_card_ic);
            }else {
                Glide.with(context)
                        .load(mineCardEntity.getCardImgUrl())
                        .apply(icOptions)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(img_card_ic);
            }

            txt_card_dept.setText(mineCardEntity.getCardDeptName());
            txt_card_name.setText(mineCardEntity.getCardName());

            // Joins the activities with a "." prefix and trims the trailing spaces; for example,
            // ["A"] becomes ".A".
            StringBuilder sb = new StringBuilder();
            for (String act : mineCardEntity.getCardActs()) {
                sb.append(".")
                        .append(act)
                        .append("   ");
            }
            txt_card_acts.setText(sb.toString().trim());

            if (mineCardEntity.isLinked()){
                txt_card_isrele.setText("已关联");
            }else {
                txt_card_isrele.setText("未关联");
            }
        }

        private void onImageClick(int position, View view) {
            if (mListener != null) {
                mListener.OnBannerClick(position);
            }
        }
    }


    /**
     * OnBannerClick receives the page position given to onBind; onMoreClick is fired from the card
     * header.
     */
    public interface OnBannerClickListener {
        /**
         * 轮播图点击回调
         */
        void OnBannerClick(int position);

        /**
         * 更多
         */
        void onMoreClick();
    }
}
