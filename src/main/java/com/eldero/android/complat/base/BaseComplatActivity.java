/*
 * Base activity that wires a view binding and a presenter into the activity lifecycle and holds
 * the font scale at its default. onCreate builds the binding and sets it as the content view, then
 * lets the subclass assign presenter. It attaches the presenter and binds it to this activity's
 * lifecycle, then runs initView and initData; onDestroy detaches it. getResources resets any
 * non-default font scale, so the system font-size setting does not change text size here.
 */
package com.eldero.android.complat.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import viewbinding.ViewBinding;
import app.util.DisplayUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import wrapper.ContextWrapperUtils;

/**
 * 封装了基础的RxAppCompatActivity的Activity
 */
public abstract class BaseComplatActivity<P extends BasePresenter, B extends ViewBinding> extends RxAppCompatActivity implements BaseView {
    public P presenter;
    public B binding;

    //abstract
    public abstract B createBinding(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    public abstract void setPresenter();

    @Override
    public void finish() {
        super.finish();
        //关闭页面时候 关闭所有的 吐司
        ToastUtils.cancel();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            // Applying a fresh default Configuration brings fontScale back to 1 on the Resources
            // object that super returned.
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperUtils.wrap(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the font-scale reset when the system font size changes while the activity is
        // alive.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //替换Binding
        binding = createBinding(getLayoutInflater());
        // A subclass that returns null from createBinding skips setContentView here and must set
        // its own content.
        if (binding != null) {
            setContentView(binding.getRoot());
        }
        // setPresenter is expected to assign the presenter field. A null presenter is skipped here
        // and again in onDestroy.
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.bindLifecycle(this);
        }
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true);
        initView();
        initData();
        // Runs last, so the views from the binding and from initView are already in the decor tree
        // being adapted.
        DisplayUtils.adaptView(getWindow().getDecorView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish, so any showing toasts are cancelled as well.
        finish();
    }
}
