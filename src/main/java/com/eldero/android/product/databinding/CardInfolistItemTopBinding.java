/*
 * Holds typed references to a RelativeLayout, an ImageView and two TextViews under a LinearLayout
 * root; getRoot returns the rootView field, typed as LinearLayout so callers need no cast.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class CardInfolistItemTopBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public RelativeLayout cardBottomR1;

  @NonNull
  public ImageView cardItemImage;

  @NonNull
  public TextView cardItemTime;

  @NonNull
  public TextView cardItemTitle;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
