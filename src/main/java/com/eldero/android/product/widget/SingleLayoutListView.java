/*
 * A ListView that adds a pull-down refresh header and a load-more footer, both driven by small
 * integer state machines. The header is measured once and hidden by a negative top padding equal
 * to its height. onTouchEvent moves it through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and
 * REFRESHING as the finger moves, and each change is drawn by updateHeaderState. onScroll records
 * where the list is, and onScrollStateChanged uses that to start loading or set the footer state.
 * The caller ends each cycle with onRefreshComplete or onLoadComplete, and refresh waits while a
 * load is running.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 重写listview，实现上拉加载下拉刷新
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Header states, kept in mHeadState; updateHeaderState draws whichever one is current.
     */
    private final static int RELEASE_TO_REFRESH = 0;
    private final static int PULL_TO_REFRESH = 1;
    private final static int REFRESHING = 2;
    private final static int DONE = 3;
    /**
     * Finger travel is divided by this before it is compared with the header height or turned into
     * padding, so the header moves one pixel for every three pixels of drag.
     */
    private final static int RATIO = 3;

    /**
     * Footer states, kept in mEndState; while it is ENDINT_LOADING, clicks, scroll triggers and
     * pull gestures do not start new work.
     */
    private final static int ENDINT_LOADING = 1;
    private final static int ENDINT_MANUAL_LOAD_DONE = 2;
    private final static int ENDINT_AUTO_LOAD_DONE = 3;
    private final static int ENDINT_LOAD_FAILED = 4;
    private static final String DATE_FORMAT_STR = "yyyy-MM-dd HH:mm";
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnoughCount;
    private boolean mCanLoadMore = false;
    private boolean mCanRefresh = false;
    private View mEndRootView;
    private ProgressBar mEndLoadProgressBar;
    private TextView mEndLoadTipsTextView;

    private boolean mIsAutoLoadMore = false;
    private boolean mLoadFailed = false;

    private LayoutInflater mInflater;

    private LinearLayout mHeadRootView;
    private TextView mTipsTextView;
    private TextView mLastUpdatedTextView;
    private ImageView mArrowImageView;
    private ProgressBar mProgressBar;

    private RotateAnimation mArrowAnim;
    private RotateAnimation mArrowReverseAnim;

    private OnRefreshListener mRefreshListener;

    /**
     * True once a start Y has been captured for the current gesture while the list was at its top;
     * reset on ACTION_UP and by startRefresh.
     */
    private boolean mIsRecored;

    private int mHeadViewWidth;
    private int mHeadViewHeight;

    /**
     * Y where the current pull began; every drag distance is measured from here.
     */
    private int mStartY;
    /**
     * Set by onScroll; a pull is only tracked while this is 0.
     */
    private int mFirstItemIndex;
    private int mLastItemIndex;
    private int mCount;
    private int mEndState;
    private int mHeadState;

    private String mLabel;

    /**
     * Set when a drag reaches RELEASE_TO_REFRESH, so that dragging back to PULL_TO_REFRESH plays
     * the reverse arrow animation once.
     */
    private boolean mIsBack;

    private boolean mIsMoveToFirstItemAfterRefresh = false;
    private boolean mIsDoRefreshOnUIChanged = false;

    public SingleLayoutListView(Context context) {
        super(context);
        initView(context);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @SuppressLint("InflateParams")
    public final void initFooterView() {
        // The footer is added and given an initial end state, but updateFooterState is not called
        // here, so its text stays as the layout defines it until the next state update.
        mEndRootView = mInflater.inflate(R.layout.pull_refresh_footer, null);
        mEndRootView.setVisibility(View.VISIBLE);
        mEndLoadProgressBar = mEndRootView.findViewById(R.id.pull_to_refresh_progress);
        mEndLoadTipsTextView = mEndRootView.findViewById(R.id.load_more);
        mEndRootView.setOnClickListener(this::onFooterClicked);
        addFooterView(mEndRootView);
        // Uses the same choice as onLoadComplete: auto mode gives the failed or auto-done state,
        // and manual mode gives the click-to-load state.
        if (mIsAutoLoadMore) {
            if (mLoadFailed) {
                mEndState = ENDINT_LOAD_FAILED;
            } else {
                mEndState = ENDINT_AUTO_LOAD_DONE;
            }
        } else {
            mEndState = ENDINT_MANUAL_LOAD_DONE;
        }
    }

    private void onFooterClicked(View view) {
        // With load-more disabled the click does nothing. Without refresh, the only guard is that
        // no load is already running.
        if (mCanLoadMore) {
            if (mCanRefresh) {
                // A click switches the footer to loading only if it is not loading already and,
                // when refresh is enabled, no refresh is running. The load-more listener is then called.
                if (mEndState != ENDINT_LOADING && mHeadState != REFRESHING) {
                    mEndState = ENDINT_LOADING;
                    notifyLoadMore();
                    updateFooterState();
                }
            } else {
                if (mEndState != ENDINT_LOADING) {
                    mEndState = ENDINT_LOADING;
                    notifyLoadMore();
                    updateFooterState();
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    public final void initHeaderView() {
        // Inflated without a parent, so measureView falls back to MATCH_PARENT width and
        // WRAP_CONTENT height.
        mHeadRootView = (LinearLayout) mInflater.inflate(R.layout.pull_refresh_header_one, null);

        mArrowImageView = mHeadRootView.findViewById(R.id.head_arrowImageView);
        mArrowImageView.setMinimumWidth(70);
        mArrowImageView.setMinimumHeight(50);
        mProgressBar = mHeadRootView.findViewById(R.id.head_progressBar);
        mTipsTextView = mHeadRootView.findViewById(R.id.head_tipsTextView);
        mLastUpdatedTextView = mHeadRootView.findViewById(R.id.head_lastUpdatedTextView);

        measureView(mHeadRootView);
        mHeadViewHeight = mHeadRootView.getMeasuredHeight();
        mHeadViewWidth = mHeadRootView.getMeasuredWidth();

        // The top padding equals minus the measured height, which pulls the header fully above the
        // list until a drag or refresh reduces it.
        mHeadRootView.setPadding(0, mHeadViewHeight * -1, 0, 0);
        mHeadRootView.invalidate();

        // Added as a non-selectable header, so the adapter's rows start after it.
        this.addHeaderView(mHeadRootView, null, false);
        mHeadState = DONE;
        updateHeaderState();
    }

    public final void updateFooterState() {
        if (mCanLoadMore) {
            switch (mEndState) {
                case ENDINT_LOADING:
                    // The block runs only when the tip text is not already the loading string.
                    // notifyLoadMore sets that string before the click and scroll paths get here,
                    // so when a listener exists those paths leave the padding unchanged.
                    if (!mEndLoadTipsTextView.getText().equals(getResources().getString(R.string.pull_doing_end_refresh))) {
                        mEndLoadTipsTextView.setText(R.string.pull_doing_end_refresh);
                        mEndLoadTipsTextView.setVisibility(View.VISIBLE);
                        mEndLoadProgressBar.setVisibility(View.VISIBLE);
                        mEndRootView.setPadding(0, 20, 0, 20);
                    }
                    break;
                case ENDINT_MANUAL_LOAD_DONE:
                    mEndLoadTipsTextView.setText(R.string.pull_end_click_load_more);
                    mEndLoadTipsTextView.setVisibility(View.VISIBLE);
                    mEndLoadProgressBar.setVisibility(View.GONE);
                    mEndRootView.setVisibility(View.VISIBLE);
                    break;
                case ENDINT_AUTO_LOAD_DONE:
                    mEndLoadTipsTextView.setText(R.string.pull_end_load_more);
                    mEndLoadTipsTextView.setVisibility(View.INVISIBLE);
                    mEndLoadProgressBar.setVisibility(View.GONE);
                    mEndRootView.setVisibility(View.VISIBLE);
                    mEndRootView.setPadding(0, 20, 0, 20);
                    break;
                case ENDINT_LOAD_FAILED:
                    mEndLoadTipsTextView.setText(R.string.pull_load_failed);
                    mEndLoadTipsTextView.setVisibility(View.GONE);
                    mEndLoadProgressBar.setVisibility(View.GONE);
                    mEndRootView.setVisibility(View.VISIBLE);
                    // The negative vertical padding shrinks the footer in the failed state, where
                    // both the tip and the progress bar are hidden.
                    mEndRootView.setPadding(0, -10, 0, -10);
                    break;
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final void updateHeaderState() {
        switch (mHeadState) {
            case RELEASE_TO_REFRESH:
                mArrowImageView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mTipsTextView.setVisibility(View.VISIBLE);
                mLastUpdatedTextView.setVisibility(View.VISIBLE);
                mArrowImageView.clearAnimation();
                // The arrow animation keeps its end angle (fillAfter), so the arrow stays turned
                // by -180 degrees until the reverse animation or clearAnimation resets it.
                mArrowImageView.startAnimation(mArrowAnim);
                mTipsTextView.setText(R.string.pull_release_refresh);
                break;
            case PULL_TO_REFRESH:
                mProgressBar.setVisibility(View.GONE);
                mTipsTextView.setVisibility(View.VISIBLE);
                mLastUpdatedTextView.setVisibility(View.VISIBLE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(View.VISIBLE);
                // The reverse rotation plays only after a real RELEASE state; the first move into
                // PULL from DONE just shows the arrow unrotated.
                if (mIsBack) {
                    mIsBack = false;
                    mArrowImageView.clearAnimation();
                    mArrowImageView.startAnimation(mArrowReverseAnim);
                }
                mTipsTextView.setText(R.string.pull_down_refresh);
                break;
            case REFRESHING:
                showHeaderRefreshing();
                break;
            case DONE:
                // Moving back to DONE hides the header again by restoring the negative padding
                // from initHeaderView.
                mHeadRootView.setPadding(0, mHeadViewHeight * -1, 0, 0);
                mProgressBar.setVisibility(View.GONE);
                mArrowImageView.clearAnimation();
                mArrowImageView.setImageResource(R.drawable.pull_refresh_arrow);
                mTipsTextView.setText(R.string.pull_down_refresh);
                mLastUpdatedTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void showHeaderRefreshing() {
        // Zero padding shows the whole header while the refresh runs; it stays that way until
        // onRefreshComplete moves the state to DONE.
        mHeadRootView.setPadding(0, 0, 0, 0);
        mProgressBar.setVisibility(View.VISIBLE);
        mArrowImageView.clearAnimation();
        mArrowImageView.setVisibility(View.GONE);
        mTipsTextView.setText(R.string.pull_doing_head_refresh);
        mLastUpdatedTextView.setVisibility(View.VISIBLE);
    }

    public final void initView(Context context) {
        int color = context.getResources().getColor(android.R.color.transparent);
        setCacheColorHint(color);
        setOnLongClickListener(null);
        // The inflater has to exist before initHeaderView uses it. The animations are built
        // afterwards; this is safe because the DONE state drawn during header setup never starts
        // an animation.
        mInflater = LayoutInflater.from(context);
        initHeaderView();
        setOnScrollListener(this);
        initAnimation(0);
    }

    public final void initAnimation(int milliseconds) {
        // Any value of zero or less falls back to 250 ms. Both rotations pivot on the arrow's
        // centre and share one linear interpolator.
        milliseconds = milliseconds <= 0 ? 250 : milliseconds;
        LinearInterpolator lir = new LinearInterpolator();
        mArrowAnim = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mArrowAnim.setInterpolator(lir);
        mArrowAnim.setDuration(milliseconds);
        mArrowAnim.setFillAfter(true);

        // 箭头反转180度动画
        mArrowReverseAnim = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mArrowReverseAnim.setInterpolator(lir);
        mArrowReverseAnim.setDuration(milliseconds);
        mArrowReverseAnim.setFillAfter(true);
    }

    /**
     * 通知系统测量布局
     *
     * @param childView 要测量的布局
     */
    public final void measureView(View childView) {
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0. A positive width therefore gives an
        // EXACTLY spec of that width, and MATCH_PARENT or WRAP_CONTENT leave the width
        // unconstrained.
        int width = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int height = layoutParams.height;
        int childHeightSpec;
        // A fixed positive height is forced exactly. Otherwise the height is unconstrained, so the
        // measured height is what the content needs.
        if (height > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        childView.measure(width, childHeightSpec);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        // A null listener is ignored and does not clear an earlier one. Setting a listener turns
        // refresh on; setCanRefresh can change that later.
        if (refreshListener != null) {
            mRefreshListener = refreshListener;
            mCanRefresh = true;
        }
    }

    public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
        // This turns load-more on but does not build the footer; only setCanLoadMore(true) calls
        // initFooterView.
        if (loadMoreListener != null) {
            mLoadMoreListener = loadMoreListener;
            mCanLoadMore = true;
        }
    }

    public final void notifyLoadMore() {
        if (mLoadMoreListener != null) {
            mEndLoadTipsTextView.setText(R.string.pull_doing_end_refresh);
            mEndLoadTipsTextView.setVisibility(View.VISIBLE);
            mEndLoadProgressBar.setVisibility(View.VISIBLE);
            mLoadMoreListener.onLoadMore();
        }
    }

    public void onLoadComplete() {
        // Auto mode shows a silent done state or the failed state, depending on mLoadFailed;
        // manual mode shows the click prompt. setLoadFailed therefore has to be called before this
        // to take effect.
        if (mIsAutoLoadMore) {
            if (mLoadFailed) {
                mEndState = ENDINT_LOAD_FAILED;
            } else {
                mEndState = ENDINT_AUTO_LOAD_DONE;
            }
        } else {
            mEndState = ENDINT_MANUAL_LOAD_DONE;
        }
        updateFooterState();
    }

    public final void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    @SuppressLint("SetTextI18n")
    public void onRefreshComplete() {
        mHeadState = DONE;
        // Stamps the completion time as yyyy-MM-dd HH:mm with a fixed Chinese locale, then hides
        // the header through the DONE state.
        mLastUpdatedTextView.setText(getResources().getString(R.string.pull_recently_modified) + new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
        updateHeaderState();
        if (mIsMoveToFirstItemAfterRefresh) {
            // Resetting the index here lets a pull be tracked at once, without waiting for
            // onScroll to report the new position.
            mFirstItemIndex = 0;
            setSelection(0);
        }
    }

    /**
     * Starts a refresh from code with no gesture: the header is shown, the listener is called, and
     * the touch flags are cleared so the next drag starts fresh.
     */
    public void startRefresh() {
        mHeadState = REFRESHING;
        updateHeaderState();
        notifyRefresh();
        mIsRecored = false;
        mIsBack = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstItemIndex = firstVisibleItem;
        // Both values subtract 2, so they are equal only when firstVisibleItem + visibleItemCount
        // equals totalItemCount. That means the last position is on screen. Example: total 22,
        // first 12, visible 10 gives 20 and 20.
        mLastItemIndex = firstVisibleItem + visibleItemCount - 2;
        mCount = totalItemCount - 2;
        mEnoughCount = (totalItemCount > visibleItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mCanLoadMore) {
            // Reacts only once scrolling has stopped at the bottom, and never while a load is
            // already running.
            if (mLastItemIndex == mCount && scrollState == SCROLL_STATE_IDLE && mEndState != ENDINT_LOADING) {
                if (mIsAutoLoadMore && !mLoadFailed) {
                    if (mCanRefresh) {
                        if (mHeadState != REFRESHING) {
                            mEndState = ENDINT_LOADING;
                            notifyLoadMore();
                            updateFooterState();
                        }
                    } else {
                        mEndState = ENDINT_LOADING;
                        notifyLoadMore();
                        updateFooterState();
                    }
                } else {
                    // In manual mode, or after a failed load, reaching the bottom only shows the
                    // matching footer state; the user has to click to load.
                    if (mLoadFailed) {
                        mEndState = ENDINT_LOAD_FAILED;
                    } else {
                        mEndState = ENDINT_MANUAL_LOAD_DONE;
                    }
                    updateFooterState();
                }
            }
        } else {
            // With load-more off, a visible footer is hidden and removed on the next scroll-state
            // change. setCanLoadMore(true) can then rebuild it, because the footer count is back
            // to zero.
            if (mEndRootView != null) {
                if (mEndRootView.getVisibility() == VISIBLE) {
                    mEndRootView.setVisibility(GONE);
                    removeFooterView(mEndRootView);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanRefresh) {
            // While a load-more is running, pull gestures are passed straight to ListView and the
            // header is left alone.
            if (mCanLoadMore && mEndState == ENDINT_LOADING) {
                return super.onTouchEvent(event);
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mHeadState != REFRESHING) {
                            // Releasing short of the threshold hides the header again. Releasing
                            // past it starts the refresh and leaves the header fully shown.
                            if (mHeadState == PULL_TO_REFRESH) {
                                mHeadState = DONE;
                                updateHeaderState();
                            }
                            if (mHeadState == RELEASE_TO_REFRESH) {
                                mHeadState = REFRESHING;
                                updateHeaderState();
                                notifyRefresh();
                            }
                        }
                        mIsRecored = false;
                        mIsBack = false;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Both branches capture the start Y whenever the list is at its top; the
                        // flag is only set the first time.
                        if (mFirstItemIndex == 0 && !mIsRecored) {
                            mIsRecored = true;
                            mStartY = (int) event.getY();
                        } else if (mFirstItemIndex == 0) {
                            mStartY = (int) event.getY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int tempY = (int) event.getY();
                        // Covers a drag that began while the list was scrolled down: the start
                        // point is captured on the first move event after the top row is reached.
                        if (!mIsRecored && mFirstItemIndex == 0) {
                            mIsRecored = true;
                            mStartY = tempY;
                        }
                        // The blocks below run in order on the same event, so a state set by one
                        // block is checked again by the next. For example, a move from DONE to
                        // PULL also sets the padding in this same event.
                        if (mHeadState != REFRESHING && mIsRecored) {
                            if (mHeadState == RELEASE_TO_REFRESH) {
                                setSelection(0);
                                // Integer division truncates. With a 60 px header, a 120 px drag
                                // gives 40, which stays below 60 and keeps the PULL state; a 180
                                // px drag reaches 60 and switches to RELEASE.
                                if (((tempY - mStartY) / RATIO < mHeadViewHeight) && (tempY - mStartY) > 0) {
                                    mHeadState = PULL_TO_REFRESH;
                                    updateHeaderState();
                                } else if (tempY - mStartY <= 0) {
                                    mHeadState = DONE;
                                    updateHeaderState();
                                }
                            }
                            if (mHeadState == PULL_TO_REFRESH) {
                                setSelection(0);
                                if ((tempY - mStartY) / RATIO >= mHeadViewHeight) {
                                    mHeadState = RELEASE_TO_REFRESH;
                                    mIsBack = true;
                                    updateHeaderState();
                                } else if (tempY - mStartY <= 0) {
                                    mHeadState = DONE;
                                    updateHeaderState();
                                }
                            }
                            if (mHeadState == DONE) {
                                if (tempY - mStartY > 0) {
                                    mHeadState = PULL_TO_REFRESH;
                                    updateHeaderState();
                                }
                            }
                            if (mHeadState == PULL_TO_REFRESH) {
                                // Padding follows a third of the drag. Example: height 60 and a
                                // 120 px drag give -60 + 40 = -20, so two thirds of the header is
                                // visible.
                                mHeadRootView.setPadding(0, (mHeadViewHeight * -1) + (tempY - mStartY) / RATIO, 0, 0);
                            }
                            if (mHeadState == RELEASE_TO_REFRESH) {
                                // Past the threshold the padding turns positive, so the header
                                // stretches beyond its own height.
                                mHeadRootView.setPadding(0, (tempY - mStartY) / RATIO - mHeadViewHeight, 0, 0);
                            }
                        }
                        break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Each time the window regains focus with this flag set, a new refresh starts, even if one
        // has just finished.
        if (mIsDoRefreshOnUIChanged && hasWindowFocus) {
            startRefresh();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setAdapter(BaseAdapter adapter) {
        mLastUpdatedTextView.setText(getResources().getString(R.string.pull_recently_modified) + new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
        super.setAdapter(adapter);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
        if (canLoadMore) {
            // The footer is built only once. Turning load-more off only clears the flag, and
            // onScrollStateChanged removes the footer later.
            if (getFooterViewsCount() == 0) {
                initFooterView();
            }
        }
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
        this.mIsMoveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
    }

    public void setDoRefreshOnUIChanged(boolean refreshOnUIChange) {
        this.mIsDoRefreshOnUIChanged = refreshOnUIChange;
    }

    public void setAutoLoadMore(boolean isAutoLoadMore) {
        // Only read when the next footer state is computed; the footer is not redrawn here.
        this.mIsAutoLoadMore = isAutoLoadMore;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.mLoadFailed = loadFailed;
    }

    public void setCanRefresh(boolean canRefresh) {
        // Unlike setOnRefreshListener, this can turn refresh off. Pull gestures are then passed
        // through and no longer hold back load-more.
        this.mCanRefresh = canRefresh;
    }
}
