/*
 * Exposes a SlidingMenu root and a SlidingMenu field named slidingmenumain through the ViewBinding
 * interface; getRoot returns the rootView field as it stands.
 */
package com.eldero.android.product.databinding;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

import com.eldero.android.product.widget.slidingMenu.SlidingMenu;

public final class SlidingmenuMainBinding implements ViewBinding {
  @NonNull
  private SlidingMenu rootView;

  @NonNull
  public SlidingMenu slidingmenumain;

  @Override
  @NonNull
  public SlidingMenu getRoot() {
    return rootView;
  }
}
