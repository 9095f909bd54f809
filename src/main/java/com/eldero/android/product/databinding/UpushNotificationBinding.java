/*
 * Holds a RelativeLayout root, returned by getRoot, plus two RelativeLayout containers, two
 * ImageViews and two TextViews as public fields. The class declares no constructor, inflate or
 * bind method, and none of the fields is final.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class UpushNotificationBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public ImageView notificationLargeIcon1;

  @NonNull
  public ImageView notificationLargeIcon2;

  @NonNull
  public TextView notificationText;

  @NonNull
  public TextView notificationTitle;

  @NonNull
  public RelativeLayout upushNotification1;

  @NonNull
  public RelativeLayout upushNotification2;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
