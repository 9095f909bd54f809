/*
 * Declares typed slots for a layout with a JmRoundLinearLayout root, a JmRoundButton and a
 * RecyclerView; getRoot simply returns whatever the rootView field currently holds.
 */
package com.eldero.android.product.databinding;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;

import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;

public final class BottomSheetOtherLoginDialogBinding implements ViewBinding {
  @NonNull
  private JmRoundLinearLayout rootView;

  @NonNull
  public JmRoundButton dialogCancelBtn;

  @NonNull
  public RecyclerView dialogListRv;

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }
}
