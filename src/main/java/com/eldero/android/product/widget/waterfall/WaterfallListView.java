/*
 * A SingleLayoutListView whose onLoadMoreComplete forwards to onLoadComplete, so callers can
 * finish a load-more under that name.
 */
package com.eldero.android.product.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * 瀑布流信息列表：下拉刷新、上拉加载更多同 SingleLayoutListView，加载完成用 onLoadMoreComplete 通知
 */
public class WaterfallListView extends SingleLayoutListView {

    public WaterfallListView(Context context) {
        super(context);
    }

    public WaterfallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onLoadMoreComplete() {
        onLoadComplete();
    }
}
