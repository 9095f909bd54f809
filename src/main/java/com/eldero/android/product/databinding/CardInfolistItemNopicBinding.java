/*
 * Holds typed references to three TextViews under a LinearLayout root; getRoot returns the
 * rootView field, typed as LinearLayout so callers need no cast.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class CardInfolistItemNopicBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public TextView cardInfolistItemSource;

  @NonNull
  public TextView cardInfolistItemTime;

  @NonNull
  public TextView cardInfolistItemTitle;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
