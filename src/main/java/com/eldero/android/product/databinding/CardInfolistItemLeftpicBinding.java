/*
 * Holds typed references to an ImageView, a LinearLayout and three TextViews under a LinearLayout
 * root; getRoot returns the rootView field as it stands, typed as LinearLayout.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class CardInfolistItemLeftpicBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public ImageView cardInfolistItemImage;

  @NonNull
  public LinearLayout cardInfolistItemLinear1;

  @NonNull
  public TextView cardInfolistItemSource;

  @NonNull
  public TextView cardInfolistItemTime;

  @NonNull
  public TextView cardInfolistItemTitle;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
