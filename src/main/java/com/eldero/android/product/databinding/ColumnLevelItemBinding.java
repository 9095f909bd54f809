/*
 * Holds typed references to an ImageView and a TextView under a RelativeLayout root; getRoot
 * returns the rootView field as it stands.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class ColumnLevelItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public ImageView itemLevelIv;

  @NonNull
  public TextView itemLevelTv;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
