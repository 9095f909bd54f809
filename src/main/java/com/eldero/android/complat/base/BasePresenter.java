/*
 * Presenter base for MVP. It holds its view through a WeakReference so it does not keep a
 * destroyed page alive. It also stores the page's lifecycle provider so requests can be tied to
 * page events. The view and provider are assigned by attachView and bindLifecycle, which
 * BaseLazyFragment calls after creating the presenter.
 */
package com.eldero.android.complat.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * MVP 的 Presenter 基类：弱引用持有 View，页面销毁后 getView() 返回 null；
 * 持有页面的生命周期，供请求 compose(getLifecycleProvider().bindUntilEvent(...))
 *
 * @param <V> View 类型
 * @param <E> 生命周期事件类型
 */
public class BasePresenter<V, E> {
    public WeakReference<V> viewRef;
    public LifecycleProvider<E> lifecycleProvider;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void bindLifecycle(LifecycleProvider<E> provider) {
        lifecycleProvider = provider;
    }

    /**
     * Returns null before attachView, after detachView, or once the view has been garbage
     * collected. Callers must check for null.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public LifecycleProvider<E> getLifecycleProvider() {
        return lifecycleProvider;
    }

    /**
     * Only the view reference is cleared. lifecycleProvider stays set.
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
