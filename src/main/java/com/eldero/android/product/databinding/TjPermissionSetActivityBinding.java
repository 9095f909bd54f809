/*
 * Holds a TextView field and a LinearLayout root that getRoot returns. The class declares no
 * constructor, inflate or bind method, and neither field is final.
 */
package com.eldero.android.product.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import viewbinding.ViewBinding;

public final class TjPermissionSetActivityBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public TextView setTv;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
