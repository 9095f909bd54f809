/*
 * Holds public, non-final references to the views of a FrameLayout-rooted layout: text and image
 * views, linear and frame containers, a RelativeLayout, a SurfaceView and a ViewfinderView.
 * getRoot returns the rootView field. The class declares no constructor, inflate or bind method,
 * and llRoot is a field separate from rootView.
 */
package com.eldero.android.product.databinding;

import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

import com.eldero.android.product.tianjin.AliFace.qrcode.view.ViewfinderView;

public final class TjQrwithocrActivityBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  public TextView cancelTv;

  @NonNull
  public ImageView ewmIv;

  @NonNull
  public LinearLayout ewmLl;

  @NonNull
  public TextView ewmTv;

  @NonNull
  public FrameLayout llRoot;

  @NonNull
  public FrameLayout ocrFl;

  @NonNull
  public LinearLayout ocrLl;

  @NonNull
  public SurfaceView previewView;

  @NonNull
  public FrameLayout qrFl;

  @NonNull
  public ImageView sfzIv;

  @NonNull
  public TextView sfzTv;

  @NonNull
  public RelativeLayout topRl;

  @NonNull
  public ViewfinderView viewfinderView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
