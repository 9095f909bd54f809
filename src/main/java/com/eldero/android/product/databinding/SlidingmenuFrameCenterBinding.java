/*
 * Wraps the slidingmenu_frame_center layout, whose root is a RelativeLayout. Both inflate
 * overloads build the tree and pass the root to bind. Bind finds three children by id,
 * asBtn_debug, main_fram and update_version, in that order, and passes them to the constructor.
 * The first child not found ends bind with a NullPointerException that carries its resource name,
 * so a binding always holds all three views.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.AttachSideButton;
import com.eldero.android.product.widget.UpdateVersionView;

public final class SlidingmenuFrameCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AttachSideButton asBtnDebug;

  @NonNull
  public final FrameLayout mainFram;

  @NonNull
  public final UpdateVersionView updateVersion;

  public SlidingmenuFrameCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull AttachSideButton asBtnDebug, @NonNull FrameLayout mainFram,
      @NonNull UpdateVersionView updateVersion) {
    this.rootView = rootView;
    this.asBtnDebug = asBtnDebug;
    this.mainFram = mainFram;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingmenuFrameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingmenuFrameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to LayoutInflater; the root is added below instead, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.slidingmenu_frame_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingmenuFrameCenterBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.asBtn_debug;
      AttachSideButton asBtnDebug = ViewBindings.findChildViewById(rootView, id);
      if (asBtnDebug == null) {
        break missingId;
      }

      id = R.id.main_fram;
      FrameLayout mainFram = ViewBindings.findChildViewById(rootView, id);
      if (mainFram == null) {
        break missingId;
      }

      id = R.id.update_version;
      UpdateVersionView updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      // Casting the root requires the layout's root to be a RelativeLayout; any other root throws
      // a ClassCastException.
      return new SlidingmenuFrameCenterBinding((RelativeLayout) rootView, asBtnDebug, mainFram,
          updateVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
