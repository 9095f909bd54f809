/*
 * Binds five views of the fingerprint login screen from the inflated root into the activity's
 * public fields: the header, the back row, the login-name text, the fingerprint icon and the
 * switch-method text. unbind clears them again.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FingerLoginActivity_ViewBinding implements Unbinder {
  private FingerLoginActivity target;

  @UiThread
  public FingerLoginActivity_ViewBinding(FingerLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or is not the expected widget type.
    // A layout that drops one of these ids therefore fails at bind time.
    target.login_bg_rl = Utils.findRequiredViewAsType(source, R.id.login_bg_rl, "field 'login_bg_rl'", RelativeLayout.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);
    target.loginname_tv = Utils.findRequiredViewAsType(source, R.id.loginname_tv, "field 'loginname_tv'", TextView.class);
    target.fingerPrint_iv = Utils.findRequiredViewAsType(source, R.id.fingerPrint_iv, "field 'fingerPrint_iv'", ImageView.class);
    target.switch_tv = Utils.findRequiredViewAsType(source, R.id.switch_tv, "field 'switch_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerLoginActivity target = this.target;
    // The target is cleared before the fields, so unbind works only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_bg_rl = null;
    target.top_ll = null;
    target.loginname_tv = null;
    target.fingerPrint_iv = null;
    target.switch_tv = null;
  }
}
