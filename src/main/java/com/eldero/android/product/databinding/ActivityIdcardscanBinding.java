/*
 * Binds the idcardscan layout, whose root view itself serves as the camera layout, so rootView and
 * cameraLayout refer to the same RelativeLayout.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;

public final class ActivityIdcardscanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cameraLayout;

  public ActivityIdcardscanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraLayout) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdcardscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_idcardscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdcardscanBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. The root is cast once and used for both fields, and the cast
    // throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout cameraLayout = (RelativeLayout) rootView;

    return new ActivityIdcardscanBinding((RelativeLayout) rootView, cameraLayout);
  }
}
