/*
 * Binds the infolist_item_nopic layout, rooted at a RelativeLayout, to three text views. inflate
 * creates the tree and calls bind. bind finds infolist_item_content, infolist_item_time and
 * infolist_item_title in that order and builds the instance only if all three exist; otherwise it
 * throws naming the first one missing.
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

public final class InfolistItemNopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infolistItemContent;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  public InfolistItemNopicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infolistItemContent, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle) {
    this.rootView = rootView;
    this.infolistItemContent = infolistItemContent;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static InfolistItemNopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still lends layout
    // params, and attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.infolist_item_nopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemNopicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.infolist_item_content;
      // The cast throws ClassCastException if this id belongs to a view that is not a TextView;
      // only null leads to the break.
      TextView infolistItemContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infolistItemContent == null) {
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

      // The cast needs the layout's top view to be a RelativeLayout.
      return new InfolistItemNopicBinding((RelativeLayout) rootView, infolistItemContent,
          infolistItemTime, infolistItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
