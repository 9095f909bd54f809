package com.eldero.android.complat.base;

/**
 * MVP 的 View 层标记接口
 */
public interface BaseView {
}
