/*
 * Holds a news web view layout's root RelativeLayout, a Cordova SystemWebView, an error
 * RelativeLayout and a ProgressBar as non-final fields; getRoot returns the stored root.
 */
package com.eldero.android.product.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import viewbinding.ViewBinding;

import org.apache.cordova.engine.SystemWebView;

public final class NewsWebviewFragmentBinding implements ViewBinding {
  private RelativeLayout rootView;

  public SystemWebView cordovaWebview;

  public RelativeLayout errorRl;

  public ProgressBar progressbar;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
