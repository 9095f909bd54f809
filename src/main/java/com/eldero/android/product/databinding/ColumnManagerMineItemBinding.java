/*
 * Holds view references for a list row: a name text view, a delete icon and an inner LinearLayout,
 * under a LinearLayout root that getRoot returns as stored.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;

import viewbinding.ViewBinding;

public final class ColumnManagerMineItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public AppCompatImageView itemDeleteIv;

  @NonNull
  public TextView itemNameTv;

  @NonNull
  public LinearLayout llItem;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
