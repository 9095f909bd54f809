/*
 * Binds the infolist_item_onlytitle layout, rooted at a RelativeLayout, to its single
 * infolistItemTitle text view. inflate builds the tree and calls bind. bind looks up
 * infolist_item_title and constructs the instance, or throws naming that id when it is missing.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class InfolistItemOnlytitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infolistItemTitle;

  public InfolistItemOnlytitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infolistItemTitle) {
    this.rootView = rootView;
    this.infolistItemTitle = infolistItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls
   * parent.addView.
   */
  @NonNull
  public static InfolistItemOnlytitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.infolist_item_onlytitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemOnlytitleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.infolist_item_title;
      TextView infolistItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a RelativeLayout.
      return new InfolistItemOnlytitleBinding((RelativeLayout) rootView, infolistItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
