/*
 * Wraps the user_phone_register_writepass layout, a LinearLayout root with a send-code Button, a
 * JmTopBar, three JmEditText fields and a submit Button. inflate turns the layout into views and
 * hands the root to bind. bind requires every one of the six children and fills the public final
 * fields from them. Once built, the binding never changes, so a reinflated layout needs a new
 * binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class UserPhoneRegisterWritepassBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendcodeBtn;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userRegisterCode;

  @NonNull
  public final JmEditText userRegisterConfirmPassword;

  @NonNull
  public final JmEditText userRegisterPassword;

  @NonNull
  public final Button userRegisterSubmit;

  public UserPhoneRegisterWritepassBinding(@NonNull LinearLayout rootView,
      @NonNull Button sendcodeBtn, @NonNull JmTopBar topToolbar,
      @NonNull JmEditText userRegisterCode, @NonNull JmEditText userRegisterConfirmPassword,
      @NonNull JmEditText userRegisterPassword, @NonNull Button userRegisterSubmit) {
    this.rootView = rootView;
    this.sendcodeBtn = sendcodeBtn;
    this.topToolbar = topToolbar;
    this.userRegisterCode = userRegisterCode;
    this.userRegisterConfirmPassword = userRegisterConfirmPassword;
    this.userRegisterPassword = userRegisterPassword;
    this.userRegisterSubmit = userRegisterSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPhoneRegisterWritepassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with a null parent. Because attachToParent is
    // false, parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneRegisterWritepassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false in every case, so the root comes back unattached
    // and parent only shapes its layout params. The explicit addView afterwards is the only place
    // attaching happens.
    View root = inflater.inflate(R.layout.user_phone_register_writepass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneRegisterWritepassBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. The first null result breaks out
      // with id still naming that view, so later ids are not checked.
      id = R.id.sendcode_btn;
      Button sendcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendcodeBtn == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.user_register_code;
      JmEditText userRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterCode == null) {
        break missingId;
      }

      id = R.id.user_register_confirm_password;
      JmEditText userRegisterConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterConfirmPassword == null) {
        break missingId;
      }

      id = R.id.user_register_password;
      JmEditText userRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterPassword == null) {
        break missingId;
      }

      id = R.id.user_register_submit;
      Button userRegisterSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterSubmit == null) {
        break missingId;
      }

      // All six children were found by this point, so every @NonNull argument is non-null. The
      // cast still throws ClassCastException if the root is not a LinearLayout.
      return new UserPhoneRegisterWritepassBinding((LinearLayout) rootView, sendcodeBtn, topToolbar,
          userRegisterCode, userRegisterConfirmPassword, userRegisterPassword, userRegisterSubmit);
    }
    // Converts the id into its "package:id/name" resource name for the message. For example, a
    // missing user_register_confirm_password is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
