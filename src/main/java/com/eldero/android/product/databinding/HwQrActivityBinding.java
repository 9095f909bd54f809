/*
 * Binds the QR scanning screen from R.layout.hw_qr_activity. bind resolves seven children,
 * including the back image, the flush button, the rim frame and the scan area. It stores them with
 * the FrameLayout root in final fields, so later code can reach them without further lookups. The
 * one-argument inflate builds the tree with no parent. The three-argument form can also add it to
 * a container before binding. If a child id is absent, bind throws a NullPointerException naming
 * that id's resource.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class HwQrActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final ImageView flushBtn;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final ImageView scanArea;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Accepts the seven children and the root as given. It performs no lookups, so callers other
   * than bind must resolve these from a single hw_qr_activity tree.
   */
  public HwQrActivityBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backImg,
      @NonNull TextView btnTv, @NonNull ImageView flushBtn, @NonNull FrameLayout rim,
      @NonNull ImageView scanArea, @NonNull TextView titleTv, @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnTv = btnTv;
    this.flushBtn = flushBtn;
    this.rim = rim;
    this.scanArea = scanArea;
    this.titleTv = titleTv;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so addView is never reached on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added at most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.hw_qr_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root added just above stays in the parent.
    return bind(root);
  }

  @NonNull
  public static HwQrActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Seven checks, in the order back_img, btn_tv, flush_btn, rim, scan_area, title_tv, top_rl. If
    // only scan_area were absent, the first three children and rim would be found, title_tv and
    // top_rl would be skipped, and the message would name scan_area.
    missingId: {
      id = R.id.back_img;
      // The child with back_img must be an AppCompatImageView, because the assignment fixes that
      // type.
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_tv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.flush_btn;
      ImageView flushBtn = ViewBindings.findChildViewById(rootView, id);
      if (flushBtn == null) {
        break missingId;
      }

      id = R.id.rim;
      // rim is a FrameLayout found inside the FrameLayout root; it is a separate child from the
      // root itself.
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.scan_area;
      ImageView scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the root cast requires the layout root to be a
      // FrameLayout.
      return new HwQrActivityBinding((FrameLayout) rootView, backImg, btnTv, flushBtn, rim,
          scanArea, titleTv, topRl);
    }
    // Turns the failing numeric id into its resource name, so the message names the layout entry
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
