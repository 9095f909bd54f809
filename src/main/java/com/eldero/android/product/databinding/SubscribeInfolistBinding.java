/*
 * Wraps the subscribe_infolist layout, whose root is a RelativeLayout. The inflate overloads build
 * the tree and pass the root to bind, which finds six children by id in a fixed order: driver,
 * nodata_exp, subscribe_classify_listview, subscribe_info_listview, subscribe_linear and
 * top_toolbar. The constructor then stores them as final fields. The first child not found makes
 * bind throw a NullPointerException with its resource name, so every binding holds all six views.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public final class SubscribeInfolistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView driver;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final ListView subscribeClassifyListview;

  @NonNull
  public final RecyclerView subscribeInfoListview;

  @NonNull
  public final LinearLayout subscribeLinear;

  @NonNull
  public final TopToolBar topToolbar;

  public SubscribeInfolistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView driver,
      @NonNull EmptyExpection nodataExp, @NonNull ListView subscribeClassifyListview,
      @NonNull RecyclerView subscribeInfoListview, @NonNull LinearLayout subscribeLinear,
      @NonNull TopToolBar topToolbar) {
    // Stores the views exactly as passed, with no null checks; bind is the path that guarantees
    // each one was found.
    this.rootView = rootView;
    this.driver = driver;
    this.nodataExp = nodataExp;
    this.subscribeClassifyListview = subscribeClassifyListview;
    this.subscribeInfoListview = subscribeInfoListview;
    this.subscribeLinear = subscribeLinear;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeInfolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeInfolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater only uses the parent to build layout params; the root is attached by the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subscribe_infolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeInfolistBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.driver;
      ImageView driver = ViewBindings.findChildViewById(rootView, id);
      if (driver == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = ViewBindings.findChildViewById(rootView, id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.subscribe_classify_listview;
      // The class list is a plain ListView, while the info list below is a RecyclerView, so the
      // two must be given matching adapter types.
      ListView subscribeClassifyListview = ViewBindings.findChildViewById(rootView, id);
      if (subscribeClassifyListview == null) {
        break missingId;
      }

      id = R.id.subscribe_info_listview;
      RecyclerView subscribeInfoListview = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoListview == null) {
        break missingId;
      }

      id = R.id.subscribe_linear;
      LinearLayout subscribeLinear = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLinear == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      TopToolBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; any other root type throws a
      // ClassCastException.
      return new SubscribeInfolistBinding((RelativeLayout) rootView, driver, nodataExp,
          subscribeClassifyListview, subscribeInfoListview, subscribeLinear, topToolbar);
    }
    // For example, if only top_toolbar is absent, the five earlier lookups succeed, id ends as
    // R.id.top_toolbar, and the message reads "Missing required view with ID: " followed by its
    // package:id/top_toolbar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
