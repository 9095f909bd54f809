package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * Binding with only a RelativeLayout root and no child fields.
 */
public final class FavoriteNodataBgBinding implements a_2 {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
