/*
 * Implements ViewBinding for a layout whose root is a ConstraintLayout; getRoot returns the stored
 * rootView field as is.
 */
package com.eldero.android.product.databinding;

import androidx.annotation.NonNull;
import android.support.constraint.ConstraintLayout;

import viewbinding.ViewBinding;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
