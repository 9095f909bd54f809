/*
 * Holds typed references for a layout under a RelativeLayout root: two EditTexts, two TextViews,
 * two ImageViews, a nested RelativeLayout and two plain Views. getRoot returns the rootView field
 * unchanged.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class CheckPsdDialogBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  /**
   * Typed as plain View, as is dialogHorizontalDivierView, so only View methods are reachable on
   * these without a cast.
   */
  @NonNull
  public View codeView;

  @NonNull
  public ImageView dialogCloseIv;

  @NonNull
  public EditText dialogEt;

  @NonNull
  public View dialogHorizontalDivierView;

  @NonNull
  public TextView dialogPositiveBtn;

  @NonNull
  public TextView dialogTilteTv;

  @NonNull
  public ImageView imgLoadCode;

  @NonNull
  public EditText userCode;

  @NonNull
  public RelativeLayout imgCodeRl;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
