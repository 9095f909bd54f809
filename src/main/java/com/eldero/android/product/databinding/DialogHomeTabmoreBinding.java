/*
 * Holds a GridView root plus a separate GridView field; getRoot returns the root field, not
 * dialogMoreGridview.
 */
package com.eldero.android.product.databinding;

import android.widget.GridView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class DialogHomeTabmoreBinding implements ViewBinding {
  @NonNull
  private GridView rootView;

  @NonNull
  public GridView dialogMoreGridview;

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }
}
