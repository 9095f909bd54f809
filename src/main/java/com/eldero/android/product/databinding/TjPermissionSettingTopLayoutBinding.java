/*
 * Binds a RelativeLayout-rooted top bar into final fields: two AppCompatImageViews, a title
 * TextView and a line View. The root also serves as the topRl field. The class has only bind, so
 * callers pass a view that is already inflated; bind finds the four children by id and then wraps
 * the root.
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

public final class TjPermissionSettingTopLayoutBinding implements ViewBinding {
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

  public TjPermissionSettingTopLayoutBinding(@NonNull RelativeLayout rootView,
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

  /**
   * No inflate overload exists, so callers must supply a view that already contains left_iv,
   * title_tv, top_line_view and top_right_iv. The lookups run in that order and the first missing
   * one is reported.
   */
  @NonNull
  public static TjPermissionSettingTopLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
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
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.top_right_iv;
      AppCompatImageView topRightIv = ViewBindings.findChildViewById(rootView, id);
      if (topRightIv == null) {
        break missingId;
      }

      // topRl is the root itself, not a child, so topRl and getRoot() return the same object. The
      // cast throws ClassCastException for a root that is not a RelativeLayout, and this happens
      // only after all four lookups have passed.
      RelativeLayout topRl = (RelativeLayout) rootView;

      return new TjPermissionSettingTopLayoutBinding((RelativeLayout) rootView, leftIv, titleTv,
          topLineView, topRightIv, topRl);
    }
    // If top_line_view alone is missing, id holds that id here and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
