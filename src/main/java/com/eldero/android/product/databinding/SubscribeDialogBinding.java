/*
 * Holds a LinearLayout root with a title, a cancel and a stick TextView plus a ProgressBar behind
 * the ViewBinding interface; getRoot returns the rootView field as it stands.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class SubscribeDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public TextView dialogCancle;

  @NonNull
  public ProgressBar dialogProgressbar;

  @NonNull
  public TextView dialogStick;

  @NonNull
  public TextView dialogTitle;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
