/*
 * Connects the login screen's account and password inputs, password-reset link, login and register
 * buttons and top bar to views found in the supplied layout, and clears them on unbind. The
 * constructor needs that layout to exist already, and the fields are null again after unbind.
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
public class UserCommonLogin_ViewBinding implements Unbinder {
  private UserCommonLogin target;

  @UiThread
  public UserCommonLogin_ViewBinding(UserCommonLogin target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has a
    // different type, so all six ids must stay in the layout.
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'updateBtn'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.user_register_btn, "field 'registerBtn'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommonLogin target = this.target;
    // Target is cleared before the fields, so a second unbind throws rather than repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEdit = null;
    target.passwordEdit = null;
    target.updateBtn = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.mTopBar = null;
  }
}
