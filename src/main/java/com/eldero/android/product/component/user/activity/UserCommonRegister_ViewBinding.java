/*
 * Connects the registration screen's top bar, email, nickname, password and confirm-password
 * inputs and submit button to views in the supplied layout, then nulls each of them on unbind. The
 * fields hold views only while bound, so screen code that runs after unbind finds null.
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
public class UserCommonRegister_ViewBinding implements Unbinder {
  private UserCommonRegister target;

  @UiThread
  public UserCommonRegister_ViewBinding(UserCommonRegister target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    // Lookups throw, naming the field, when an id is missing or the view is not the expected type,
    // so all six ids must exist under source.
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.user_register_email, "field 'emailEdit'", JmEditText.class);
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.user_register_nickname, "field 'nicknameEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", JmEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommonRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    this.target = null;

    target.mTopToolBar = null;
    target.emailEdit = null;
    target.nicknameEdit = null;
    target.passwordEdit = null;
    target.confirmEdit = null;
    target.submitBtn = null;
  }
}
