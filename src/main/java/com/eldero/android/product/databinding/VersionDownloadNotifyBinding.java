/*
 * Groups four views and a root as public, mutable, nullable fields with no inflate or bind. Every
 * field starts null, and getRoot returns null until a caller assigns rootView.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import viewbinding.ViewBinding;

public final class VersionDownloadNotifyBinding implements ViewBinding {
  /**
   * Not final and not set by any code here, so whatever code builds the binding must assign it
   * before getRoot is used.
   */
  @Nullable
  public RelativeLayout rootView;

  @Nullable
  public ImageView notifyImage;

  @Nullable
  public ProgressBar notifyPb;

  @Nullable
  public TextView notifyTv;

  @Nullable
  public RelativeLayout updateLayout;

  @Override
  public RelativeLayout getRoot() {
    // Returns the field as it is, which may be null, even though the other bindings return a
    // non-null root.
    return rootView;
  }
}
