/*
 * Holds view references for a list row whose root is a LinearLayout: an add icon, a text view, and
 * two nested layouts, one LinearLayout and one RelativeLayout. getRoot returns the root field as
 * stored, with no lookup.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;

import viewbinding.ViewBinding;

public final class ColumnManagerMoreItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public AppCompatImageView itemAddIv;

  @NonNull
  public LinearLayout itemLl;

  @NonNull
  public TextView itemMoreTv;

  @NonNull
  public RelativeLayout itemRl;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
