/*
 * Holds typed references to eight child views of the infolist_item_leftonerighttwo layout, whose
 * root is a RelativeLayout. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and either calls the constructor or throws on the first id it
 * cannot find. The instance keeps no state beyond the final references set once in the
 * constructor.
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

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Every reference is final and non-null, because bind calls the constructor only after all eight
 * lookups succeed.
 */
public final class InfolistItemLeftonerighttwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigimage;

  @NonNull
  public final LinearLayout infolistItemContentRl;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final LinearLayout normalImage;

  @NonNull
  public final ImageView small1;

  @NonNull
  public final ImageView small2;

  public InfolistItemLeftonerighttwoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bigimage, @NonNull LinearLayout infolistItemContentRl,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle, @NonNull LinearLayout normalImage,
      @NonNull ImageView small1, @NonNull ImageView small2) {
    this.rootView = rootView;
    this.bigimage = bigimage;
    this.infolistItemContentRl = infolistItemContentRl;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.normalImage = normalImage;
    this.small1 = small1;
    this.small2 = small2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent may be null only when attachToParent is false; otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static InfolistItemLeftonerighttwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies its layout params; attaching, when asked, happens just below.
    View root = inflater.inflate(R.layout.infolist_item_leftonerighttwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemLeftonerighttwoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Each step sets id before the lookup and leaves on null, so the first missing view in this
    // order is the one reported. If small1 and small2 were both absent, the message names small1
    // and small2 is never looked up.
    missingId: {
      id = R.id.bigimage;
      // A view with this id that is not an ImageView makes the cast throw ClassCastException
      // instead of taking the break.
      ImageView bigimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bigimage == null) {
        break missingId;
      }

      id = R.id.infolist_item_content_rl;
      LinearLayout infolistItemContentRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemContentRl == null) {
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

      id = R.id.normal_image;
      LinearLayout normalImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (normalImage == null) {
        break missingId;
      }

      id = R.id.small1;
      ImageView small1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (small1 == null) {
        break missingId;
      }

      id = R.id.small2;
      ImageView small2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (small2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast requires the root itself
      // to be a RelativeLayout.
      return new InfolistItemLeftonerighttwoBinding((RelativeLayout) rootView, bigimage,
          infolistItemContentRl, infolistItemSource, infolistItemTime, infolistItemTitle,
          normalImage, small1, small2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
