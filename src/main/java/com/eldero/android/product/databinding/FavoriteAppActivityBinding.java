/*
 * Binds the favorite_app_activity layout: a SmartRefreshLayout, a RecyclerView and a top bar under
 * a RelativeLayout root. Either inflate overload builds the tree and calls bind. bind finds the
 * three views by id and builds an immutable binding, or throws a NullPointerException naming the
 * first id not found.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class FavoriteAppActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout favoriteRefreshLayout;

  @NonNull
  public final RecyclerView favoriteRv;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Takes the views as given without checking them; bind is the path that checks each one first.
   */
  public FavoriteAppActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout favoriteRefreshLayout, @NonNull RecyclerView favoriteRv,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.favoriteRefreshLayout = favoriteRefreshLayout;
    this.favoriteRv = favoriteRv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FavoriteAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself; adding it to
    // parent afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order refresh layout, list, top bar; the first null result from findChildViewById
   * decides which id the error names.
   */
  @NonNull
  public static FavoriteAppActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.favorite_refresh_layout;
      SmartRefreshLayout favoriteRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoriteRefreshLayout == null) {
        break missingId;
      }

      id = R.id.favorite_rv;
      RecyclerView favoriteRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteRv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout throws ClassCastException if bind is given a view
      // of another type.
      return new FavoriteAppActivityBinding((RelativeLayout) rootView, favoriteRefreshLayout,
          favoriteRv, topToolbar);
    }
    // Example: a tree with the refresh layout but without favorite_rv breaks after the second
    // lookup, so the message names favorite_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
