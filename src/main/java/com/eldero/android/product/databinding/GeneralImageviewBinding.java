/*
 * Exposes an ImageView as the root view of this binding through getRoot.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;

import viewbinding.ViewBinding;

public final class GeneralImageviewBinding implements ViewBinding {
  private ImageView rootView;

  @Override
  public ImageView getRoot() {
    return rootView;
  }

}
