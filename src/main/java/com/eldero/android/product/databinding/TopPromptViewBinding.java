/*
 * Holds a RelativeLayout root, returned by getRoot, plus a second RelativeLayout, two ImageViews
 * and a TextView as public fields. The class declares no constructor, inflate or bind method, and
 * none of the fields is final.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

/**
 * 顶部提示
 */
public final class TopPromptViewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public RelativeLayout promptBgRelative;

  @NonNull
  public ImageView promptImgLeft;

  @NonNull
  public ImageView promptImgRight;

  @NonNull
  public TextView promptTxt;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
