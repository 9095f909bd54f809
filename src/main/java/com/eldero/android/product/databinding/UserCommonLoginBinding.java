/*
 * Binds the user_common_login layout into final fields: a LinearLayout root, a JmTopBar, two
 * JmEditText fields, a Button and two TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the six children by id in alphabetical order of their
 * names. It constructs the binding only when all six are found, and otherwise throws, naming the
 * first absent id.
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

public final class UserCommonLoginBinding implements ViewBinding {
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
  public final TextView userRegisterBtn;

  @NonNull
  public final TextView userUpdatepassTxt;

  /**
   * The constructor only stores the references and does no lookups. Views passed here directly are
   * not checked against the layout the way bind checks them.
   */
  public UserCommonLoginBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar,
      @NonNull JmEditText userLoginAccount, @NonNull Button userLoginBtn,
      @NonNull JmEditText userLoginPassword, @NonNull TextView userRegisterBtn,
      @NonNull TextView userUpdatepassTxt) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.userLoginAccount = userLoginAccount;
    this.userLoginBtn = userLoginBtn;
    this.userLoginPassword = userLoginPassword;
    this.userRegisterBtn = userRegisterBtn;
    this.userUpdatepassTxt = userUpdatepassTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommonLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommonLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, with attachToRoot false, so that the returned
    // view is the LinearLayout root that bind expects. When attachToParent is true the root is
    // added by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.user_common_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommonLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. For
    // example, if user_login_btn and user_register_btn are both absent, user_login_btn is reported
    // because it is searched first.
    missingId: {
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

      id = R.id.user_register_btn;
      TextView userRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterBtn == null) {
        break missingId;
      }

      id = R.id.user_updatepass_txt;
      TextView userUpdatepassTxt = ViewBindings.findChildViewById(rootView, id);
      if (userUpdatepassTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new UserCommonLoginBinding((LinearLayout) rootView, topToolbar, userLoginAccount,
          userLoginBtn, userLoginPassword, userRegisterBtn, userUpdatepassTxt);
    }
    // The resource name, in package:type/entry form, is built only on this failure path. An id
    // with no resource behind it would make getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
