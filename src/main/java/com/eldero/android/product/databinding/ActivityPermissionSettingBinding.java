/*
 * Binds the activity_permission_setting layout: a LinearLayout root with a RecyclerView and a
 * toolbar that is itself bound through TjPermissionSettingTopLayoutBinding. inflate creates the
 * view tree and delegates to bind. bind checks the views in order and either returns the populated
 * binding or throws, naming the first id it could not find.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityPermissionSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvPermission;

  /**
   * Holds the nested binding rather than the raw toolbar view, so the toolbar's own children are
   * reached through that binding's fields.
   */
  public final TjPermissionSettingTopLayoutBinding toolbar;

  public ActivityPermissionSettingBinding(LinearLayout rootView,
      RecyclerView rvPermission, TjPermissionSettingTopLayoutBinding toolbar) {
    this.rootView = rootView;
    this.rvPermission = rvPermission;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPermissionSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPermissionSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_permission;
      RecyclerView rvPermission = ViewBindings.findChildViewById(rootView, id);
      if (rvPermission == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is looked up first as a plain View, then wrapped; any failure in the nested
      // bind, for views inside the toolbar, surfaces from this call rather than from the null
      // check above.
      TjPermissionSettingTopLayoutBinding binding_toolbar = TjPermissionSettingTopLayoutBinding.bind(toolbar);

      return new ActivityPermissionSettingBinding((LinearLayout) rootView, rvPermission,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
