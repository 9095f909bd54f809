/*
 * Holds references to a ScrollView root and views inside it in non-final fields. These are a
 * second ScrollView, a Button, several TextViews, an ImageView, a LinearLayout and a
 * RelativeLayout. getRoot returns the stored root.
 */
package com.eldero.android.product.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import viewbinding.ViewBinding;

public final class ProductMineFragmentBinding implements ViewBinding {
  private ScrollView rootView;

  public ScrollView addScrollview;

  public Button homeRightLogout;

  public TextView homeRightUserName;

  public TextView mineFeedbackTv;

  public TextView mineMessageTv;

  public TextView mineMyfavorTv;

  public TextView mineOfflinedownloadTv;

  public TextView mineSettingTv;

  public TextView mineSubscribeTv;

  public ImageView mineUserAvatar;

  public LinearLayout userAvatarLinear;

  public RelativeLayout userAvatarRl;

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
