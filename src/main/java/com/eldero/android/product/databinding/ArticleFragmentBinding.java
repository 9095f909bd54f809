/*
 * Holds references to a RelativeLayout-rooted screen that combines a ScrollView, colour and size
 * selectors, and bottom action rows. It also includes a custom top bar, a custom empty-state
 * widget and a ViewStub for video. getRoot returns the root field, and the public fields are not
 * final.
 */
package com.eldero.android.product.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;

import viewbinding.ViewBinding;

public final class ArticleFragmentBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public ScrollView articleSv;

  @NonNull
  public LinearLayout bgBtn;

  /**
   * The five colour options and the six size TextViews are individual fields, so grouped handling
   * must list each one.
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

  @NonNull
  public TextView commentNumTxt;

  @NonNull
  public LinearLayout contentBottom;

  @NonNull
  public ImageView contentCollect;

  @NonNull
  public TextView contentComment;

  @NonNull
  public View contentLine;

  @NonNull
  public LinearLayout contentShare;

  @NonNull
  public LinearLayout fontSet;

  @NonNull
  public LinearLayout iscommentr1;

  @NonNull
  public LinearLayout llColor;

  @NonNull
  public LinearLayout llContentCollect;

  @NonNull
  public LinearLayout llTextSize;

  /**
   * Typed as the EmptyExpection widget from the expection package, so its own members are
   * reachable straight from this field.
   */
  @NonNull
  public EmptyExpection nodataExp;

  /**
   * A RelativeLayout separate from rootView; getRoot returns rootView, never this field.
   */
  @NonNull
  public RelativeLayout rootRl;

  @NonNull
  public TextView size01;

  @NonNull
  public TextView size02;

  @NonNull
  public TextView size03;

  @NonNull
  public TextView size04;

  @NonNull
  public TextView size05;

  @NonNull
  public TextView size06;

  @NonNull
  public JmTopBar topToolbar;

  /**
   * Held as the ViewStub itself. By ViewStub's standard behaviour, inflating it replaces the stub
   * in the hierarchy, and this field then no longer refers to on-screen content.
   */
  @NonNull
  public ViewStub videoViewstub;

  @NonNull
  public View view;

  @NonNull
  public LinearLayout voiceBtn;

  @NonNull
  public LinearLayout webviewLinearlayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
