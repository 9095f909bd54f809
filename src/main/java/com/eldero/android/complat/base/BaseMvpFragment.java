package com.eldero.android.complat.base;

/**
 * MVP Fragment 基类：同 BaseLazyFragment（第一次可见时 loadData）
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseLazyFragment<P> {
}
