package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import viewbinding.ViewBinding;

public final class WeexUpdateDialogBinding implements ViewBinding {
  public ConstraintLayout rootLayout;

  public ImageView dialogTop;

  public ProgressBar progressBar;

  public ConstraintLayout rootView;

  public TextView tvProgress;

  /**
   * Returns rootLayout, the layout's outer view, not rootView; these are two separate fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
