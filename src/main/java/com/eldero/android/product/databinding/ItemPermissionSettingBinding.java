/*
 * Binds the item_permission_setting layout, a LinearLayout root with an ImageView, two
 * LinearLayouts and three TextViews, to typed final fields. Callers either inflate the layout
 * through inflate, which passes the new tree to bind, or bind an existing tree. bind looks up six
 * ids in a fixed order and builds the binding only when all six are found, reporting the first
 * absent one by resource name in a NullPointerException.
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

public final class ItemPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPermissionArrow;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llPermissionTitle;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final TextView tvPermissionName;

  @NonNull
  public final TextView tvPermissionStatus;

  /**
   * Stores the references unchecked; only bind guarantees that they are non-null.
   */
  public ItemPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPermissionArrow, @NonNull LinearLayout llPermission,
      @NonNull LinearLayout llPermissionTitle, @NonNull TextView tvPermissionDesc,
      @NonNull TextView tvPermissionName, @NonNull TextView tvPermissionStatus) {
    this.rootView = rootView;
    this.ivPermissionArrow = ivPermissionArrow;
    this.llPermission = llPermission;
    this.llPermissionTitle = llPermissionTitle;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionName = tvPermissionName;
    this.tvPermissionStatus = tvPermissionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new view detached while the inflater still uses parent for layout params;
    // the add below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any addView, so a layout missing a child is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemPermissionSettingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // If tv_permission_desc and tv_permission_status are both missing, the block breaks at
    // tv_permission_desc, and that is the id the message names.
    missingId: {
      id = R.id.iv_permission_arrow;
      ImageView ivPermissionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionArrow == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_permission_title;
      LinearLayout llPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_name;
      TextView tvPermissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionName == null) {
        break missingId;
      }

      id = R.id.tv_permission_status;
      TextView tvPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionStatus == null) {
        break missingId;
      }

      // The cast happens after all six lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemPermissionSettingBinding((LinearLayout) rootView, ivPermissionArrow,
          llPermission, llPermissionTitle, tvPermissionDesc, tvPermissionName, tvPermissionStatus);
    }
    // Resolves the saved integer id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
