/*
 * Holds view references for a dialog with a RelativeLayout root: a confirm button, an inner
 * LinearLayout, an ImageView and a TextView. getRoot returns the root field as stored.
 */
package com.eldero.android.product.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class DialogTjNetworkBinding implements ViewBinding {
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
