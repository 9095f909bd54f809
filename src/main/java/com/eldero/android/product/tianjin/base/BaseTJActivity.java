/*
 * Base activity that switches the status bar to light mode after BaseActivity's onCreate.
 */
package com.eldero.android.product.tianjin.base;

import android.os.Bundle;

import com.eldero.android.complat.base.BasePresenter;

import app.util.StatusBarUtils;

/**
 * 天津版页面基类：在 BaseActivity 之上使用浅色状态栏（深色文字）
 */
public abstract class BaseTJActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it acts on the window the base class has already set up.
        StatusBarUtils.setLightStatusBar(this, true);
    }
}
