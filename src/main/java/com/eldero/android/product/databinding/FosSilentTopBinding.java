package com.eldero.android.product.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * Binding with a RelativeLayout root plus an inner RelativeLayout and two TextViews for the left
 * and title text.
 */
public final class FosSilentTopBinding implements a_2 {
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
