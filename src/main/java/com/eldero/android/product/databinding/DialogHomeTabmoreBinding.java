package com.eldero.android.product.databinding;

import android.widget.GridView;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * The root and dialogMoreGridview are separate fields, both typed GridView.
 */
public final class DialogHomeTabmoreBinding implements a_2 {
  @NonNull
  private GridView rootView;

  @NonNull
  public GridView dialogMoreGridview;

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }
}
