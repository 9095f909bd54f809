/*
 * Holds a RelativeLayout root, returned by getRoot, plus two ImageViews, a line View and a title
 * TextView as public fields. The class declares no constructor, inflate or bind method, and none
 * of the fields is final.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class TopToolbarBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public ImageView topLeftIv;

  @NonNull
  public ImageView topRightIv;

  @NonNull
  public View topLineView;

  @NonNull
  public TextView topTitleTv;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
