/*
 * Looks up six views of a UserPhoneUpdatePass by id when constructed, and nulls the same fields in
 * unbind, releasing the views when the screen is torn down. Every lookup is required: a missing id
 * or a view of another class makes the constructor throw, naming the field from the quoted string.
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
public class UserPhoneUpdatePass_ViewBinding implements Unbinder {
  private UserPhoneUpdatePass target;

  @UiThread
  public UserPhoneUpdatePass_ViewBinding(UserPhoneUpdatePass target, View source) {
    this.target = target;

    // Apart from the confirm field, these ids are the ones UserPhoneRegisterTwo_ViewBinding binds,
    // so both screens' layouts must define them under these names.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'codeEdit'", JmEditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendCodeBtn'", Button.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    // The confirm field alone uses an update-specific id, user_updatepass_confirm.
    target.passwordConfirmEdit = Utils.findRequiredViewAsType(source, R.id.user_updatepass_confirm, "field 'passwordConfirmEdit'", JmEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhoneUpdatePass target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.codeEdit = null;
    target.sendCodeBtn = null;
    target.passwordEdit = null;
    target.passwordConfirmEdit = null;
    target.submitBtn = null;
    target.mTopToolBar = null;
  }
}
