/*
 * Holds references for one comment row under a LinearLayout root: text views named for name, time,
 * content, client type and address, and a head ImageView. It also holds the commentItemParise
 * group of a LinearLayout, an ImageView and a TextView, and getRoot returns the stored root field.
 */
package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class CommentListItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public TextView commentItemAddress;

  @NonNull
  public TextView commentItemClienttype;

  @NonNull
  public TextView commentItemContent;

  @NonNull
  public ImageView commentItemHead;

  @NonNull
  public TextView commentItemName;

  @NonNull
  public LinearLayout commentItemParise;

  @NonNull
  public ImageView commentItemPariseimg;

  @NonNull
  public TextView commentItemParisenum;

  @NonNull
  public TextView commentItemTime;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
