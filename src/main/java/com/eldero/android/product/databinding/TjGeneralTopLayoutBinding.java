/*
 * Binds an already-inflated top-bar view whose root is a RelativeLayout. bind finds four children
 * by id, left_iv, title_tv, top_line_view and top_right_iv, in that order. The root itself is
 * exposed as topRl, so topRl and getRoot return the same object. The first child not found makes
 * bind throw a NullPointerException that carries its resource name.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class TjGeneralTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView leftIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topLineView;

  @NonNull
  public final AppCompatImageView topRightIv;

  @NonNull
  public final RelativeLayout topRl;

  public TjGeneralTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView leftIv, @NonNull TextView titleTv, @NonNull View topLineView,
      @NonNull AppCompatImageView topRightIv, @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.leftIv = leftIv;
    this.titleTv = titleTv;
    this.topLineView = topLineView;
    this.topRightIv = topRightIv;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjGeneralTopLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.left_iv;
      AppCompatImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      // Typed only as View, so any view class with this id satisfies the lookup.
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.top_right_iv;
      AppCompatImageView topRightIv = ViewBindings.findChildViewById(rootView, id);
      if (topRightIv == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this field cannot be missing; a root that is
      // not a RelativeLayout throws a ClassCastException here.
      RelativeLayout topRl = (RelativeLayout) rootView;

      return new TjGeneralTopLayoutBinding((RelativeLayout) rootView, leftIv, titleTv, topLineView,
          topRightIv, topRl);
    }
    // Turns the failing numeric id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
