/*
 * Holds typed references to five children of the infolist_item_notice layout, rooted at a
 * RelativeLayout: two image views, a plain View and two text views. inflate builds the tree and
 * passes it to bind. bind resolves each id in order and constructs the instance when all five are
 * found; otherwise it throws for the first id that is absent.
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

public final class InfolistItemNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemArrawIv;

  @NonNull
  public final ImageView itemIconIv;

  /**
   * Typed as View, so any view class may carry this id; bind applies no cast to it.
   */
  @NonNull
  public final View itemLineView;

  @NonNull
  public final TextView itemTitleOneTv;

  @NonNull
  public final TextView itemTitleTwoTv;

  public InfolistItemNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemArrawIv, @NonNull ImageView itemIconIv, @NonNull View itemLineView,
      @NonNull TextView itemTitleOneTv, @NonNull TextView itemTitleTwoTv) {
    this.rootView = rootView;
    this.itemArrawIv = itemArrawIv;
    this.itemIconIv = itemIconIv;
    this.itemLineView = itemLineView;
    this.itemTitleOneTv = itemTitleOneTv;
    this.itemTitleTwoTv = itemTitleTwoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static InfolistItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; a non-null parent still provides layout params,
    // and addView below attaches on request.
    View root = inflater.inflate(R.layout.infolist_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // The first missing id stops the search. If item_arraw_iv is absent, none of the other four
    // views is looked up and the message names item_arraw_iv.
    missingId: {
      id = R.id.item_arraw_iv;
      ImageView itemArrawIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemArrawIv == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      ImageView itemIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_line_view;
      // Unlike the other lookups, this one has no cast, so only a missing view can fail this step.
      View itemLineView = ViewBindings.findChildViewById(rootView, id);
      if (itemLineView == null) {
        break missingId;
      }

      id = R.id.item_title_one_tv;
      TextView itemTitleOneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitleOneTv == null) {
        break missingId;
      }

      id = R.id.item_title_two_tv;
      TextView itemTitleTwoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTwoTv == null) {
        break missingId;
      }

      return new InfolistItemNoticeBinding((RelativeLayout) rootView, itemArrawIv, itemIconIv,
          itemLineView, itemTitleOneTv, itemTitleTwoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
