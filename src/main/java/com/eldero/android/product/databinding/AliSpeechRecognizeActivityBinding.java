/*
 * Groups typed references to a RelativeLayout-rooted screen: two Buttons, a Switch, two TextViews
 * and a nested RelativeLayout. getRoot returns the root field, and the public fields are not
 * final, so callers can reassign them.
 */
package com.eldero.android.product.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class AliSpeechRecognizeActivityBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public Button buttonCancel;

  @NonNull
  public Button buttonStart;

  @NonNull
  public TextView kwsText;

  @NonNull
  public Switch vadSwitch;

  /**
   * A child RelativeLayout held apart from rootView even though both share a type.
   */
  @NonNull
  public RelativeLayout activityDemo;

  @NonNull
  public TextView textView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
