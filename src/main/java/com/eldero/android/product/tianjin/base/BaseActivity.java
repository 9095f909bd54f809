/*
 * In onCreate, the layout is set only when getLayoutId is non-zero, and ButterKnife binds after it
 * so the views exist. The createPresenter, initPresenter, initView, initListener and initData
 * hooks then run in that order, with the presenter attached in between if one was created.
 * onDestroy reverses this by unbinding the views and detaching the presenter.
 */
package com.eldero.android.product.tianjin.base;

import android.os.Bundle;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.BaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：设置 getLayoutId() 的布局并绑定视图，创建并挂上 Presenter，再依次 initView、initData
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseView {
    public P presenter;
    public Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /** 子类在此创建 presenter */
    protected void createPresenter() {
    }

    protected void initPresenter() {
    }

    protected void initListener() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // ButterKnife returns Unbinder.EMPTY when the class has no bindings, and onDestroy skips
        // it.
        mUnbinder = ButterKnife.bind(this);
        createPresenter();
        initPresenter();
        // The presenter receives this page only if createPresenter or initPresenter assigned one;
        // otherwise the page runs without a presenter.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.bindLifecycle(this);
        }
        initView();
        initListener();
        initData();
    }

    /** 与页面生命周期绑定，同 bindToLifecycle */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
