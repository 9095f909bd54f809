/*
 * Holds the views of a dialog with a JmRoundLinearLayout root: an EditText, title and message
 * TextViews, positive and negative Buttons, and two plain View dividers. It also holds a login tip
 * row, made of a LinearLayout with its own TextView, and a checkTipIv ImageView. getRoot returns
 * the rootView field with its round-layout type.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;

public final class TjAuthuserDialogBinding implements ViewBinding {
  @NonNull
  private JmRoundLinearLayout rootView;

  @NonNull
  public ImageView checkTipIv;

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

  @NonNull
  public LinearLayout loginTipLl;

  @NonNull
  public TextView loginTipTv;

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }
}
