/*
 * Binds the finger_setting_activity layout: an ImageView, a TextView and a toolbar view under a
 * LinearLayout root. bind looks the three ids up in order and wraps the found toolbar view in a
 * TjGeneralTopLayoutBinding. A missing id ends bind with a NullPointerException naming it.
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

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class FingerSettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fingerSwitch;

  @NonNull
  public final TextView tipTv;

  /**
   * Holds a nested binding rather than a view; the toolbar view found by bind is what that binding
   * was built from.
   */
  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  public FingerSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fingerSwitch, @NonNull TextView tipTv,
      @NonNull TjGeneralTopLayoutBinding toolbar) {
    this.rootView = rootView;
    this.fingerSwitch = fingerSwitch;
    this.tipTv = tipTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so no parent.addView call can happen.
   */
  @NonNull
  public static FingerSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.finger_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerSettingActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.finger_switch;
      ImageView fingerSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fingerSwitch == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View with no cast; only its presence is checked here, and
      // TjGeneralTopLayoutBinding.bind receives it as is.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      return new FingerSettingActivityBinding((LinearLayout) rootView, fingerSwitch, tipTv,
          binding_toolbar);
    }
    // Because toolbar is the last lookup, reaching here with id equal to R.id.toolbar means the
    // first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
