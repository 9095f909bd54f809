/*
 * Declares public, non-final fields for a layout rooted at a LinearLayout: a SystemWebView, two
 * RelativeLayouts, five AppCompatImageViews and a TextView. getRoot returns the private rootView
 * field, and no method in this class looks the views up.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.AppCompatImageView;

import viewbinding.ViewBinding;

import org.apache.cordova.engine.SystemWebView;

public final class LightappWebviewBinding implements ViewBinding {
    private LinearLayout rootView;

    public SystemWebView cordovaWebview;

    public RelativeLayout errorRl;

    public AppCompatImageView topBackIv;

    public AppCompatImageView topCloseIv;

    public AppCompatImageView topCollectIv;

    public AppCompatImageView topRefreshIv;

    public RelativeLayout topRl;

    public AppCompatImageView topShareIv;

    public TextView webviewTitle;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
