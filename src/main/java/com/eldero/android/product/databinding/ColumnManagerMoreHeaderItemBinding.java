/*
 * Holds view references for a header row under a RelativeLayout root: two text views and a field
 * named line, typed only as a plain View, with getRoot returning the stored root.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class ColumnManagerMoreHeaderItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public TextView addMoreTv;

  @NonNull
  public View line;

  @NonNull
  public TextView moreTv;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
