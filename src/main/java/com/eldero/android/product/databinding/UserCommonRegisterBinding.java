/*
 * Binds the user_common_register layout into final fields: a LinearLayout root, a JmTopBar, four
 * JmEditText fields and a Button. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the six children by id, from top_toolbar through user_register_submit. It
 * constructs the binding only when every lookup succeeds, and otherwise throws, naming the first
 * id it could not find.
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

public final class UserCommonRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userRegisterConfirmPassword;

  @NonNull
  public final JmEditText userRegisterEmail;

  @NonNull
  public final JmEditText userRegisterNickname;

  @NonNull
  public final JmEditText userRegisterPassword;

  @NonNull
  public final Button userRegisterSubmit;

  /**
   * The constructor stores the seven references as passed and performs no lookups or checks. Only
   * bind guarantees that they come from one inflated layout.
   */
  public UserCommonRegisterBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar,
      @NonNull JmEditText userRegisterConfirmPassword, @NonNull JmEditText userRegisterEmail,
      @NonNull JmEditText userRegisterNickname, @NonNull JmEditText userRegisterPassword,
      @NonNull Button userRegisterSubmit) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.userRegisterConfirmPassword = userRegisterConfirmPassword;
    this.userRegisterEmail = userRegisterEmail;
    this.userRegisterNickname = userRegisterNickname;
    this.userRegisterPassword = userRegisterPassword;
    this.userRegisterSubmit = userRegisterSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommonRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the root stays unattached. The
    // caller decides where the view goes afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommonRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because a true value would make the inflater return the parent
    // and bind would then search the parent instead of the register layout. A requested attach is
    // done by hand, and a null parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_common_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommonRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookup order decides what is reported when several views are missing. For example, with
    // both user_register_email and user_register_submit absent, the break happens at the email
    // lookup and id still holds user_register_email.
    missingId: {
      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.user_register_confirm_password;
      JmEditText userRegisterConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterConfirmPassword == null) {
        break missingId;
      }

      id = R.id.user_register_email;
      JmEditText userRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterEmail == null) {
        break missingId;
      }

      id = R.id.user_register_nickname;
      JmEditText userRegisterNickname = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterNickname == null) {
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException. The cast
      // runs only after all six children have been found.
      return new UserCommonRegisterBinding((LinearLayout) rootView, topToolbar,
          userRegisterConfirmPassword, userRegisterEmail, userRegisterNickname,
          userRegisterPassword, userRegisterSubmit);
    }
    // getResourceName is reached only after a break, so id is always one of the six looked-up ids.
    // The message ends with that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
