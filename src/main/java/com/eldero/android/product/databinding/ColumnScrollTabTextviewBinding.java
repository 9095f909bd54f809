/*
 * Wraps a layout whose root is a single TextView; getRoot returns that TextView as the whole
 * binding.
 */
package com.eldero.android.product.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class ColumnScrollTabTextviewBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
