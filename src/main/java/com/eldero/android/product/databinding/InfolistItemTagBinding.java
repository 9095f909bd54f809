/*
 * Binds the infolist_item_tag layout, a RelativeLayout root holding an ImageView, a LinearLayout
 * and three TextViews, to typed final fields. inflate creates the tree from that layout and passes
 * it to bind, which looks up each child by id in a fixed order and only then builds the binding.
 * The first id not found is turned into its resource name and thrown in a NullPointerException.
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

public final class InfolistItemTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infolistItemImage;

  @NonNull
  public final LinearLayout infolistItemLl;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final TextView itemTag;

  public InfolistItemTagBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView infolistItemImage, @NonNull LinearLayout infolistItemLl,
      @NonNull TextView infolistItemTime, @NonNull TextView infolistItemTitle,
      @NonNull TextView itemTag) {
    this.rootView = rootView;
    this.infolistItemImage = infolistItemImage;
    this.infolistItemLl = infolistItemLl;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.itemTag = itemTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; false keeps the view detached until the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.infolist_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemTagBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookup order decides which id is reported: if both infolist_item_time and item_tag are
    // absent, the block breaks at infolist_item_time and item_tag is never checked.
    missingId: {
      id = R.id.infolist_item_image;
      ImageView infolistItemImage = ViewBindings.findChildViewById(rootView, id);
      if (infolistItemImage == null) {
        break missingId;
      }

      id = R.id.infolist_item_ll;
      LinearLayout infolistItemLl = ViewBindings.findChildViewById(rootView, id);
      if (infolistItemLl == null) {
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

      id = R.id.item_tag;
      TextView itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      // All five references are non-null at this point; the root cast throws ClassCastException if
      // the view given to bind is not a RelativeLayout.
      return new InfolistItemTagBinding((RelativeLayout) rootView, infolistItemImage,
          infolistItemLl, infolistItemTime, infolistItemTitle, itemTag);
    }
    // getResourceName turns the integer id left by the break into a package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
