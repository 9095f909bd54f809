/*
 * Declares a binding type for a layout with a LinearLayout root and paired left and right image,
 * container and text fields, where getRoot returns the private root field.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

// Only declares the views; nothing in this class assigns them.
public final class InfolistItemTwopicBinding implements ViewBinding {
  private LinearLayout rootView;

  public ImageView leftImageView;

  public LinearLayout leftLinear;

  public TextView leftTv;

  public ImageView rightImageView;

  public LinearLayout rightLinear;

  public TextView rightTv;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
