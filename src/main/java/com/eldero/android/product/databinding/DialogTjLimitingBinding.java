/*
 * Holds view references for a dialog under a JmRoundLinearLayout root: two text views, a scroll
 * view, positive and negative buttons, and two plain View fields named as dividers. getRoot
 * returns the root field, typed as JmRoundLinearLayout.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;

import viewbinding.ViewBinding;

public final class DialogTjLimitingBinding implements ViewBinding {
  @NonNull
  private JmRoundLinearLayout rootView;

  @NonNull
  public View dialogHorizontalDivierView;

  @NonNull
  public TextView dialogMsgTv;

  @NonNull
  public Button dialogNegativeBtn;

  @NonNull
  public Button dialogPositiveBtn;

  @NonNull
  public TextView dialogTilteTv;

  @NonNull
  public View dialogVerticalDivierView;

  @NonNull
  public ScrollView msgSv;

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }
}
