/*
 * Holds the same set of dialog views as the EditText-based dialog binding, but types the input as
 * JmEditText and adds a spaceTv TextView. The root is a JmRoundLinearLayout, and getRoot returns
 * the rootView field with that type; the two dividers are plain View references.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;

public final class TipJmDialogBinding implements ViewBinding {
  @NonNull
  private JmRoundLinearLayout rootView;

  @NonNull
  public JmEditText dialogEt;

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
  public TextView spaceTv;

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }
}
