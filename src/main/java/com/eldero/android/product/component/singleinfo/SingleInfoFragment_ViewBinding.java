/*
 * Butter Knife binding for SingleInfoFragment. The constructor finds the LinearLayout and
 * EmptyExpection by id in the inflated view and assigns them to the fragment's fields, and unbind
 * sets those fields to null.
 */
package com.eldero.android.product.component.singleinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public class SingleInfoFragment_ViewBinding implements Unbinder {
  private SingleInfoFragment target;

  @UiThread
  public SingleInfoFragment_ViewBinding(SingleInfoFragment target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleInfoFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.nodataExp = null;
  }
}
