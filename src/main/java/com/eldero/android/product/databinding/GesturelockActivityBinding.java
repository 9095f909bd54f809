/*
 * Binds the gesture lock screen from R.layout.gesturelock_activity. bind resolves a hint text view
 * and the Lock9View, then finds the toolbar view and wraps it in a TjGeneralTopLayoutBinding. It
 * stores all three with the LinearLayout root in final fields. The two inflate overloads differ
 * only in whether a parent is supplied and attached. A missing child is reported by its resource
 * name in a NullPointerException.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.login.gesturelock.Lock9View;

public final class GesturelockActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintDescTv;

  @NonNull
  public final Lock9View lock9View;

  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  /**
   * Receives the already-built toolbar binding, so nothing in this constructor depends on the
   * toolbar's inner views.
   */
  public GesturelockActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView hintDescTv,
      @NonNull Lock9View lock9View, @NonNull TjGeneralTopLayoutBinding toolbar) {
    this.rootView = rootView;
    this.hintDescTv = hintDescTv;
    this.lock9View = lock9View;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GesturelockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root keeps the default layout params the
    // inflater gives a parentless view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GesturelockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView below is the only place the root joins a
    // parent.
    View root = inflater.inflate(R.layout.gesturelock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GesturelockActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Three checks in order: hint_desc_tv, lock_9_view, toolbar. If lock_9_view is missing, the
    // message names it and the toolbar is never looked up.
    missingId: {
      id = R.id.hint_desc_tv;
      TextView hintDescTv = ViewBindings.findChildViewById(rootView, id);
      if (hintDescTv == null) {
        break missingId;
      }

      id = R.id.lock_9_view;
      Lock9View lock9View = ViewBindings.findChildViewById(rootView, id);
      if (lock9View == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Done only after the toolbar view was found, since a null view never reaches this line.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      // The root must be a LinearLayout here, unlike the gesture settings layout, whose root is
      // cast to RelativeLayout.
      return new GesturelockActivityBinding((LinearLayout) rootView, hintDescTv, lock9View, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
