/*
 * Binds the qjd_wx_page_activity layout, a RelativeLayout root, into an object holding its content
 * FrameLayout, a LimitExpection view and the parts of a top bar: a left RelativeLayout, title
 * image and text, a right AppCompatImageView, a divider View and the bar's own RelativeLayout.
 * inflate creates the tree and passes its root to bind, which looks up all eight children and
 * builds the instance only when each is present.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;

public final class QjdWxPageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LimitExpection expectionLimit;

  @NonNull
  public final RelativeLayout leftRl;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topLineView;

  @NonNull
  public final AppCompatImageView topRightIv;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Stores the arguments as given, with no checks; bind is the path that makes sure each one was
   * found in the layout.
   */
  public QjdWxPageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull LimitExpection expectionLimit,
      @NonNull RelativeLayout leftRl, @NonNull ImageView titleIv, @NonNull TextView titleTv,
      @NonNull View topLineView, @NonNull AppCompatImageView topRightIv,
      @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.container = container;
    this.expectionLimit = expectionLimit;
    this.leftRl = leftRl;
    this.titleIv = titleIv;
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
  public static QjdWxPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QjdWxPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's top view for bind; the parent, when
    // given, still decides the root's layout params.
    View root = inflater.inflate(R.layout.qjd_wx_page_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QjdWxPageActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.expection_limit;
      LimitExpection expectionLimit = ViewBindings.findChildViewById(rootView, id);
      if (expectionLimit == null) {
        break missingId;
      }

      id = R.id.left_rl;
      RelativeLayout leftRl = ViewBindings.findChildViewById(rootView, id);
      if (leftRl == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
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

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; rootView must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new QjdWxPageActivityBinding((RelativeLayout) rootView, container, expectionLimit,
          leftRl, titleIv, titleTv, topLineView, topRightIv, topRl);
    }
    // If, say, container and expection_limit are found but left_rl is not, id equals R.id.left_rl
    // and the message ends in package:id/left_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
