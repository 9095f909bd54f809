/*
 * Binds six views of a UserPhoneLogin by resource id when the binding is built, and sets the same
 * six fields back to null in unbind. Each lookup goes through findRequiredViewAsType, which throws
 * if the id is absent from the layout or the view is not of the requested class. A layout change
 * therefore shows up as a crash when the screen binds, not as a null field later.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * ButterKnife binding of the screen's @BindView fields (as the annotation processor writes it).
 */
public class UserPhoneLogin_ViewBinding implements Unbinder {
  private UserPhoneLogin target;

  @UiThread
  public UserPhoneLogin_ViewBinding(UserPhoneLogin target, View source) {
    this.target = target;

    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
    // registerBtn and updatePassBtn are bound as TextView, not Button, so the layout may use plain
    // text views for them.
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.user_register_txt, "field 'registerBtn'", TextView.class);
    target.updatePassBtn = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'updatePassBtn'", TextView.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhoneLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind works only once; the second call throws because the first set target to null.
    this.target = null;

    target.accountEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.updatePassBtn = null;
    target.mTopToolBar = null;
  }
}
