/*
 * Shows a list of arbitrary data items as pages of a ViewPager that fills this frame. setPages
 * copies the data and installs an adapter whose pages are built by holders from the given creator.
 * Turning off clip-to-padding lets setBannerPadding leave neighbouring pages visible at the edges.
 * start posts a runnable on this view's queue that advances one page every delayedTime
 * milliseconds and wraps from the last page to the first; detaching from the window removes it.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片式轮播：ViewPager 两侧留出 padding 露出相邻页，每页由 MZHolderCreator 创建的 holder 绘制，start 后按间隔自动翻页
 */
public class MZBannerView extends FrameLayout {
    private final ViewPager viewPager;
    private final List<Object> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private int delayedTime = 3000;
    private boolean indicatorVisible = true;
    /**
     * Re-posts itself after each step, so one start keeps it running. With zero or one page it
     * neither moves nor re-posts, so the cycle ends until start is called again. With 3 pages the
     * order is 0, 1, 2, 0.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The items are copied into pages, so later changes to data do not reach the adapter, and a
     * null list gives an empty banner. Setting a new adapter on each call makes the pager rebuild
     * every page.
     */
    public void setPages(List<?> data, MZHolderCreator holderCreator) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        creator = holderCreator;
        viewPager.setAdapter(new HolderPagerAdapter());
    }

    /**
     * Read at each re-post, so a change applies from the next step.
     */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** 左右、上下留白，露出相邻的卡片 */
    public void setBannerPadding(int horizontal, int vertical) {
        viewPager.setPadding(horizontal, vertical, horizontal, vertical);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void start() {
        // Removing the runnable first keeps repeated calls from stacking several runnables, which
        // would turn pages faster.
        removeCallbacks(turnPage);
        postDelayed(turnPage, delayedTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turnPage);
    }

    private class HolderPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh holder is made for every page instance, so creator must already be set by
            // setPages. The returned view is the key object, which matches the identity check in
            // isViewFromObject and the cast in destroyItem.
            MZViewHolder<Object> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
