/*
 * Binds the infolist_item_threepic layout, whose LinearLayout root holds three ImageViews, three
 * TextViews and two nested LinearLayouts, to typed final fields. inflate builds the tree from that
 * layout resource and delegates to bind, and bind can also wrap a tree obtained elsewhere. Eight
 * ids are resolved one after another, and the binding is created only when every one is found, so
 * fields obtained through bind are never null. The first unresolved id is reported by resource
 * name in a NullPointerException.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class InfolistItemThreepicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final LinearLayout itemTimeLl;

  @NonNull
  public final LinearLayout normalImage;

  /**
   * No argument is checked here; a direct caller can pass null despite the annotations, which bind
   * avoids by constructing only after every lookup succeeds.
   */
  public InfolistItemThreepicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle, @NonNull LinearLayout itemTimeLl,
      @NonNull LinearLayout normalImage) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.itemTimeLl = itemTimeLl;
    this.normalImage = normalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemThreepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout params and leaves the
    // add to the branch below.
    View root = inflater.inflate(R.layout.infolist_item_threepic, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemThreepicBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // With eight checks, a tree lacking both imageView2 and normal_image stops at imageView2; id
    // then holds R.id.imageView2 and the remaining six lookups never run.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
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

      id = R.id.item_time_ll;
      LinearLayout itemTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeLl == null) {
        break missingId;
      }

      id = R.id.normal_image;
      LinearLayout normalImage = ViewBindings.findChildViewById(rootView, id);
      if (normalImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed; a root of another
      // type throws ClassCastException here.
      return new InfolistItemThreepicBinding((LinearLayout) rootView, imageView1, imageView2,
          imageView3, infolistItemSource, infolistItemTime, infolistItemTitle, itemTimeLl,
          normalImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
