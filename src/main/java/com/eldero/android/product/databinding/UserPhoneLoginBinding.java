/*
 * Gives typed access to the user_phone_login layout: a LinearLayout root, a JmTopBar, two
 * JmEditText fields, a Button and two TextViews. The inflate overloads create the view tree and
 * pass it to bind. bind fetches the six children by id, stops at the first one it cannot find and
 * otherwise builds an immutable binding around them.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class UserPhoneLoginBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userLoginAccount;

  @NonNull
  public final Button userLoginBtn;

  @NonNull
  public final JmEditText userLoginPassword;

  @NonNull
  public final TextView userRegisterTxt;

  @NonNull
  public final TextView userUpdatepassTxt;

  public UserPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar,
      @NonNull JmEditText userLoginAccount, @NonNull Button userLoginBtn,
      @NonNull JmEditText userLoginPassword, @NonNull TextView userRegisterTxt,
      @NonNull TextView userUpdatepassTxt) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.userLoginAccount = userLoginAccount;
    this.userLoginBtn = userLoginBtn;
    this.userLoginPassword = userLoginPassword;
    this.userRegisterTxt = userRegisterTxt;
    this.userUpdatepassTxt = userUpdatepassTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told never to attach, so it returns the layout's root; when attachToParent is
    // true the root is added to parent explicitly, and that fails if parent is null.
    View root = inflater.inflate(R.layout.user_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // top_toolbar is the same id constant that the other bindings use. Which view it finds
      // depends only on the rootView given to bind, so layouts can share the id without conflict.
      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.user_login_account;
      JmEditText userLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAccount == null) {
        break missingId;
      }

      id = R.id.user_login_btn;
      Button userLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (userLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_login_password;
      JmEditText userLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPassword == null) {
        break missingId;
      }

      id = R.id.user_register_txt;
      TextView userRegisterTxt = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterTxt == null) {
        break missingId;
      }

      id = R.id.user_updatepass_txt;
      TextView userUpdatepassTxt = ViewBindings.findChildViewById(rootView, id);
      if (userUpdatepassTxt == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out of the labeled block. A root that is
      // not a LinearLayout makes this cast throw ClassCastException.
      return new UserPhoneLoginBinding((LinearLayout) rootView, topToolbar, userLoginAccount,
          userLoginBtn, userLoginPassword, userRegisterTxt, userUpdatepassTxt);
    }
    // id still holds the last value assigned before the break, so the name describes the missing
    // view. If user_updatepass_txt is absent, the message ends in ":id/user_updatepass_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
