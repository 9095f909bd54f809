/*
 * Exposes a FrameLayout root and a FrameLayout named menuFram through the ViewBinding interface;
 * getRoot returns the rootView field as it stands.
 */
package com.eldero.android.product.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class SlidingmenuFrameLeftBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  public FrameLayout menuFram;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
