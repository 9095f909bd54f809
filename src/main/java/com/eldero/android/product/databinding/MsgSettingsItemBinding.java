/*
 * Binds the msg_settings_item layout. inflate builds the view tree and hands its root to bind,
 * which looks up four required child views by id in a fixed order. When all four are found, bind
 * wraps them with the root in a new binding. The first missing child stops bind with a
 * NullPointerException naming that id, so callers get either a complete binding or an exception.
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

public final class MsgSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView msgSettingDesTv;

  @NonNull
  public final ImageView msgSettingIcon;

  @NonNull
  public final ImageView msgSettingIv;

  @NonNull
  public final TextView msgSettingTv;

  public MsgSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView msgSettingDesTv, @NonNull ImageView msgSettingIcon,
      @NonNull ImageView msgSettingIv, @NonNull TextView msgSettingTv) {
    this.rootView = rootView;
    this.msgSettingDesTv = msgSettingDesTv;
    this.msgSettingIcon = msgSettingIcon;
    this.msgSettingIv = msgSettingIv;
    this.msgSettingTv = msgSettingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attachment is false here and done by hand below, so when attachToParent is true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.msg_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSettingsItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the lines after it, with id still
    // holding the id that failed. Only a full set of views reaches the return inside.
    missingId: {
      id = R.id.msg_setting_des_tv;
      TextView msgSettingDesTv = ViewBindings.findChildViewById(rootView, id);
      if (msgSettingDesTv == null) {
        break missingId;
      }

      id = R.id.msg_setting_icon;
      ImageView msgSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgSettingIcon == null) {
        break missingId;
      }

      id = R.id.msg_setting_iv;
      ImageView msgSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (msgSettingIv == null) {
        break missingId;
      }

      id = R.id.msg_setting_tv;
      TextView msgSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (msgSettingTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new MsgSettingsItemBinding((RelativeLayout) rootView, msgSettingDesTv, msgSettingIcon,
          msgSettingIv, msgSettingTv);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the absent view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
