/*
 * Holds typed references to a camera preview, an outline image, a tips label and a top bar with
 * left and title texts, and returns the relative layout kept as root.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvetia.camera.view.FOSCameraPreview;

import viewbinding.ViewBinding;

public final class ASilentDetBinding implements ViewBinding {
  private RelativeLayout rootView;

  public FOSCameraPreview cameraView;

  public ImageView aFaceIvOutline;

  public RelativeLayout actFaceCollectLlTop;

  public TextView aFaceCollectTvTips;

  public TextView lTopTvLeft;

  public TextView lTopTvTitle;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

}
