/*
 * Inflates the customer camera layout and binds its six required child views: a capture text,
 * close and confirm images, another image, a result container and a camera preview. bind looks
 * them up in a fixed order, stops at the first absent one and throws a NullPointerException naming
 * it. A returned binding therefore has all fields non-null.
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
import androidx.camera.view.PreviewView;
import android.support.constraint.ConstraintLayout;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityCustomerCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The capture control is a TextView, not a button, and bind casts to this type.
   */
  @NonNull
  public final TextView cameraCapture;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView confirmIv;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout resultRl;

  /**
   * CameraX PreviewView found under the ID viewFinder.
   */
  @NonNull
  public final PreviewView viewFinder;

  public ActivityCustomerCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraCapture, @NonNull ImageView closeIv, @NonNull ImageView confirmIv,
      @NonNull ImageView imageView2, @NonNull RelativeLayout resultRl,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraCapture = cameraCapture;
    this.closeIv = closeIv;
    this.confirmIv = confirmIv;
    this.imageView2 = imageView2;
    this.resultRl = resultRl;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The flag is handled by addView below, which throws on a
    // null parent.
    View root = inflater.inflate(R.layout.activity_customer_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerCameraBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error: with camera_capture and viewFinder both absent,
      // camera_capture is reported.
      id = R.id.camera_capture;
      TextView cameraCapture = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cameraCapture == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_iv;
      ImageView confirmIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (confirmIv == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.result_rl;
      RelativeLayout resultRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultRl == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // All six lookups succeeded at this point, so every constructor argument is non-null.
      return new ActivityCustomerCameraBinding((ConstraintLayout) rootView, cameraCapture, closeIv,
          confirmIv, imageView2, resultRl, viewFinder);
    }
    // id still holds the failed ID from the break. getResourceName formats it as
    // package:type/entry and throws if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
