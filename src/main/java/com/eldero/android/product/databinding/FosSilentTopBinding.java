/*
 * Holds a RelativeLayout root plus a second RelativeLayout and two TextViews, and getRoot returns
 * the stored root field.
 */
package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class FosSilentTopBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public RelativeLayout actFaceCollectLlTop;

  @NonNull
  public TextView lTopTvLeft;

  @NonNull
  public TextView lTopTvTitle;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
