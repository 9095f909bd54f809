/*
 * Base fragment that separates building its view from the user seeing it. onCreateView inflates
 * the layout, binds views, attaches the presenter and runs the init hooks. Visibility comes from
 * the user-visible hint (ViewPager) and from show and hide (onHiddenChanged). Both routes go
 * through dispatchVisible and dispatchInvisible. The viewCreated flag holds back hint changes that
 * arrive before onActivityCreated. firstVisible makes the load hooks run once per fragment
 * instance.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载 Fragment 基类：建好视图后挂上 Presenter 并初始化；
 * 第一次对用户可见时加载数据，之后每次可见/不可见各回调一次。
 * 子类用到的钩子名不一，这里都给空实现，按同一顺序调用。
 *
 * @param <P> Presenter 类型
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends RxFragment implements BaseView {
    public P presenter;
    public View rootView;
    public Unbinder mUnbinder;
    /**
     * Set in onActivityCreated and cleared in onDestroyView. Hint changes are ignored while it is
     * false.
     */
    private boolean viewCreated;
    private boolean firstVisible = true;

    /** 布局（两种名字取非 0 的一个） */
    public int getLayoutId() {
        return 0;
    }

    public int getContentViewId() {
        return 0;
    }

    /** 创建 presenter */
    public void createPresenter() {
    }

    public void setPresenter() {
    }

    public void initPresenter() {
    }

    /** 视图初始化 */
    public void beforeInitViews() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /** 第一次可见：加载数据 */
    public void onFirstVisible() {
    }

    public void loadData() {
    }

    public void lazyLoad() {
    }

    public void onVisibleLoad() {
    }

    /** 每次可见 */
    public void onVisible() {
    }

    public void onFragmentVisible() {
    }

    public void onFragmentShow() {
    }

    /** 每次不可见 */
    public void onInvisible() {
    }

    public void onFragmentInvisible() {
    }

    public void onFragmentHide() {
    }

    public void onPauseVideo() {
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId wins when it is non-zero. If both return 0, inflate fails.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getContentViewId();
        rootView = inflater.inflate(layoutId, container, false);
        // Views are bound before any hook runs, so the presenter and init hooks can use the
        // injected fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        createPresenter();
        setPresenter();
        initPresenter();
        // presenter is only attached if one of the three presenter hooks assigned it. It gets this
        // view and this fragment as its lifecycle provider.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.bindLifecycle(this);
        }
        beforeInitViews();
        initView();
        initViews();
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // This handles the initial visible state: a hint that arrived before the view existed was
        // ignored, so it is checked here once the view exists.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can set the hint before the view is created. Returning here defers that case
        // to onActivityCreated.
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            dispatchInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchInvisible();
        } else {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        // The load hooks run once. firstVisible is never reset, so a recreated view does not load
        // again.
        if (firstVisible) {
            firstVisible = false;
            onFirstVisible();
            loadData();
            lazyLoad();
            onVisibleLoad();
        }
        onVisible();
        onFragmentVisible();
        onFragmentShow();
    }

    private void dispatchInvisible() {
        onInvisible();
        onFragmentInvisible();
        onFragmentHide();
        onPauseVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Unbinder.EMPTY is skipped because it has nothing bound.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
