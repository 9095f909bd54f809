/*
 * Binds the gesture-login screen. inflate creates the tree from R.layout.gesture_login_activity,
 * and bind resolves nine children under it: text views, the Lock9View, two layouts and a plain
 * divider View. These are frozen into final fields next to the RelativeLayout root. The
 * one-argument inflate is a shortcut for inflating with no parent and no attachment, as for a
 * screen whose root is set directly rather than added to a container. A missing child makes bind
 * throw a NullPointerException carrying that child's resource name.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.login.gesturelock.Lock9View;

public final class GestureLoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forgetGest;

  @NonNull
  public final TextView hintDescTv;

  @NonNull
  public final Lock9View lock9View;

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

  @NonNull
  public final View viewLineTwo;

  /**
   * Takes views that bind has already resolved and keeps them unchanged. viewLineTwo is typed as a
   * plain View, so no widget-specific calls are available on it through this field.
   */
  public GestureLoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forgetGest, @NonNull TextView hintDescTv, @NonNull Lock9View lock9View,
      @NonNull RelativeLayout loginBgRl, @NonNull TextView loginnameTv,
      @NonNull TextView moreArrawIv, @NonNull TextView switchTv, @NonNull LinearLayout topLl,
      @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.forgetGest = forgetGest;
    this.hintDescTv = hintDescTv;
    this.lock9View = lock9View;
    this.loginBgRl = loginBgRl;
    this.loginnameTv = loginnameTv;
    this.moreArrawIv = moreArrawIv;
    this.switchTv = switchTv;
    this.topLl = topLl;
    this.viewLineTwo = viewLineTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GestureLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from. The false flag
    // keeps the three-argument path away from addView, which would need a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GestureLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true. The parent is joined
    // afterwards by addView, so the root is added exactly once.
    View root = inflater.inflate(R.layout.gesture_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind builds. If a child is missing, the exception comes from bind after the
    // root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static GestureLoginActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Nine lookups run in source order. Each success leaves its local for the constructor call,
    // and each failure leaves id set to the failing entry. For example, if top_ll is missing, the
    // seven views before it were found, view_line_two is never checked, and id equals R.id.top_ll.
    missingId: {
      id = R.id.forget_gest;
      TextView forgetGest = ViewBindings.findChildViewById(rootView, id);
      if (forgetGest == null) {
        break missingId;
      }

      id = R.id.hint_desc_tv;
      TextView hintDescTv = ViewBindings.findChildViewById(rootView, id);
      if (hintDescTv == null) {
        break missingId;
      }

      id = R.id.lock_9_view;
      // The layout id lock_9_view must be a Lock9View; the assignment fixes that type for the
      // found child.
      Lock9View lock9View = ViewBindings.findChildViewById(rootView, id);
      if (lock9View == null) {
        break missingId;
      }

      id = R.id.login_bg_rl;
      RelativeLayout loginBgRl = ViewBindings.findChildViewById(rootView, id);
      if (loginBgRl == null) {
        break missingId;
      }

      id = R.id.loginname_tv;
      TextView loginnameTv = ViewBindings.findChildViewById(rootView, id);
      if (loginnameTv == null) {
        break missingId;
      }

      id = R.id.more_arraw_iv;
      TextView moreArrawIv = ViewBindings.findChildViewById(rootView, id);
      if (moreArrawIv == null) {
        break missingId;
      }

      id = R.id.switch_tv;
      TextView switchTv = ViewBindings.findChildViewById(rootView, id);
      if (switchTv == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      // Any view type is accepted here, so this check only needs the id to be present.
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Needs every lookup above to have returned non-null, and needs the root to be a
      // RelativeLayout for the cast.
      return new GestureLoginActivityBinding((RelativeLayout) rootView, forgetGest, hintDescTv,
          lock9View, loginBgRl, loginnameTv, moreArrawIv, switchTv, topLl, viewLineTwo);
    }
    // The message comes from the failing id's resource name, not from the field name, so it
    // matches what the layout declares.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
