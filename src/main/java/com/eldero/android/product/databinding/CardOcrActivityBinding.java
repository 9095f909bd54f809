/*
 * Inflates or wraps the card_ocr_activity layout and exposes its CameraView and controls as final
 * fields. inflate builds the tree without attaching it, then optionally adds it to the parent.
 * bind then finds ten required children by id in a fixed order, and the constructor stores them
 * beside the RelativeLayout root that getRoot returns. A missing child makes bind throw, so any
 * binding returned by bind holds every view.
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
import com.yj.android.cameraview.CameraView;

public final class CardOcrActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library CameraView, so if the layout declares another view class under
   * camera_view, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView captureClose;

  @NonNull
  public final ImageView captureFlashlight;

  @NonNull
  public final ImageView captureModeChange;

  @NonNull
  public final TextView handWriting;

  @NonNull
  public final ImageView shutter;

  /**
   * Held only as a plain View, so callers needing a subclass must cast it.
   */
  @NonNull
  public final View shutterEffect;

  @NonNull
  public final ImageView turn;

  @NonNull
  public final TextView tvCustomViewMode;

  @NonNull
  public final TextView tvCustomViewPhoto;

  /**
   * Assigns the views as given with no checks; only bind verifies that each was actually found.
   */
  public CardOcrActivityBinding(@NonNull RelativeLayout rootView, @NonNull CameraView cameraView,
      @NonNull ImageView captureClose, @NonNull ImageView captureFlashlight,
      @NonNull ImageView captureModeChange, @NonNull TextView handWriting,
      @NonNull ImageView shutter, @NonNull View shutterEffect, @NonNull ImageView turn,
      @NonNull TextView tvCustomViewMode, @NonNull TextView tvCustomViewPhoto) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.captureClose = captureClose;
    this.captureFlashlight = captureFlashlight;
    this.captureModeChange = captureModeChange;
    this.handWriting = handWriting;
    this.shutter = shutter;
    this.shutterEffect = shutterEffect;
    this.turn = turn;
    this.tvCustomViewMode = tvCustomViewMode;
    this.tvCustomViewPhoto = tvCustomViewPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOcrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attaching separately gives the root the parent's LayoutParams
    // while keeping the returned view the layout root, which bind expects.
    View root = inflater.inflate(R.layout.card_ocr_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOcrActivityBinding bind(@NonNull View rootView) {
    // Kept outside the block so it still holds the failing id after a break.
    int id;
    // A null lookup breaks straight to the throw, skipping the remaining lookups. For example, if
    // capture_close and turn are both absent, the break at capture_close fires first, and the
    // message names capture_close alone.
    missingId: {
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.capture_close;
      ImageView captureClose = ViewBindings.findChildViewById(rootView, id);
      if (captureClose == null) {
        break missingId;
      }

      id = R.id.capture_flashlight;
      ImageView captureFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (captureFlashlight == null) {
        break missingId;
      }

      id = R.id.capture_mode_change;
      ImageView captureModeChange = ViewBindings.findChildViewById(rootView, id);
      if (captureModeChange == null) {
        break missingId;
      }

      id = R.id.hand_writing;
      TextView handWriting = ViewBindings.findChildViewById(rootView, id);
      if (handWriting == null) {
        break missingId;
      }

      id = R.id.shutter;
      ImageView shutter = ViewBindings.findChildViewById(rootView, id);
      if (shutter == null) {
        break missingId;
      }

      id = R.id.shutter_effect;
      View shutterEffect = ViewBindings.findChildViewById(rootView, id);
      if (shutterEffect == null) {
        break missingId;
      }

      id = R.id.turn;
      ImageView turn = ViewBindings.findChildViewById(rootView, id);
      if (turn == null) {
        break missingId;
      }

      id = R.id.tv_custom_view_mode;
      TextView tvCustomViewMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomViewMode == null) {
        break missingId;
      }

      id = R.id.tv_custom_view_photo;
      TextView tvCustomViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomViewPhoto == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view error.
      return new CardOcrActivityBinding((RelativeLayout) rootView, cameraView, captureClose,
          captureFlashlight, captureModeChange, handWriting, shutter, shutterEffect, turn,
          tvCustomViewMode, tvCustomViewPhoto);
    }
    // getResourceName resolves the id through the root's Resources and returns the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
