package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

/**
 * Binding with only a RelativeLayout root and no child fields.
 */
public final class FavoriteNodataBgBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
