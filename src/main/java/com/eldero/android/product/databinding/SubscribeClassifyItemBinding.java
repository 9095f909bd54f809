/*
 * Holds a TextView root and a TextView field named classifyItemTitle; getRoot returns the rootView
 * field typed as TextView, not as a general View.
 */
package com.eldero.android.product.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class SubscribeClassifyItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @NonNull
  public TextView classifyItemTitle;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
