/*
 * Declares a root RelativeLayout and the hottv TextView, and returns the root from getRoot as the
 * ViewBinding interface requires.
 */
package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class SearchHotItemLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public TextView hottv;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
