/*
 * Makes a ViewPager draw its children in order of how far each child's on-screen centre lies from
 * the pager's own centre, farthest first, so the most centred page is drawn last and on top.
 * getChildDrawingOrder rebuilds a sorted distance list and a distance-to-index map at the start of
 * a drawing pass and reuses them for later positions. init turns off padding clipping and
 * overscroll.
 */
package com.eldero.android.product.widget.mzbanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 按子View中心与自身中心的距离决定绘制顺序的 ViewPager，距离越近越后绘制
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 获取View中心点在屏幕上的X绝对坐标
     *
     * @param view 需要获取坐标的View
     * @return View 中心点的X轴绝对坐标
     */
    public final int getCenterXOnScreen(View view) {
        int[] absXY = new int[2];
        view.getLocationOnScreen(absXY);
        // Integer division, e.g. a left edge at 100 and a width of 301 give 250.
        absXY[0] += view.getWidth() / 2;
        return absXY[0];
    }


    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();

    @SuppressLint("UseSparseArrays")
    private SparseArray<Integer> childIndex = new SparseArray<>();

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Recomputes when a drawing pass starts (i is 0) or the child count no longer matches the
        // cache; other positions reuse it.
        if (i == 0 || childIndex.size() != childCount) {
            childCenterXAbs.clear();
            childIndex.clear();

            int currCenterXAbs = getCenterXOnScreen(this);
            // Convert child index to drawing order
            for (int ci = 0; ci < childCount; ci++) {
                View child = getChildAt(ci);

                // 计算差值， 与0越接近，差值越小
                int childCenterXAbs = getCenterXOnScreen(child);
                int centerXDelta = currCenterXAbs - childCenterXAbs;
                int childCenterXAbsVal = Math.abs(centerXDelta);

                // 防止差值重复，如果重复就递增一个值， 不影响排序结果
                if (childIndex.get(childCenterXAbsVal) != null) {
                    // Equal distances, such as two pages mirrored on either side, get the second
                    // bumped by one so both keep a map entry.
                    childCenterXAbsVal++;
                }
                this.childCenterXAbs.add(childCenterXAbsVal);
                childIndex.append(childCenterXAbsVal, ci);
            }
            Collections.sort(this.childCenterXAbs);
        }
        // Position i takes the i-th largest distance: distances 300, 0, 300 become 300, 0, 301,
        // sort to 0, 300, 301, and draw children 2, 0, 1.
        int distanceKey = childCenterXAbs.get(childCount - 1 - i);
        return childIndex.get(distanceKey);
    }

    /**
     * Set some internal properties to proper values
     */
    public final void init() {
        // Lets children draw into the padding so neighbouring pages stay visible.
        setClipToPadding(false);
        // Set required properties
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

}
