/*
 * Holds a RelativeLayout root plus a nested RelativeLayout, an ImageView and a TextView for the
 * speech_dialog_activity layout; getRoot returns the rootView field, typed as RelativeLayout.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class SpeechDialogActivityBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public RelativeLayout contentRl;

  @NonNull
  public ImageView speechIv;

  @NonNull
  public TextView speechTv;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
