/*
 * Holds view references for a header row with three text views under a RelativeLayout root.
 */
package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class ColumnManagerMineHeaderItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public TextView editTv;

  @NonNull
  public TextView myClassfiyTv;

  @NonNull
  public TextView myColumnHintTv;

  /**
   * Returns the stored rootView field directly, with no lookup, check or copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
