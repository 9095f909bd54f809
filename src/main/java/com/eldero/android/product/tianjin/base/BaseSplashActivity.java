/*
 * Splash base activity that makes the window fullscreen and otherwise behaves like BaseActivity.
 */
package com.eldero.android.product.tianjin.base;

import android.os.Bundle;
import android.view.WindowManager;

import com.eldero.android.complat.base.BasePresenter;

/**
 * 启动页基类：全屏显示，其余同 BaseActivity
 */
public abstract class BaseSplashActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the window is already fullscreen when the base class
        // runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
