/*
 * Binds the item_site_list layout, a RelativeLayout root with two ImageViews and a TextView, to
 * typed final fields. inflate creates the tree and passes it to bind, which resolves three ids in
 * order and builds the binding only if every one is found; otherwise the first missing id is
 * thrown by name in a NullPointerException.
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
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class ItemSiteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView siteCheckIv;

  @NonNull
  public final TextView siteNameTv;

  @NonNull
  public final ImageView siteRightIv;

  public ItemSiteListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView siteCheckIv,
      @NonNull TextView siteNameTv, @NonNull ImageView siteRightIv) {
    this.rootView = rootView;
    this.siteCheckIv = siteCheckIv;
    this.siteNameTv = siteNameTv;
    this.siteRightIv = siteRightIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only; the add below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_site_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // If site_name_tv is absent, the block exits there with id set to R.id.site_name_tv, and
    // site_right_iv is never looked up.
    missingId: {
      id = R.id.site_check_iv;
      ImageView siteCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (siteCheckIv == null) {
        break missingId;
      }

      id = R.id.site_name_tv;
      TextView siteNameTv = ViewBindings.findChildViewById(rootView, id);
      if (siteNameTv == null) {
        break missingId;
      }

      id = R.id.site_right_iv;
      ImageView siteRightIv = ViewBindings.findChildViewById(rootView, id);
      if (siteRightIv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after all
      // three lookups have succeeded.
      return new ItemSiteListBinding((RelativeLayout) rootView, siteCheckIv, siteNameTv,
          siteRightIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
