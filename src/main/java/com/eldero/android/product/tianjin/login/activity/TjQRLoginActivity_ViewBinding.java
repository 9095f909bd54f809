/*
 * Binds the four views of the QR-login confirmation screen into its activity fields and clears
 * them again. The constructor resolves each id with Butter Knife's required-view helpers, which
 * throw on a missing id or wrong class. unbind() nulls the fields once.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TjQRLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards.
   */
  private TjQRLoginActivity target;

  @UiThread
  public TjQRLoginActivity_ViewBinding(TjQRLoginActivity target, View source) {
    this.target = target;

    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.pc_login_btn = Utils.findRequiredViewAsType(source, R.id.pc_login_btn, "field 'pc_login_btn'", ImageView.class);
    target.pc_login_cancel = Utils.findRequiredViewAsType(source, R.id.pc_login_cancel, "field 'pc_login_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjQRLoginActivity target = this.target;
    // Calling unbind() twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_iv = null;
    target.title_tv = null;
    target.pc_login_btn = null;
    target.pc_login_cancel = null;
  }
}
