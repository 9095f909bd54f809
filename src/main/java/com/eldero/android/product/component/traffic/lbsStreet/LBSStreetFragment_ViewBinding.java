/*
 * Binds the street view fragment's panorama view field to its view in the given layout, typed as
 * StreetViewPanoramaView, and sets it back to null on unbind.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

public class LBSStreetFragment_ViewBinding implements Unbinder {
  private LBSStreetFragment target;

  @UiThread
  public LBSStreetFragment_ViewBinding(LBSStreetFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the street_view id is missing from source or that view is not a
    // StreetViewPanoramaView.
    target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.street_view, "field 'mPanoramaView'", StreetViewPanoramaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LBSStreetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanoramaView = null;
  }
}
