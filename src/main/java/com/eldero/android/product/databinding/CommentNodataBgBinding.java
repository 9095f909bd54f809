/*
 * Wraps a layout with no child views to bind, so the binding holds only its RelativeLayout root.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class CommentNodataBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  public CommentNodataBgBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentNodataBgBinding bind(@NonNull View rootView) {
    // A null view throws here with the message rootView, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RelativeLayout.
    return new CommentNodataBgBinding((RelativeLayout) rootView);
  }
}
