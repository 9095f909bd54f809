/*
 * Binds the map fragment's web view and its back, forward and refresh image buttons to views in
 * the given layout, and clears all four fields on unbind.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LBSMapFragment_ViewBinding implements Unbinder {
  private LBSMapFragment target;

  @UiThread
  public LBSMapFragment_ViewBinding(LBSMapFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from source or the view has
    // another type. The layout must therefore keep all four ids with these types.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.gobackBtn = Utils.findRequiredViewAsType(source, R.id.webview_goback_btn, "field 'gobackBtn'", ImageView.class);
    target.forwordBtn = Utils.findRequiredViewAsType(source, R.id.webview_forword_btn, "field 'forwordBtn'", ImageView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.webview_refresh_btn, "field 'refreshBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LBSMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.webView = null;
    target.gobackBtn = null;
    target.forwordBtn = null;
    target.refreshBtn = null;
  }
}
