/*
 * Holds references for one subscribe list item: a RelativeLayout root, an inner RelativeLayout,
 * two ImageViews, a ProgressBar and a title TextView. getRoot returns the rootView field, typed as
 * RelativeLayout.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class SubscribeInfolistItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public ImageView subscribeAdd;

  @NonNull
  public ImageView subscribeIcon;

  @NonNull
  public ProgressBar subscribeProgressbar;

  @NonNull
  public RelativeLayout subscribeRl;

  @NonNull
  public TextView subscribeTitle;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
