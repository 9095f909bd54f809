/*
 * Holds references for one item in the user's subscription list: a RelativeLayout root, an inner
 * RelativeLayout, an icon ImageView and two TextViews. getRoot returns the rootView field as it
 * stands.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class SubscribeMyInfolistItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public RelativeLayout itemRl;

  @NonNull
  public ImageView mySubscribeIcon;

  @NonNull
  public TextView mySubscribeTitle;

  @NonNull
  public TextView mySubscribeTop;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
