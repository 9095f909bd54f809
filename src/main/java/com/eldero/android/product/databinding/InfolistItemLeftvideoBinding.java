/*
 * Maps five children of the infolist_item_leftvideo layout, rooted at a RelativeLayout, onto typed
 * fields: a RelativeLayout container, an ImageView and three text views. inflate produces the tree
 * and hands it to bind. bind looks up the ids one by one and constructs the instance when all are
 * present; otherwise it throws for the first missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class InfolistItemLeftvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cast to RelativeLayout in bind, so the layout must declare this id on a RelativeLayout or
   * binding throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout cardInfolistItemLinear1;

  @NonNull
  public final ImageView infolistItemImage;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  public InfolistItemLeftvideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardInfolistItemLinear1, @NonNull ImageView infolistItemImage,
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

  /**
   * A null parent is accepted only with attachToParent false, since the true branch calls
   * parent.addView.
   */
  @NonNull
  public static InfolistItemLeftvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only shapes the layout params, and the
    // conditional addView below adds the view.
    View root = inflater.inflate(R.layout.infolist_item_leftvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemLeftvideoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Checks run in field order from card_infolist_item_linear1 to infolist_item_title; if
    // infolist_item_image and infolist_item_time are both missing, the message names
    // infolist_item_image.
    missingId: {
      id = R.id.card_infolist_item_linear1;
      RelativeLayout cardInfolistItemLinear1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardInfolistItemLinear1 == null) {
        break missingId;
      }

      id = R.id.infolist_item_image;
      ImageView infolistItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemImage == null) {
        break missingId;
      }

      id = R.id.infolist_item_source;
      TextView infolistItemSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemSource == null) {
        break missingId;
      }

      id = R.id.infolist_item_time;
      TextView infolistItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemTime == null) {
        break missingId;
      }

      id = R.id.infolist_item_title;
      TextView infolistItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      // Reached only with five non-null views; the root must be a RelativeLayout for the cast to
      // hold.
      return new InfolistItemLeftvideoBinding((RelativeLayout) rootView, cardInfolistItemLinear1,
          infolistItemImage, infolistItemSource, infolistItemTime, infolistItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
