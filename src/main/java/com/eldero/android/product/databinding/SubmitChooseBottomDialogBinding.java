/*
 * Holds a LinearLayout root and three TextView fields, album, cancle and takephoto, behind the
 * ViewBinding interface; getRoot returns the rootView field as a LinearLayout.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class SubmitChooseBottomDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public TextView album;

  @NonNull
  public TextView cancle;

  @NonNull
  public TextView takephoto;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
