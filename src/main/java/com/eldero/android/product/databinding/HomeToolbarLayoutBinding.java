/*
 * Gives access to the home toolbar layout: a RelativeLayout root returned by getRoot and public
 * fields for its image and text views. The fields are public and non-final, so any code holding
 * the binding can set or replace them.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.AppCompatImageView;
import viewbinding.ViewBinding;

public final class HomeToolbarLayoutBinding implements ViewBinding {
  private RelativeLayout rootView;

  public AppCompatImageView homeMessageIv;

  public AppCompatImageView homeScanIv;

  public AppCompatImageView homeSearchIv;

  public RelativeLayout homeToolbarRl;

  public TextView topAppnameTv;

  public ImageView topNavigationIv;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

}
