/*
 * Declares fields for a screen with a RelativeLayout root, a Cordova SystemWebView, an error
 * RelativeLayout, a progress bar and a top bar made of a RelativeLayout, left and right
 * AppCompatImageViews, a title ImageView and TextView, and a divider View.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import viewbinding.ViewBinding;

import org.apache.cordova.engine.SystemWebView;

public final class QjdJssdkWebviewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public SystemWebView cordovaWebview;

  @NonNull
  public RelativeLayout errorRl;

  @NonNull
  public AppCompatImageView leftIv;

  @NonNull
  public ProgressBar progressbar;

  @NonNull
  public ImageView titleIv;

  @NonNull
  public TextView titleTv;

  @NonNull
  public View topLineView;

  @NonNull
  public AppCompatImageView topRightIv;

  @NonNull
  public RelativeLayout topRl;

  /**
   * Returns the stored RelativeLayout root, the one member the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
