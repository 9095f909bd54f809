/*
 * Binds the infolist_new_fragment layout, a LinearLayout root holding a SmartRefreshLayout, a
 * RecyclerView, a TopPromptMessage, an EmptyExpection, a HomeToolBar and an included search_rl
 * view, to typed final fields. bind resolves each id in order. search_rl is found as a plain View
 * and immediately wrapped by SearchInputBinding.bind, so that field holds a nested binding rather
 * than the view. inflate creates the tree and hands it to bind, and any missing id surfaces as a
 * NullPointerException naming it.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class InfolistNewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout infoRefreshLayout;

  @NonNull
  public final RecyclerView infoRv;

  @NonNull
  public final TopPromptMessage listTopmessage;

  @NonNull
  public final EmptyExpection nodataExp;

  /**
   * Nested binding for the search_rl subtree; the views inside it are reached through this object.
   */
  @NonNull
  public final SearchInputBinding searchRl;

  @NonNull
  public final HomeToolBar toolbar;

  public InfolistNewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout infoRefreshLayout, @NonNull RecyclerView infoRv,
      @NonNull TopPromptMessage listTopmessage, @NonNull EmptyExpection nodataExp,
      @NonNull SearchInputBinding searchRl, @NonNull HomeToolBar toolbar) {
    this.rootView = rootView;
    this.infoRefreshLayout = infoRefreshLayout;
    this.infoRv = infoRv;
    this.listTopmessage = listTopmessage;
    this.nodataExp = nodataExp;
    this.searchRl = searchRl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; the conditional add below needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.infolist_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistNewFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.info_refresh_layout;
      SmartRefreshLayout infoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.info_rv;
      RecyclerView infoRv = ViewBindings.findChildViewById(rootView, id);
      if (infoRv == null) {
        break missingId;
      }

      id = R.id.list_topmessage;
      TopPromptMessage listTopmessage = ViewBindings.findChildViewById(rootView, id);
      if (listTopmessage == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = ViewBindings.findChildViewById(rootView, id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.search_rl;
      View searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }
      // The nested bind runs before toolbar is looked up, so any exception it throws propagates
      // first, even when toolbar is also absent.
      SearchInputBinding binding_searchRl = SearchInputBinding.bind(searchRl);

      id = R.id.toolbar;
      HomeToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The raw search_rl View is not kept; only its binding wrapper is passed on. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new InfolistNewFragmentBinding((LinearLayout) rootView, infoRefreshLayout, infoRv,
          listTopmessage, nodataExp, binding_searchRl, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
