/*
 * Declares fields for a LinearLayout root holding an arrow ImageView, a content RelativeLayout,
 * last-updated and tips TextViews and a ProgressBar.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class PullRefreshHeaderOneBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public ImageView headArrowImageView;

  @NonNull
  public RelativeLayout headContentLayout;

  @NonNull
  public TextView headLastUpdatedTextView;

  @NonNull
  public ProgressBar headProgressBar;

  @NonNull
  public TextView headTipsTextView;

  /**
   * Only the root is reachable through the ViewBinding interface; the other views are read from
   * the public fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
