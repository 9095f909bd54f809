/*
 * Holds a LinearLayout root, returned by getRoot, and a single public ImageView field. The class
 * declares no constructor, inflate or bind method, and neither field is final.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class UpushBarImageNotificationBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public ImageView notificationBarImage;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
