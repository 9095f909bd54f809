/*
 * Pairs a LinearLayout root with an EditText and two TextViews held in non-final public fields.
 * getRoot is the only method and returns the root field unchanged.
 */
package com.eldero.android.product.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class ArticleCommentDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public EditText commentEdit;

  @NonNull
  public TextView changeTextNum;

  @NonNull
  public TextView txtSend;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
