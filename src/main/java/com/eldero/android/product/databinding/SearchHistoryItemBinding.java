/*
 * Binds the search_history_item layout, a RelativeLayout root with a delete AppCompatImageView and
 * a history TextView, into one object. inflate creates the tree under an optional parent and
 * passes the root to bind, which checks both children before building the binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemDeleteIv;

  @NonNull
  public final TextView itemHistoryTv;

  /**
   * Stores the root and both children as given; bind is the path that checks them.
   */
  public SearchHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemDeleteIv, @NonNull TextView itemHistoryTv) {
    this.rootView = rootView;
    this.itemDeleteIv = itemDeleteIv;
    this.itemHistoryTv = itemHistoryTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the item's own view for bind; a non-null parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.id.item_delete_iv;
      AppCompatImageView itemDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_history_tv;
      TextView itemHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryTv == null) {
        break missingId;
      }

      // Reached when both lookups succeed, and rootView must be a RelativeLayout; if
      // item_history_tv were missing, id would equal R.id.item_history_tv and the exception below
      // would name it.
      return new SearchHistoryItemBinding((RelativeLayout) rootView, itemDeleteIv, itemHistoryTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
