/*
 * Implements ViewBinding over a RelativeLayout root field, which getRoot returns directly.
 */
package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;

import viewbinding.ViewBinding;

public final class ActivityMipushBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
