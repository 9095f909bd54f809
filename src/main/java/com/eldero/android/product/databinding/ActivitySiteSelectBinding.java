/*
 * Binds activity_site_select, a RelativeLayout root with an EmptyExpection view, two RecyclerViews
 * and a JmTopBar. Either inflate overload builds the tree and passes it to bind. bind resolves the
 * four views in declaration order and constructs the binding only when all of them are found.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import android.support.v7.widget.RecyclerView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivitySiteSelectBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EmptyExpection nodataExp;

  public final RecyclerView siteRl;

  public final RecyclerView siteSortRl;

  public final JmTopBar topToolbar;

  public ActivitySiteSelectBinding(RelativeLayout rootView,
      EmptyExpection nodataExp, RecyclerView siteRl,
      RecyclerView siteSortRl, JmTopBar topToolbar) {
    this.rootView = rootView;
    this.nodataExp = nodataExp;
    this.siteRl = siteRl;
    this.siteSortRl = siteSortRl;
    this.topToolbar = topToolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySiteSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySiteSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is still passed when not attaching so the inflater can use it for the root's
    // layout parameters; the view is attached only through addView below.
    View root = inflater.inflate(R.layout.activity_site_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySiteSelectBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that came back null;
    // for example, if nodata_exp is found but site_rl is not, the exception message ends with the
    // resource name of site_rl, and top_toolbar is never searched.
    missingId: {
      id = R.id.nodata_exp;
      EmptyExpection nodataExp = ViewBindings.findChildViewById(rootView, id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.site_rl;
      RecyclerView siteRl = ViewBindings.findChildViewById(rootView, id);
      if (siteRl == null) {
        break missingId;
      }

      id = R.id.siteSort_rl;
      RecyclerView siteSortRl = ViewBindings.findChildViewById(rootView, id);
      if (siteSortRl == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      return new ActivitySiteSelectBinding((RelativeLayout) rootView, nodataExp, siteRl,
          siteSortRl, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
