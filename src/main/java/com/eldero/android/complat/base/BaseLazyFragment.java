package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载 Fragment 基类：视图建好后依次创建 Presenter、initView、initListener、initData；
 * 第一次对用户可见时 onFirstVisible、lazyLoad、loadData，之后每次可见 / 不可见回调 onVisible / onInvisible
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends RxFragment implements BaseView {
    public P presenter;
    public Unbinder mUnbinder;
    private boolean isPrepared;
    private boolean isLoaded;
    private boolean isShown;

    protected int getLayoutId() {
        return getContentViewId();
    }

    protected int getContentViewId() {
        return 0;
    }

    protected void createPresenter() {
    }

    protected void setPresenter() {
    }

    protected void initPresenter() {
    }

    protected void initParams() {
    }

    protected void initStatusBar() {
    }

    protected void beforeInitViews() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void onFirstVisible() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void onVisible() {
    }

    protected void onVisibleLoad() {
    }

    protected void onFragmentVisible() {
    }

    protected void onFragmentShow() {
    }

    protected void onInvisible() {
    }

    protected void onFragmentInvisible() {
    }

    protected void onFragmentHide() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter();
        setPresenter();
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.bindLifecycle(this);
        }
        initParams();
        initStatusBar();
        beforeInitViews();
        initView();
        initViews();
        initListener();
        initData();
        isPrepared = true;
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    /** 按当前是否可见，回调第一次加载、可见或不可见 */
    private void checkVisible() {
        if (!isPrepared) {
            return;
        }
        boolean visible = getUserVisibleHint() && !isHidden();
        if (visible && !isLoaded) {
            isLoaded = true;
            onFirstVisible();
            lazyLoad();
            loadData();
        }
        if (visible && !isShown) {
            isShown = true;
            onVisible();
            onVisibleLoad();
            onFragmentVisible();
            onFragmentShow();
        } else if (!visible && isShown) {
            isShown = false;
            onInvisible();
            onFragmentInvisible();
            onFragmentHide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isShown = false;
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
