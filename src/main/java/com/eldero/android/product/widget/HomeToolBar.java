/*
 * LinearLayout that is always horizontal: both constructors end in the two-argument one, which
 * sets the orientation.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首页 / 信息列表顶部的横向工具条，页面按需显示或隐藏
 */
public class HomeToolBar extends LinearLayout {

    public HomeToolBar(Context context) {
        this(context, null);
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
