/*
 * Binds the gesture settings screen from R.layout.gesture_setting_activity. Four children are
 * plain views found by id. A fifth, the toolbar, is found as a View and then handed to
 * TjGeneralTopLayoutBinding.bind, so this binding holds a nested binding for that part of the
 * tree. inflate and the one-argument overload both end in bind. bind either returns a complete
 * binding with the RelativeLayout root or throws, naming the first missing id.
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

public final class GestureSettingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gestureSwitch;

  @NonNull
  public final LinearLayout gestureUpdateLl;

  @NonNull
  public final TextView tipTv;

  /**
   * Holds a binding object for the toolbar subtree, not the toolbar view itself; its views are
   * reached through this nested binding.
   */
  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  @NonNull
  public final ImageView topIv;

  public GestureSettingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gestureSwitch, @NonNull LinearLayout gestureUpdateLl,
      @NonNull TextView tipTv, @NonNull TjGeneralTopLayoutBinding toolbar,
      @NonNull ImageView topIv) {
    this.rootView = rootView;
    this.gestureSwitch = gestureSwitch;
    this.gestureUpdateLl = gestureUpdateLl;
    this.tipTv = tipTv;
    this.toolbar = toolbar;
    this.topIv = topIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GestureSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which suits a root that the caller installs
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GestureSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root can get matching layout params; attachment is left to
    // the check below.
    View root = inflater.inflate(R.layout.gesture_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GestureSettingActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.gesture_switch;
      ImageView gestureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gestureSwitch == null) {
        break missingId;
      }

      id = R.id.gesture_update_ll;
      LinearLayout gestureUpdateLl = ViewBindings.findChildViewById(rootView, id);
      if (gestureUpdateLl == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The toolbar is checked like any other child first, so a missing toolbar is reported with
      // its own id before any nested binding is attempted.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Builds the nested binding from the found toolbar view. This happens between the tip_tv and
      // top_iv checks, so it runs even when top_iv turns out to be missing.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      // This lookup comes after the nested bind. If top_iv is missing, id is R.id.top_iv when the
      // block is left.
      id = R.id.top_iv;
      ImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      // The nested binding, not the raw toolbar view, goes to the constructor; the root must be a
      // RelativeLayout.
      return new GestureSettingActivityBinding((RelativeLayout) rootView, gestureSwitch,
          gestureUpdateLl, tipTv, binding_toolbar, topIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
