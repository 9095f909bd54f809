/*
 * Looks up the two views of a login-way row by id and stores them in the holder's public fields,
 * failing at once if either view is absent or of the wrong type; unbind later clears those fields
 * again.
 */
package com.eldero.android.product.tianjin.login.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LoginWayAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LoginWayAdapter.ItemViewHolder target;

  @UiThread
  public LoginWayAdapter$ItemViewHolder_ViewBinding(LoginWayAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.way_iv = Utils.findRequiredViewAsType(source, R.id.way_iv, "field 'way_iv'", ImageView.class);
    target.way_name = Utils.findRequiredViewAsType(source, R.id.way_name, "field 'way_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWayAdapter.ItemViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.way_iv = null;
    target.way_name = null;
  }
}
