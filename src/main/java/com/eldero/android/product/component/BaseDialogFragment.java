/*
 * Base dialog fragment that inflates a subclass layout without a title bar, binds ButterKnife
 * views and connects an optional presenter. Setup in onViewCreated runs in a fixed order: bind
 * views, let the subclass create the presenter, attach view and lifecycle, then initView and
 * initData, so both hooks can use bound views and the presenter. onDestroy undoes the binding and
 * detaches the presenter.
 */
package com.eldero.android.product.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.BaseView;

public abstract class BaseDialogFragment<P extends BasePresenter> extends RxDialogFragment implements BaseView {
    
    public P presenter;
    public Unbinder mUnbinder;
    
    public abstract int getLayoutId();
    
    public abstract void initView();
    
    public abstract void initData();
    
    public abstract void initPresenter();
    
    @Override
    @Nullable
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature is requested before any content is inflated, as Android requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (inflater == null) return null;
        // A layout id of 0 means the subclass has no layout of its own, and the superclass result
        // is used.
        if (getLayoutId() != 0) return inflater.inflate(getLayoutId(), container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped; only a real binding is unbound.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initPresenter();
        if (null != presenter) {
            presenter.attachView(this);
            presenter.bindLifecycle(this);
        }
        initView();
        initData();
    }
}
