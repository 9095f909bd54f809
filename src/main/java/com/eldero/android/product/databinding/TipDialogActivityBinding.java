/*
 * Holds the views of a dialog whose root is a JmRoundLinearLayout: an EditText, title and message
 * TextViews, positive and negative Buttons, and two divider Views typed only as View. getRoot
 * returns the rootView field with that round-layout type, so callers need no cast.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;

public final class TipDialogActivityBinding implements ViewBinding {
  @NonNull
  private JmRoundLinearLayout rootView;

  @NonNull
  public EditText dialogEt;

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

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }
}
