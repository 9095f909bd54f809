/*
 * Connects the home screen's center layout to typed fields. inflate reads
 * R.layout.frament_home_center, can add the result to a parent, and then calls bind. bind resolves
 * seven children under the root, some of them custom widgets such as the offline-model side
 * button, the limit view and the status view. It then passes them, with the root cast to
 * RelativeLayout, into a binding whose fields are fixed for its lifetime. The first child that
 * cannot be found stops the lookups and becomes the subject of the thrown exception.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import android.support.design.widget.TabLayout;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.OfflineModelAttachSideButton;

public final class FramentHomeCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OfflineModelAttachSideButton asBtnOfflineModel;

  @NonNull
  public final RelativeLayout homeBottomLl;

  @NonNull
  public final LimitExpection homeLimit;

  @NonNull
  public final TabLayout homeTablayout;

  @NonNull
  public final ImageView newsIconIv;

  @NonNull
  public final FrameLayout productHomeFl;

  @NonNull
  public final JmStatusView statusView;

  /**
   * Assigns each view to its matching field. It makes no lookups and no checks, so all eight
   * references must come from one inflated tree for the fields to stay consistent with getRoot.
   */
  public FramentHomeCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull OfflineModelAttachSideButton asBtnOfflineModel,
      @NonNull RelativeLayout homeBottomLl, @NonNull LimitExpection homeLimit,
      @NonNull TabLayout homeTablayout, @NonNull ImageView newsIconIv,
      @NonNull FrameLayout productHomeFl, @NonNull JmStatusView statusView) {
    this.rootView = rootView;
    this.asBtnOfflineModel = asBtnOfflineModel;
    this.homeBottomLl = homeBottomLl;
    this.homeLimit = homeLimit;
    this.homeTablayout = homeTablayout;
    this.newsIconIv = newsIconIv;
    this.productHomeFl = productHomeFl;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentHomeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params that suit
    // that parent's type.
    View root = inflater.inflate(R.layout.frament_home_center, parent, false);
    // Only this branch touches the parent. Passing true with a null parent ends in a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentHomeCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The checks run in a fixed order: asBtn_offline_model, home_bottom_ll, home_limit,
    // home_tablayout, news_icon_iv, product_home_fl, status_view. Only the first missing id is
    // reported. If both home_limit and status_view are absent, the message names home_limit.
    missingId: {
      id = R.id.asBtn_offline_model;
      // The result is assigned straight to the declared widget type, so a child with this id must
      // be an OfflineModelAttachSideButton, or the assignment fails with a ClassCastException.
      OfflineModelAttachSideButton asBtnOfflineModel = ViewBindings.findChildViewById(rootView, id);
      if (asBtnOfflineModel == null) {
        break missingId;
      }

      id = R.id.home_bottom_ll;
      RelativeLayout homeBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomLl == null) {
        break missingId;
      }

      id = R.id.home_limit;
      LimitExpection homeLimit = ViewBindings.findChildViewById(rootView, id);
      if (homeLimit == null) {
        break missingId;
      }

      id = R.id.home_tablayout;
      TabLayout homeTablayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTablayout == null) {
        break missingId;
      }

      id = R.id.news_icon_iv;
      ImageView newsIconIv = ViewBindings.findChildViewById(rootView, id);
      if (newsIconIv == null) {
        break missingId;
      }

      id = R.id.product_home_fl;
      FrameLayout productHomeFl = ViewBindings.findChildViewById(rootView, id);
      if (productHomeFl == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Runs only after all seven children are non-null. The root must be a RelativeLayout for the
      // cast to succeed.
      return new FramentHomeCenterBinding((RelativeLayout) rootView, asBtnOfflineModel,
          homeBottomLl, homeLimit, homeTablayout, newsIconIv, productHomeFl, statusView);
    }
    // Only reached through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
