package com.eldero.android.complat.base;

/**
 * 带 Presenter 的 Fragment 基类：同 BaseLazyFragment（先 initParams 取参数，再 initView、initListener、initData）
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseLazyFragment<P> {
}
