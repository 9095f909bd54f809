/*
 * Binds the infolist_item_rightpic layout, a RelativeLayout root with one LinearLayout, one
 * ImageView and three TextViews, to typed final fields. Callers either use inflate, which builds
 * the tree and hands it to bind, or call bind on a tree they already hold. bind resolves every
 * child by id before the binding is created, so a binding returned from it never holds a null
 * view.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class InfolistItemRightpicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardInfolistItemLinear1;

  @NonNull
  public final ImageView infolistItemImage;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  public InfolistItemRightpicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardInfolistItemLinear1, @NonNull ImageView infolistItemImage,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle) {
    this.rootView = rootView;
    this.cardInfolistItemLinear1 = cardInfolistItemLinear1;
    this.infolistItemImage = infolistItemImage;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemRightpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view; the add happens below, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.infolist_item_rightpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any addView, so a layout missing an id is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static InfolistItemRightpicBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.card_infolist_item_linear1;
      LinearLayout cardInfolistItemLinear1 = ViewBindings.findChildViewById(rootView, id);
      if (cardInfolistItemLinear1 == null) {
        break missingId;
      }

      id = R.id.infolist_item_image;
      ImageView infolistItemImage = ViewBindings.findChildViewById(rootView, id);
      if (infolistItemImage == null) {
        break missingId;
      }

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

      // The cast comes only after all five lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-id error.
      return new InfolistItemRightpicBinding((RelativeLayout) rootView, cardInfolistItemLinear1,
          infolistItemImage, infolistItemSource, infolistItemTime, infolistItemTitle);
    }
    // id still holds the lookup that failed, so the message reads like "Missing required view with
    // ID: com.eldero.android.product:id/infolist_item_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
