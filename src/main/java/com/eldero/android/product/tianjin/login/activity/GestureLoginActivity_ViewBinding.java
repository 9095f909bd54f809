/*
 * Looks up seven views of the gesture login screen inside a given layout root and stores them into
 * the activity's fields, then clears those fields on unbind. The constructor must run on the UI
 * thread after the layout exists. unbind may run only once, because it nulls the stored target and
 * a second call throws IllegalStateException.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.login.gesturelock.Lock9View;

public class GestureLoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; null after unbind, which marks the bindings as
   * cleared.
   */
  private GestureLoginActivity target;

  @UiThread
  public GestureLoginActivity_ViewBinding(GestureLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the requested class, so a layout change that drops or retypes a view fails here.
    target.login_bg_rl = Utils.findRequiredViewAsType(source, R.id.login_bg_rl, "field 'login_bg_rl'", RelativeLayout.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);
    target.loginname_tv = Utils.findRequiredViewAsType(source, R.id.loginname_tv, "field 'loginname_tv'", TextView.class);
    target.hintDescTv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'hintDescTv'", TextView.class);
    target.lock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'lock9View'", Lock9View.class);
    target.switch_tv = Utils.findRequiredViewAsType(source, R.id.switch_tv, "field 'switch_tv'", TextView.class);
    target.forget_gest = Utils.findRequiredViewAsType(source, R.id.forget_gest, "field 'forget_gest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is caught by the check above.
    this.target = null;

    // Dropping these references lets the activity release the layout's views after teardown.
    target.login_bg_rl = null;
    target.top_ll = null;
    target.loginname_tv = null;
    target.hintDescTv = null;
    target.lock9View = null;
    target.switch_tv = null;
    target.forget_gest = null;
  }
}
