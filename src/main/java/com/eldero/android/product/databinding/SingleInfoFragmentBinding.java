/*
 * Wraps the single_info_fragment layout: inflate builds the tree and passes the root to bind,
 * which finds nodata_exp and webview_linearlayout by id. The root itself is also exposed as
 * rootRl, so that field and getRoot return the same object. A missing child stops bind with a
 * NullPointerException that names it.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public final class SingleInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final LinearLayout webviewLinearlayout;

  public SingleInfoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyExpection nodataExp, @NonNull RelativeLayout rootRl,
      @NonNull LinearLayout webviewLinearlayout) {
    this.rootView = rootView;
    this.nodataExp = nodataExp;
    this.rootRl = rootRl;
    this.webviewLinearlayout = webviewLinearlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.single_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleInfoFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.nodata_exp;
      EmptyExpection nodataExp = ViewBindings.findChildViewById(rootView, id);
      if (nodataExp == null) {
        break missingId;
      }

      // Needs no lookup, because this field is the root view itself; it can never be missing, only
      // of the wrong type.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.webview_linearlayout;
      LinearLayout webviewLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLinearlayout == null) {
        break missingId;
      }

      return new SingleInfoFragmentBinding((RelativeLayout) rootView, nodataExp, rootRl,
          webviewLinearlayout);
    }
    // Resolves the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
