package com.eldero.android.product.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

// Only declares the views; nothing in this class assigns them.
public final class InfolistStaggeredItemBinding implements ViewBinding {
  private LinearLayout rootView;

  public LinearLayout newsList;

  public ImageView newsPic;

  public TextView newsTitle;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
