/*
 * Assigns the six view fields that a UserPhoneRegisterTwo uses for code entry, password,
 * confirmation and submit from its inflated layout, then clears them on unbind. Binding must
 * happen after the layout is set, because every lookup is required and throws when an id is
 * missing or has the wrong view class. unbind must happen at most once.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * ButterKnife binding of the screen's @BindView fields (as the annotation processor writes it).
 */
public class UserPhoneRegisterTwo_ViewBinding implements Unbinder {
  private UserPhoneRegisterTwo target;

  @UiThread
  public UserPhoneRegisterTwo_ViewBinding(UserPhoneRegisterTwo target, View source) {
    this.target = target;

    // These user_register_ ids and sendcode_btn are also looked up by
    // UserPhoneUpdatePass_ViewBinding; only the confirm field differs, being
    // user_register_confirm_password here.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'codeEdit'", JmEditText.class);
    target.sendcodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendcodeBtn'", Button.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", JmEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhoneRegisterTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second call fails at the check above.
    this.target = null;

    target.codeEdit = null;
    target.sendcodeBtn = null;
    target.passwordEdit = null;
    target.confirmEdit = null;
    target.submitBtn = null;
    target.mTopToolBar = null;
  }
}
