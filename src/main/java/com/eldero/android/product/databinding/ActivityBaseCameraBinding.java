/*
 * Exposes only the constraint layout kept as the root of a camera screen binding.
 */
package com.eldero.android.product.databinding;

import android.support.constraint.ConstraintLayout;

import viewbinding.ViewBinding;

public final class ActivityBaseCameraBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
