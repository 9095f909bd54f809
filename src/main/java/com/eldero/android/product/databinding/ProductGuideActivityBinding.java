/*
 * Binds product_guide_activity. inflate builds the tree, and bind finds go_step as a plain View
 * and guidePages as a support ViewPager, then keeps both alongside the RelativeLayout root.
 * Lookups run in that order, so if go_step is missing bind never looks for guidePages and the
 * exception names go_step.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;
import android.support.v4.view.ViewPager;

import com.eldero.android.product.R;

public final class ProductGuideActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so using it as a more specific widget needs a cast by the caller.
   */
  @NonNull
  public final View goStep;

  @NonNull
  public final ViewPager guidePages;

  public ProductGuideActivityBinding(@NonNull RelativeLayout rootView, @NonNull View goStep,
      @NonNull ViewPager guidePages) {
    this.rootView = rootView;
    this.goStep = goStep;
    this.guidePages = guidePages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here. When attachToParent is true the root is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.product_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGuideActivityBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.go_step;
      View goStep = ViewBindings.findChildViewById(rootView, id);
      if (goStep == null) {
        break missingId;
      }

      id = R.id.guidePages;
      ViewPager guidePages = ViewBindings.findChildViewById(rootView, id);
      if (guidePages == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ProductGuideActivityBinding((RelativeLayout) rootView, goStep, guidePages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
