/*
 * Inflates the ID card camera layout and binds its twelve required child views, one of them a
 * nested toolbar binding, into final fields. bind looks up each ID in a fixed order and stops at
 * the first one that is absent. It then throws a NullPointerException that names that resource.
 * Both inflate overloads end in bind, so a layout that lacks any of these IDs never yields a
 * binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityCameraIdcardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final RelativeLayout cameraPreviewRl;

  @NonNull
  public final ImageView ivAlbum;

  /**
   * Named like an image but typed as a LinearLayout, and bind casts the found view to this type.
   */
  @NonNull
  public final LinearLayout ivCamera;

  @NonNull
  public final ImageView ivCameraPreview;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final RelativeLayout previewRl;

  @NonNull
  public final ImageView resultCancel;

  @NonNull
  public final RelativeLayout resultRl;

  @NonNull
  public final ImageView resultSure;

  /**
   * Plain View, so any view type under status_bar is accepted without a cast.
   */
  @NonNull
  public final View statusBar;

  /**
   * Nested binding built by TjGeneralTopLayoutBinding.bind from the view with ID toolbar, not the
   * raw view.
   */
  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  /**
   * Stores the views as given, and callers normally reach it through bind, which makes sure none
   * of them is null.
   */
  public ActivityCameraIdcardBinding(@NonNull RelativeLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull RelativeLayout cameraPreviewRl,
      @NonNull ImageView ivAlbum, @NonNull LinearLayout ivCamera,
      @NonNull ImageView ivCameraPreview, @NonNull ImageView ivFocus,
      @NonNull RelativeLayout previewRl, @NonNull ImageView resultCancel,
      @NonNull RelativeLayout resultRl, @NonNull ImageView resultSure, @NonNull View statusBar,
      @NonNull TjGeneralTopLayoutBinding toolbar) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cameraPreviewRl = cameraPreviewRl;
    this.ivAlbum = ivAlbum;
    this.ivCamera = ivCamera;
    this.ivCameraPreview = ivCameraPreview;
    this.ivFocus = ivFocus;
    this.previewRl = previewRl;
    this.resultCancel = resultCancel;
    this.resultRl = resultRl;
    this.resultSure = resultSure;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The flag is handled by the explicit addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_idcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraIdcardBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the error names the first
      // in this sequence, e.g. cameraPreview before iv_album.
      id = R.id.cameraPreview;
      PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_preview_rl;
      RelativeLayout cameraPreviewRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewRl == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      LinearLayout ivCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera_preview;
      ImageView ivCameraPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPreview == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.preview_rl;
      RelativeLayout previewRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewRl == null) {
        break missingId;
      }

      id = R.id.result_cancel;
      ImageView resultCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resultCancel == null) {
        break missingId;
      }

      id = R.id.result_rl;
      RelativeLayout resultRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultRl == null) {
        break missingId;
      }

      id = R.id.result_sure;
      ImageView resultSure = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resultSure == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any error inside the nested bind comes out from here, after all eleven views above were
      // found.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      // The cast needs the root itself to be a RelativeLayout, and any other type throws
      // ClassCastException.
      return new ActivityCameraIdcardBinding((RelativeLayout) rootView, cameraPreview,
          cameraPreviewRl, ivAlbum, ivCamera, ivCameraPreview, ivFocus, previewRl, resultCancel,
          resultRl, resultSure, statusBar, binding_toolbar);
    }
    // This is reached only through a break, so id holds the first missing ID. getResourceName
    // gives its full package:type/entry name and throws if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
