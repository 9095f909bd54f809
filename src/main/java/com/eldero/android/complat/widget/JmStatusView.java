/*
 * Loading overlay as a FrameLayout with a centered ProgressBar. It starts GONE; showLoading makes
 * the layer and the spinner visible, and hideLoading hides only the layer.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 页面状态层：showLoading 时盖在内容上显示转圈，hideLoading 时隐藏
 */
public class JmStatusView extends FrameLayout {
    private final ProgressBar progressBar;

    public JmStatusView(Context context) {
        this(context, null);
    }

    public JmStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden until showLoading, so adding it to a layout does not cover content.
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        // Only the layer is hidden. The spinner stays VISIBLE inside it for the next showLoading.
        setVisibility(GONE);
    }
}
