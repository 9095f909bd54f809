package com.eldero.android.product.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import f2.a_2;

/**
 * Binding with a RelativeLayout root and four child fields: a confirm Button, a LinearLayout, an
 * ImageView and a TextView.
 */
public final class DialogTjNetworkBinding implements a_2 {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public Button btnConfirm;

  @NonNull
  public LinearLayout llDialog;

  @NonNull
  public ImageView promptImgLeft;

  @NonNull
  public TextView tvTjNetwork;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
