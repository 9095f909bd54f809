/*
 * Holds a banner layout's root RelativeLayout, indicator LinearLayout and CustomViewPager as plain
 * non-final fields; getRoot returns whatever root is stored.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import viewbinding.ViewBinding;

import com.eldero.android.product.widget.mzbanner.CustomViewPager;

public final class MzBannerEffectLayoutBinding implements ViewBinding {
  private RelativeLayout rootView;

  public LinearLayout bannerIndicatorContainer;

  public CustomViewPager mzbannerVp;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
