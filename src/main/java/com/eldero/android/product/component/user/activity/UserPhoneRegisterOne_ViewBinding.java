/*
 * Wires the phone field, the send-code button and the top bar of a UserPhoneRegisterOne from its
 * inflated view, and clears them on unbind. The quoted field names appear only in the exception
 * message that a missing or mistyped view produces.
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
public class UserPhoneRegisterOne_ViewBinding implements Unbinder {
  private UserPhoneRegisterOne target;

  @UiThread
  public UserPhoneRegisterOne_ViewBinding(UserPhoneRegisterOne target, View source) {
    this.target = target;

    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.user_register_phone, "field 'phoneEdit'", JmEditText.class);
    // The send-code button id here is user_sendcode_btn, while UserPhoneRegisterTwo and
    // UserPhoneUpdatePass look up sendcode_btn.
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.user_sendcode_btn, "field 'sendCodeBtn'", Button.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhoneRegisterOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means a repeated unbind throws rather than clearing again.
    this.target = null;

    target.phoneEdit = null;
    target.sendCodeBtn = null;
    target.mTopToolBar = null;
  }
}
