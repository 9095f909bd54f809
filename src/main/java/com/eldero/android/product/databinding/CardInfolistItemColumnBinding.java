/*
 * Holds typed references to two TextViews and a LinearLayout under a RelativeLayout root; getRoot
 * returns the rootView field unchanged.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class CardInfolistItemColumnBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public TextView cardTime;

  @NonNull
  public TextView cardTitle;

  @NonNull
  public LinearLayout cardTopLl;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
