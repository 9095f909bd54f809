/*
 * Holds a RelativeLayout root, returned by getRoot, and two ImageView fields. The class declares
 * no constructor, inflate or bind method, and none of the fields is final.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class TopNavLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public ImageView topNavigationIv;

  @NonNull
  public ImageView topSearchIv;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
