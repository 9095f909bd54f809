/*
 * Wraps a layout whose root is a JZVideoPlayerStandard. getRoot returns the rootView field, which
 * is separate from the jcvideo field of the same type.
 */
package com.eldero.android.product.databinding;

import androidx.annotation.NonNull;

import cn.jzvd.JZVideoPlayerStandard;

import viewbinding.ViewBinding;

public final class ArticleVideoBinding implements ViewBinding {
  @NonNull
  private JZVideoPlayerStandard rootView;

  @NonNull
  public JZVideoPlayerStandard jcvideo;

  @Override
  @NonNull
  public JZVideoPlayerStandard getRoot() {
    return rootView;
  }
}
