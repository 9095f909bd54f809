/*
 * Holds references to a banner layout's root RelativeLayout, its indicator LinearLayout and a
 * CustomViewPager in non-final fields; getRoot returns the stored root.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import viewbinding.ViewBinding;

import com.eldero.android.product.widget.mzbanner.CustomViewPager;

public final class MzBannerNormalLayoutBinding implements ViewBinding {
  private RelativeLayout rootView;

  public LinearLayout bannerIndicatorContainer;

  public CustomViewPager mzbannerVp;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
