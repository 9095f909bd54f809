/*
 * Wraps the search_infolist layout so callers reach its fifteen child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and then hands the
 * root to bind, which finds each child by id and passes them all to the constructor. A binding
 * only exists once every child was found; otherwise bind throws before any object is made. The
 * root must be a RelativeLayout, because bind casts it to that type.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchInfolistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearHistoryTv;

  @NonNull
  public final LinearLayout historyLl;

  @NonNull
  public final SmartRefreshLayout infoRefreshLayout;

  @NonNull
  public final RecyclerView infoRv;

  @NonNull
  public final TextView pleaseMessage;

  @NonNull
  public final LinearLayout proRelLayout;

  @NonNull
  public final TextView proText;

  @NonNull
  public final ProgressBar progressbarloading;

  @NonNull
  public final ImageView searchBackIv;

  @NonNull
  public final EditTextWithDelete searchEt;

  @NonNull
  public final RecyclerView searchHistoryRv;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final LinearLayout searchTopLl;

  @NonNull
  public final TextView searchTv;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that ensures none of
   * them is null.
   */
  public SearchInfolistBinding(@NonNull RelativeLayout rootView, @NonNull TextView clearHistoryTv,
      @NonNull LinearLayout historyLl, @NonNull SmartRefreshLayout infoRefreshLayout,
      @NonNull RecyclerView infoRv, @NonNull TextView pleaseMessage,
      @NonNull LinearLayout proRelLayout, @NonNull TextView proText,
      @NonNull ProgressBar progressbarloading, @NonNull ImageView searchBackIv,
      @NonNull EditTextWithDelete searchEt, @NonNull RecyclerView searchHistoryRv,
      @NonNull AppCompatImageView searchIv, @NonNull RelativeLayout searchRl,
      @NonNull LinearLayout searchTopLl, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.clearHistoryTv = clearHistoryTv;
    this.historyLl = historyLl;
    this.infoRefreshLayout = infoRefreshLayout;
    this.infoRv = infoRv;
    this.pleaseMessage = pleaseMessage;
    this.proRelLayout = proRelLayout;
    this.proText = proText;
    this.progressbarloading = progressbarloading;
    this.searchBackIv = searchBackIv;
    this.searchEt = searchEt;
    this.searchHistoryRv = searchHistoryRv;
    this.searchIv = searchIv;
    this.searchRl = searchRl;
    this.searchTopLl = searchTopLl;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root is not attached, and
   * LayoutInflater has no parent from which to build layout params for it.
   */
  @NonNull
  public static SearchInfolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInfolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params that suit it; attaching
    // is always left to the explicit addView below. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.search_infolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInfolistBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Any break skips the return at the end of the block and falls through to the throw below, so
    // the method never returns a partial binding.
    missingId: {
      id = R.id.clear_history_tv;
      TextView clearHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryTv == null) {
        break missingId;
      }

      id = R.id.history_ll;
      LinearLayout historyLl = ViewBindings.findChildViewById(rootView, id);
      if (historyLl == null) {
        break missingId;
      }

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

      id = R.id.please_message;
      TextView pleaseMessage = ViewBindings.findChildViewById(rootView, id);
      if (pleaseMessage == null) {
        break missingId;
      }

      id = R.id.proRelLayout;
      LinearLayout proRelLayout = ViewBindings.findChildViewById(rootView, id);
      if (proRelLayout == null) {
        break missingId;
      }

      id = R.id.proText;
      TextView proText = ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.progressbarloading;
      ProgressBar progressbarloading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarloading == null) {
        break missingId;
      }

      id = R.id.search_back_iv;
      ImageView searchBackIv = ViewBindings.findChildViewById(rootView, id);
      if (searchBackIv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditTextWithDelete searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_history_rv;
      RecyclerView searchHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      AppCompatImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.search_top_ll;
      LinearLayout searchTopLl = ViewBindings.findChildViewById(rootView, id);
      if (searchTopLl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new SearchInfolistBinding((RelativeLayout) rootView, clearHistoryTv, historyLl,
          infoRefreshLayout, infoRv, pleaseMessage, proRelLayout, proText, progressbarloading,
          searchBackIv, searchEt, searchHistoryRv, searchIv, searchRl, searchTopLl, searchTv);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
