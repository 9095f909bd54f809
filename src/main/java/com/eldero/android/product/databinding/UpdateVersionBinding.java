/*
 * Holds a RelativeLayout root, returned by getRoot, with one ImageView and one TextView as public
 * fields. The class declares no constructor, inflate or bind method, and none of the fields is
 * final.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

/**
 * 升级提示页面
 */
public final class UpdateVersionBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public ImageView updateVersionImage;

  @NonNull
  public TextView updateVersionText;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
