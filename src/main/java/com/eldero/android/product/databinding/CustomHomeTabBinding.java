/*
 * Holds an ImageView and a TextView for a tab under a LinearLayout root, which getRoot returns as
 * stored.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class CustomHomeTabBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public ImageView tabIv;

  @NonNull
  public TextView tabTv;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
