/*
 * Binds the street view activity's top toolbar field to its view in the given layout on
 * construction, and sets it back to null on unbind.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class LBSStreetActivity_ViewBinding implements Unbinder {
  private LBSStreetActivity target;

  @UiThread
  public LBSStreetActivity_ViewBinding(LBSStreetActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LBSStreetActivity target = this.target;
    // Throws on a repeated unbind, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
