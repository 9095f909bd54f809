/*
 * Holds view references for a dialog with a JmRoundLinearLayout root. Cancel and confirm are round
 * text views; a check image has its own LinearLayout row. There is also a message text view and
 * two further ImageView and LinearLayout pairs.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

import viewbinding.ViewBinding;

public final class FaceChoiceDialogBinding implements ViewBinding {
  @NonNull
  private JmRoundLinearLayout rootView_;

  @NonNull
  public JmRoundTextView cancelTv;

  @NonNull
  public JmRoundTextView confirmTv;

  @NonNull
  public ImageView dialogAgreeCheck;

  @NonNull
  public LinearLayout dialogAgreeCheckLl;

  @NonNull
  public TextView dialogMsgTv;

  /**
   * A public field separate from the private rootView_, and getRoot reads rootView_, not this
   * field.
   */
  @NonNull
  public JmRoundLinearLayout rootView;

  @NonNull
  public ImageView alipayIv;

  @NonNull
  public LinearLayout alipayLl;

  @NonNull
  public ImageView identityIv;

  @NonNull
  public LinearLayout identityLl;

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView_;
  }
}
