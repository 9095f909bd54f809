/*
 * Holds references to an arrow ImageView and a text view inside a LinearLayout row, and getRoot
 * returns that row's stored root field.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class ColumnMulitItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public ImageView arrowImg;

  @NonNull
  public TextView itemMultTv;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
