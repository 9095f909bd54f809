/*
 * Holds typed references to an ImageView and a TextView under a LinearLayout root; getRoot returns
 * the rootView field as it stands.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class CenterToastLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public ImageView toastImg;

  @NonNull
  public TextView toastText;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
