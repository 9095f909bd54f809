/*
 * Binds the home fragment's layout, R.layout.home_fragment, to four typed children: a
 * SmartRefreshLayout, the RecyclerView inside the screen, an EmptyExpection placeholder and a
 * HomeToolBar. inflate creates the tree, optionally adds it to a parent, and passes the root to
 * bind. bind resolves each child by id before building the binding around the RelativeLayout root.
 * The toolbar here is taken as a HomeToolBar widget directly, not wrapped in a nested binding as
 * in the gesture screens.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @NonNull
  public final RecyclerView homeRv;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final HomeToolBar toolbar;

  /**
   * Stores the resolved views as they are. All four fields are final, so a binding always refers
   * to the tree it was built from.
   */
  public HomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout homeRefreshLayout, @NonNull RecyclerView homeRv,
      @NonNull EmptyExpection nodataExp, @NonNull HomeToolBar toolbar) {
    this.rootView = rootView;
    this.homeRefreshLayout = homeRefreshLayout;
    this.homeRv = homeRv;
    this.nodataExp = nodataExp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attached gives the root layout params for that parent.
    // Attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups go home_refresh_layout, home_rv, nodata_exp, toolbar. With an empty layout the first
    // check already breaks, so the message names home_refresh_layout.
    missingId: {
      id = R.id.home_refresh_layout;
      SmartRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.home_rv;
      RecyclerView homeRv = ViewBindings.findChildViewById(rootView, id);
      if (homeRv == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = ViewBindings.findChildViewById(rootView, id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The id toolbar is shared by name with other layouts. In this one, the child must be a
      // HomeToolBar for the assignment to hold.
      HomeToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root cast needs a RelativeLayout.
      return new HomeFragmentBinding((RelativeLayout) rootView, homeRefreshLayout, homeRv,
          nodataExp, toolbar);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
