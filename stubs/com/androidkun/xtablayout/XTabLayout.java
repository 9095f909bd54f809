// Stand-in for com.androidkun:XTabLayout (not served): the support TabLayout with the one extra member the news
// tabs call, setxTabDisplayNum (how many tabs share the bar's width; kept, the stand-in lays tabs out as TabLayout).
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {
    private int xTabDisplayNum;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setxTabDisplayNum(int num) {
        xTabDisplayNum = num;
        setTabMode(num > 0 ? MODE_FIXED : MODE_SCROLLABLE);
    }
}
