/*
 * Declares the root RelativeLayout and the content, time and title TextViews of an opinion list
 * item, and returns that root from getRoot to meet the ViewBinding contract.
 */
package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class ProductOpinionListItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public TextView opinionlistItemContent;

  @NonNull
  public TextView opinionlistItemTime;

  @NonNull
  public TextView opinionlistItemTitle;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
