/*
 * Binds the three children of the user_phone_register_writephone layout, a JmTopBar, a JmEditText
 * and a Button, under a LinearLayout root. The inflate overloads and bind produce the binding the
 * same way: inflate creates the views, and bind looks the children up and throws if any is
 * missing.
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

public final class UserPhoneRegisterWritephoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userRegisterPhone;

  @NonNull
  public final Button userSendcodeBtn;

  public UserPhoneRegisterWritephoneBinding(@NonNull LinearLayout rootView,
      @NonNull JmTopBar topToolbar, @NonNull JmEditText userRegisterPhone,
      @NonNull Button userSendcodeBtn) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.userRegisterPhone = userRegisterPhone;
    this.userSendcodeBtn = userSendcodeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPhoneRegisterWritephoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params. The caller decides where getRoot() is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneRegisterWritephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate means the returned view is this layout's root, as bind needs.
    // Attaching happens only through addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.user_phone_register_writephone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneRegisterWritephoneBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // Each of the three checks stores its id first. If top_toolbar and user_sendcode_btn are
      // both absent, the error names top_toolbar, because that check runs first.
      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.user_register_phone;
      JmEditText userRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterPhone == null) {
        break missingId;
      }

      id = R.id.user_sendcode_btn;
      Button userSendcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (userSendcodeBtn == null) {
        break missingId;
      }

      // Built only when all three children were found. The root must be a LinearLayout or the cast
      // throws.
      return new UserPhoneRegisterWritephoneBinding((LinearLayout) rootView, topToolbar,
          userRegisterPhone, userSendcodeBtn);
    }
    // Reports the id of the first failed lookup by its resource name instead of its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
