/*
 * Supplies a single banner row to a vlayout DelegateAdapter, laid out by the LayoutHelper passed
 * in. The row holds a carousel of image URLs, a title line and a custom row of indicator dots;
 * setData swaps both lists and rebinds. On each bind the holder restarts the banner and rebuilds
 * the dots. It also installs a page listener that keeps the title and the selected dot in step
 * with the current page. Taps are passed by position to the OnBannerClickListener when one is set.
 */
package com.eldero.android.product.tianjin.news.adapter;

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
import app.util.DensityUtils;
import app.util.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页banner适配器
 *
 */

public class NewsBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    /**
     * banner点击事件回调
     */
    private OnBannerClickListener mListener;

    /**
     * Read by the same page index as titles; titles may be shorter, and a title is shown only when
     * its index exists.
     */
    private List<String> imageUrls = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private String type;
    public NewsBannerAdapter(LayoutHelper layoutHelper, String type) {
        mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public void setData(List<String> imageUrls, List<String> titles) {
        this.imageUrls = imageUrls;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 100;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the number of images.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 100) {
           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tj_news_normal_banner_item, parent, false);
           return new BannerHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BannerHolder) holder).bindData(imageUrls, titles);
    }

    public interface OnBannerClickListener {
        /**
         * 触发banner item点击事件
         */
        void OnBannerClick(int position);
    }

    class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_banner)
        Banner banner;

        @BindView(R.id.banner_title_tv)
        TextView titleTv;

        //banner指示器
        @BindView(R.id.indicator_ll)
        LinearLayout indicatorLl;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Height is half the screen width, which gives a 2:1 banner; for example, a 1080 px
            // wide screen gives 540 px.
            banner.getLayoutParams().height = ScreenUtils.getScreenWidth()/2;
            //设置banner样式
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
        }

        private void onBannerClicked(int position) {
            if (mListener != null) {
                mListener.OnBannerClick(position);
            }
        }

        public void bindData(List<String> imageUrls, List<String> titles) {
            banner.setImages(imageUrls);
            banner.setBannerTitles(titles);
            banner.start();
            // Dots are cleared before the empty check, so an empty image list leaves no old dots
            // behind.
            indicatorLl.removeAllViews();
            // With no images, no title, dots or page listener are set up on this bind.
            if (imageUrls.isEmpty()) return;
            if (!titles.isEmpty()) {
                titleTv.setText(titles.get(0));
            }
            // 添加指示器
            ArrayList<ImageView> mIndicators = new ArrayList<>();
            // Dots are created only when there are at least two images. Example: three images give
            // three dots, and the first is selected.
            for (int i = 0; imageUrls.size()>1 && i < imageUrls.size(); i++) {
                ImageView imageView = new ImageView(banner.getContext());
                // The 4 dp left padding spaces the dots apart.
                imageView.setPadding(DensityUtils.dp2px(4.0F), 0, 0, 0);
                imageView.setImageResource(i == 0 ? R.drawable.banner_indicator_selected : R.drawable.banner_indicator_normal);
                mIndicators.add(imageView);
                indicatorLl.addView(imageView);
            }
            // 设置ViewPager页面切换监听
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {
                }

                // The page position is used directly as an index into titles and mIndicators. With
                // a single image there are no dots, so the loop does nothing.
                @Override
                public void onPageSelected(int position) {
                    // 设置页面上的标题
                    if (position < titles.size()) {
                        titleTv.setText(titles.get(position));
                    }
                    // 切换为选中状态图片
                    for (int i = 0; i < mIndicators.size(); i++) {
                        if (i == position) {
                            mIndicators.get(i).setImageResource(R.drawable.banner_indicator_selected);
                        } else {
                            mIndicators.get(i).setImageResource(R.drawable.banner_indicator_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The lambda reads mListener at click time, so a listener set after binding still
            // receives clicks.
            banner.setOnBannerListener(position -> onBannerClicked(position));
        }
    }

}
