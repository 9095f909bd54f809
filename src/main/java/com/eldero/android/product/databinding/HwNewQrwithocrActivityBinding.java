/*
 * Offers a FrameLayout root through getRoot and public fields for the text, image and layout views
 * of the QR, face and OCR choices. All fields are public and non-final, so the views they point to
 * are whatever a holder assigns, and nothing in this class checks them.
 */
package com.eldero.android.product.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class HwNewQrwithocrActivityBinding implements ViewBinding {
  private FrameLayout rootView;

  public TextView cancelTv;

  public ImageView ewmIv;

  public LinearLayout ewmLl;

  public TextView ewmTv;

  public ImageView faceIv;

  public LinearLayout faceLl;

  public TextView faceTv;

  public LinearLayout ocrLl;

  public TextView picTv;

  public FrameLayout rim;

  public ImageView sfzIv;

  public TextView sfzTv;

  public RelativeLayout topRl;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

}
