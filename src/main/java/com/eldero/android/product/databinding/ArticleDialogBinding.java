/*
 * Holds references to a LinearLayout-rooted panel containing colour choices, a font-size seek bar,
 * a collect icon and several LinearLayout rows. getRoot returns the root field, and the public
 * fields are not final.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.android.product.widget.RaeSeekBar;

import viewbinding.ViewBinding;

public final class ArticleDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public TextView btnCancle;

  /**
   * The five colour options are separate fields rather than an array, so code handling them as a
   * group has to name each one in turn.
   */
  @NonNull
  public RelativeLayout color01;

  @NonNull
  public RelativeLayout color02;

  @NonNull
  public RelativeLayout color03;

  @NonNull
  public RelativeLayout color04;

  @NonNull
  public RelativeLayout color05;

  /**
   * Typed as the product's own RaeSeekBar widget, so callers get that class's members directly
   * without a cast.
   */
  @NonNull
  public RaeSeekBar fontSizeSeekbar;

  @NonNull
  public ImageView imgCollect;

  @NonNull
  public LinearLayout llFontColor;

  @NonNull
  public LinearLayout llFontSize;

  @NonNull
  public LinearLayout llTools;

  @NonNull
  public LinearLayout shareQq;

  @NonNull
  public LinearLayout shareQzone;

  @NonNull
  public LinearLayout shareWechat;

  @NonNull
  public LinearLayout shareWechatMoments;

  @NonNull
  public LinearLayout toolsCollect;

  @NonNull
  public LinearLayout toolsCopyLink;

  @NonNull
  public LinearLayout toolsFontColor;

  @NonNull
  public LinearLayout toolsFontSize;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
