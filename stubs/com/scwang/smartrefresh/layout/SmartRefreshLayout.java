// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): a FrameLayout holding its content.
// Pulling down while the content is at its top starts a refresh, pulling up at its bottom starts a load-more;
// the screens end them with finishRefresh / finishLoadMore. The short method names are the obfuscated ones
// the product code calls (H/G set the listeners, u/g end a refresh, a/h/s end a load-more, b enables
// refresh, E enables load-more, d/F set "no more data").
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.e.b_2;
import com.scwang.smartrefresh.layout.e.d;

import g.p.a.b.a.j_2;
import lib.refresh.layout.core.api.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements j_2, i, RefreshLayout {
    private d refreshListener;
    private b_2 loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout H(d listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener */
    public SmartRefreshLayout G(b_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout a(d listener) {
        return H(listener);
    }

    public SmartRefreshLayout a(b_2 listener) {
        return G(listener);
    }

    /** finishRefresh */
    public SmartRefreshLayout u() {
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout g() {
        return u();
    }

    /** finishLoadMore */
    @Override
    public SmartRefreshLayout a() {
        loading = false;
        return this;
    }

    public SmartRefreshLayout h() {
        return a();
    }

    /** finishLoadMore(success) */
    public SmartRefreshLayout s(boolean success) {
        return a();
    }

    /** setEnableRefresh */
    public SmartRefreshLayout b(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    /** setEnableLoadMore */
    public SmartRefreshLayout E(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    /** setNoMoreData */
    public SmartRefreshLayout F(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    public SmartRefreshLayout d(boolean noMore) {
        return F(noMore);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                return true;
            }
            return dy < -touchSlop && (content == null || !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop) {
                autoRefresh();
            } else if (dy < -touchSlop) {
                autoLoadMore();
            }
        }
        return true;
    }

    /** Starts a refresh as a pull-down would. */
    private boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a pull-up would. */
    private boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }
}
