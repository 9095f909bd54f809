/*
 * Declares fields for a root LinearLayout, a load-more TextView and a progress bar, and exposes
 * the root through getRoot as the ViewBinding interface requires.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class PullRefreshFooterBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public TextView loadMore;

  @NonNull
  public ProgressBar pullToRefreshProgress;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
