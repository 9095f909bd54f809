/*
 * Vertical white container that inflates linkage_group_layout and gathers the LinkageView cells of
 * each direct LinearLayout row into mLinkageViews, row by row and left to right. Direct children
 * that are not LinearLayouts are skipped. Measuring feeds the width spec into both dimensions, so
 * the group is always square.
 */
package com.eldero.android.product.tianjin.login.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class LinkageGroup extends LinearLayout {

    public LinkageGroup(Context context) {
        super(context);
        initLayout(context);
    }

    public LinkageGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public LinkageGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Field initializers run right after the super constructor returns, so the list exists before
     * any constructor calls initLayout, despite being declared below them.
     */
    public List<LinkageView> mLinkageViews = new ArrayList<>();

    public void initLayout(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.linkage_group_layout, this);

        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout lineLayout = (LinearLayout) child;
                for (int k = 0;  k < lineLayout.getChildCount(); k++) {
                    // Every child of a row must be a LinkageView; anything else throws
                    // ClassCastException here.
                    LinkageView linkageView = (LinkageView) lineLayout.getChildAt(k);
                    mLinkageViews.add(linkageView);
                }
            }
            System.out.println(i);
        }
        System.out.println(mLinkageViews.size());
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * A width spec of exactly 1080px yields a 1080x1080 group, whatever height the parent offers.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽和高都使用宽度的测量值
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
