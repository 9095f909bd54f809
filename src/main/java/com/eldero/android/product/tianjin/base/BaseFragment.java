/*
 * onViewCreated runs again whenever the fragment's view is recreated, for example on return from
 * the back stack. The presenter hooks and init hooks then run again as well, while onDestroyView
 * unbinds the views and detaches the presenter each time the view goes away.
 */
package com.eldero.android.product.tianjin.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.BaseView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载 getLayoutId() 的布局并绑定视图，创建并挂上 Presenter，
 * 再依次 initStatusBar、initView、initListener、initData；显示出来时回调 onVisible
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements BaseView {
    public P presenter;
    public Unbinder mUnbinder;

    protected abstract int getLayoutId();

    /** 子类在此创建 presenter */
    protected void createPresenter() {
    }

    protected void initPresenter() {
    }

    protected void initStatusBar() {
    }

    protected void initView(View view) {
        initView();
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /** 页面切到前台（显示或可见）时 */
    protected void onVisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; unlike BaseActivity, a layout id of 0 is not skipped.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter();
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.bindLifecycle(this);
        }
        initStatusBar();
        // Subclasses can override either initView(View) or the no-argument initView, which the
        // default initView(View) calls; initListener and initListeners are both invoked, in that
        // order.
        initView(view);
        initListener();
        initListeners();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when a show or hide changes the state, so a fragment's first
        // display does not reach onVisible from here.
        if (!hidden && getView() != null) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set the hint before the view exists; the getView check keeps onVisible from
        // running then.
        if (isVisibleToUser && getView() != null) {
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
