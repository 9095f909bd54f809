/*
 * Binds the finger_print_activity layout: six child views under a RelativeLayout root, namely a
 * nested RelativeLayout and LinearLayout, an ImageView and three TextViews. inflate builds the
 * tree, and bind fetches each child by id in a fixed order. The first missing child ends bind with
 * a NullPointerException naming that id. The final fields make the binding fixed once built.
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

public final class FingerPrintActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fingerPrintIv;

  @NonNull
  public final RelativeLayout loginBgRl;

  @NonNull
  public final TextView loginnameTv;

  @NonNull
  public final TextView moreArrawIv;

  @NonNull
  public final TextView switchTv;

  @NonNull
  public final LinearLayout topLl;

  /**
   * Stores each view as passed, without null or type checks.
   */
  public FingerPrintActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fingerPrintIv, @NonNull RelativeLayout loginBgRl,
      @NonNull TextView loginnameTv, @NonNull TextView moreArrawIv, @NonNull TextView switchTv,
      @NonNull LinearLayout topLl) {
    this.rootView = rootView;
    this.fingerPrintIv = fingerPrintIv;
    this.loginBgRl = loginBgRl;
    this.loginnameTv = loginnameTv;
    this.moreArrawIv = moreArrawIv;
    this.switchTv = switchTv;
    this.topLl = topLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attach.
   */
  @NonNull
  public static FingerPrintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerPrintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; any
    // attach to parent is done afterwards with parent.addView.
    View root = inflater.inflate(R.layout.finger_print_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerPrintActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.fingerPrint_iv;
      ImageView fingerPrintIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintIv == null) {
        break missingId;
      }

      id = R.id.login_bg_rl;
      RelativeLayout loginBgRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginBgRl == null) {
        break missingId;
      }

      id = R.id.loginname_tv;
      TextView loginnameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginnameTv == null) {
        break missingId;
      }

      id = R.id.more_arraw_iv;
      // This id is cast to TextView, so the view under more_arraw_iv must be a TextView, or the
      // cast throws ClassCastException.
      TextView moreArrawIv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreArrawIv == null) {
        break missingId;
      }

      id = R.id.switch_tv;
      TextView switchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchTv == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a RelativeLayout, or the cast
      // throws.
      return new FingerPrintActivityBinding((RelativeLayout) rootView, fingerPrintIv, loginBgRl,
          loginnameTv, moreArrawIv, switchTv, topLl);
    }
    // Example: with top_ll absent but the other five present, id holds R.id.top_ll at the break,
    // and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
