/*
 * Holds an ImageView and a WebView as public, non-final fields of a LinearLayout-rooted layout;
 * getRoot returns the private rootView field.
 */
package com.eldero.android.product.databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import viewbinding.ViewBinding;

public final class LoginFailDialogBinding implements ViewBinding {
    private LinearLayout rootView;

    public ImageView closeIv;

    public WebView webview;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
