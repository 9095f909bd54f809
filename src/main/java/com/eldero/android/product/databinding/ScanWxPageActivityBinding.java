/*
 * Binds the scan_wx_page_activity layout, a RelativeLayout root, into an object with its content
 * FrameLayout, a LimitExpection view, a loading ImageView and a toolbar RelativeLayout with back
 * and refresh AppCompatImageViews and a title TextView. inflate builds the tree from
 * R.layout.scan_wx_page_activity and hands the root to bind, and bind can also wrap a root
 * inflated elsewhere. bind resolves all seven children before constructing, so a binding it
 * returns has no null field.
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

public final class ScanWxPageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LimitExpection expectionLimit;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final AppCompatImageView refreshIv;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatImageView topBackIv;

  @NonNull
  public final TextView weexTitle;

  /**
   * Stores the eight references unchecked; only bind verifies that each child was found.
   */
  public ScanWxPageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull LimitExpection expectionLimit,
      @NonNull ImageView imageLoading, @NonNull AppCompatImageView refreshIv,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatImageView topBackIv,
      @NonNull TextView weexTitle) {
    this.rootView = rootView;
    this.container = container;
    this.expectionLimit = expectionLimit;
    this.imageLoading = imageLoading;
    this.refreshIv = refreshIv;
    this.toolbar = toolbar;
    this.topBackIv = topBackIv;
    this.weexTitle = weexTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanWxPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanWxPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so root stays the layout's top view for bind; attaching, when
    // asked, happens just below.
    View root = inflater.inflate(R.layout.scan_wx_page_activity, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanWxPageActivityBinding bind(@NonNull View rootView) {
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

      id = R.id.image_loading;
      ImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      AppCompatImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_back_iv;
      AppCompatImageView topBackIv = ViewBindings.findChildViewById(rootView, id);
      if (topBackIv == null) {
        break missingId;
      }

      id = R.id.weex_title;
      TextView weexTitle = ViewBindings.findChildViewById(rootView, id);
      if (weexTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not the layout's RelativeLayout root.
      return new ScanWxPageActivityBinding((RelativeLayout) rootView, container, expectionLimit,
          imageLoading, refreshIv, toolbar, topBackIv, weexTitle);
    }
    // For example, with container, expection_limit and image_loading found but refresh_iv missing,
    // id equals R.id.refresh_iv and the message ends with package:id/refresh_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
