/*
 * Supplies one banner row to a vlayout DelegateAdapter, shown either as a standard Banner carousel
 * or as an MZBannerView page carousel, chosen by the type string given at construction.
 * getItemViewType turns that string into a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the current URL and title lists to that holder. The save-data
 * flag is read once from preferences. When it is on, both holders show one local placeholder
 * drawable per URL instead of loading remote images. Taps from either carousel reach the listener
 * from setOnBannerClickListener with the page position.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists start empty so a bind before updateData shows an empty carousel. updateData later
     * replaces the references rather than copying the contents.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    //省流量模式下代替网络图片显示的默认图片
    private List<Integer> defaultImgs = new ArrayList<>();
    /**
     * Returned as is from onCreateLayoutHelper, so the caller decides how vlayout places this row.
     */
    private LayoutHelper mLayoutHelper;
    private OnBannerClickListener mListener;
    /**
     * These are the only two values getItemViewType returns, and onCreateViewHolder branches on
     * them.
     */
    private final int NORMAL_TYPE = 0;
    private final int MZ_TYPE = 1;
    private String type;

    private Boolean issaveflowopen;//是否开启省流量模式


    public InfoBannerNewAdapter(LayoutHelper layoutHelper, String type) {
        mLayoutHelper = layoutHelper;
        // Read only here, so a change to the save-data setting shows up only in a newly built
        // adapter.
        issaveflowopen = PreferenceUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        this.type = type;

    }

    /**
     * notifyDataSetChanged rebinds the single row, which makes the holder hand the new lists to
     * its carousel and start it again.
     */
    public void updateData(List<String> images, List<String> titleList) {
        imageUrls = images;
        titles = titleList;
        notifyDataSetChanged();
    }

    /**
     * 点击事件部分
     */
    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }


    @Override
    public int getItemViewType(int position) {

        // Only "8" selects MZ_TYPE. "7", null or any other string gives NORMAL_TYPE, so the normal
        // banner is the fallback.
        if ("7".equals(type)) {
            return NORMAL_TYPE;
        } else if ("8".equals(type)) {
            return MZ_TYPE;
        } else {
            return NORMAL_TYPE;
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // The instanceof checks call the refresh method that belongs to the holder
        // onCreateViewHolder built. The position is ignored because the adapter has only one row.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).refreshBanner(imageUrls, titles);
        } else if (holder instanceof BannerMzHolder) {
            ((BannerMzHolder) holder).refreshMzBanner(imageUrls, titles);
        }


    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(view);
        } else if (viewType == MZ_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            return new BannerMzHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        // The whole carousel is a single row, whatever the number of images.
        return 1;
    }


    /**
     * 创建ViewHolder
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        public Banner banner;

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The height is half the screen width. A 1080px wide screen gives a 540px tall, 2:1
            // banner.
            banner.getLayoutParams().height = ScreenUtils.getScreenWidth() / 2;
            banner.setBannerStyle(5);
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            banner.setIndicatorGravity(7);
        }

        public void refreshBanner(List<String> imageUrls, List<String> titles) {
            // In save-data mode one placeholder is added per URL so the page count still matches.
            // Three URLs give three copies of the same drawable.
            if (!issaveflowopen) {
                banner.setImages(imageUrls);
            } else {//只拿默认图片放到判断里去节省时间
                // defaultImgs is shared by both holder types. It is cleared first so repeated
                // refreshes do not keep adding pages.
                defaultImgs.clear();
                for (int i = 0; i < imageUrls.size(); i++) {
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(defaultImgs);
            }
            // Titles are passed in both modes, so captions still show over placeholder images.
            banner.setBannerTitles(titles);
            banner.start();
            // The listener forwards the tapped page position unchanged to mListener. mListener is
            // read at tap time, so a listener set after binding still receives taps.
            banner.setOnBannerListener(this::onBannerItemClick);
        }

        private void onBannerItemClick(int position) {
            if (mListener != null) {
                mListener.OnBannerClick(position);
            }
        }

    }


    public class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        public MZBannerView banner;


        public BannerMzHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The height is half of the screen width minus 60dp. A 1080px screen at density 3
            // gives (1080 - 180) / 2 = 450px.
            banner.getLayoutParams().height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60.0F)) / 2;
            banner.setIndicatorVisible(false);
        }

        public void refreshMzBanner(List<String> imageUrls, List<String> titles) {

            if (!issaveflowopen) {
                // The factory lambda gives each page its own BannerViewHolder, so every page keeps
                // its own ImageView reference.
                banner.setPages(imageUrls, () -> new BannerViewHolder());
            } else {
                defaultImgs.clear();
                for (int i = 0; i < imageUrls.size(); i++) {
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                LogUtils.d("=" + defaultImgs.size());
                banner.setPages(defaultImgs, () -> new BannerViewHolder());
            }

            banner.start();

        }


    }


    /**
     * 如果是mz布局，会用到的viewHolder
     */
    public class BannerViewHolder implements MZViewHolder<Object> {
        /**
         * Set in createView and used in onBind, so createView has to run first for each page.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // 数据绑定
            mImageView.setOnClickListener(view -> onImageClick(position, view));
            // Local and remote images both get center-crop, then corners rounded by 20px. A failed
            // load shows the same default drawable.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))).error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


            // data is an Integer drawable id when it comes from defaultImgs in save-data mode, and
            // a String URL otherwise.
            if (data instanceof Integer) {
                Glide.with(context).load((Integer) data).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            } else {
                String urlStr = (String) data;


                Glide.with(context).load(urlStr).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            }


        }

        private void onImageClick(int position, View view) {
            if (mListener != null) {
                mListener.OnBannerClick(position);
            }
        }
    }


}
