/*
 * Base activity whose onCreate runs a fixed sequence for subclasses: initBase before any layout
 * exists, then the layout from getLayoutId, ButterKnife binding, initPresenter, initView with the
 * saved state, and initData. The binding is kept in mUnbinder and released in onDestroy.
 */
package com.eldero.android.product.tianjin.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 扫码页基类：扫码视图需要 savedInstanceState，所以 initView 带上它；
 * 顺序为 initBase、设置布局并绑定视图、initPresenter、initView、initData
 */
public abstract class BaseQRActivity extends RxAppCompatActivity {
    public Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected void initBase() {
    }

    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY when there is nothing to bind, so that case is
        // skipped along with null.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }
}
