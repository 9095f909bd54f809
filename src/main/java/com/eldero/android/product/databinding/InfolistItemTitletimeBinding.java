/*
 * Binds the infolist_item_titletime layout, a RelativeLayout root with three TextViews and a
 * nested RelativeLayout, to typed final fields. inflate produces the tree and passes it to bind,
 * which checks four ids in order and builds the binding only if all are present. A missing id is
 * reported by its resource name through a NullPointerException.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class InfolistItemTitletimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final RelativeLayout itemRl;

  public InfolistItemTitletimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle, @NonNull RelativeLayout itemRl) {
    this.rootView = rootView;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.itemRl = itemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemTitletimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only for layout params; attaching, if requested,
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.infolist_item_titletime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a tree missing a child is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static InfolistItemTitletimeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Of the four ids, the earliest missing one is reported: if both infolist_item_title and
    // item_rl are absent, the message names infolist_item_title.
    missingId: {
      id = R.id.infolist_item_source;
      TextView infolistItemSource = ViewBindings.findChildViewById(rootView, id);
      if (infolistItemSource == null) {
        break missingId;
      }

      id = R.id.infolist_item_time;
      TextView infolistItemTime = ViewBindings.findChildViewById(rootView, id);
      if (infolistItemTime == null) {
        break missingId;
      }

      id = R.id.infolist_item_title;
      TextView infolistItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      id = R.id.item_rl;
      RelativeLayout itemRl = ViewBindings.findChildViewById(rootView, id);
      if (itemRl == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a RelativeLayout, even though
      // all four children were found.
      return new InfolistItemTitletimeBinding((RelativeLayout) rootView, infolistItemSource,
          infolistItemTime, infolistItemTitle, itemRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
