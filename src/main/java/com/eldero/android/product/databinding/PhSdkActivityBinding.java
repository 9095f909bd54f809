/*
 * Holds a LinearLayout root, a Button and a BridgeWebView as non-final fields; getRoot returns the
 * stored root, typed as LinearLayout.
 */
package com.eldero.android.product.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import viewbinding.ViewBinding;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

public final class PhSdkActivityBinding implements ViewBinding {
  private LinearLayout rootView;

  public Button actionButton;

  public BridgeWebView webView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
