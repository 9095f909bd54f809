/*
 * Holds typed references to the seven child views of the user_common_update_pass layout and to its
 * LinearLayout root. Both inflate overloads end in bind, which looks up each child by id, casts
 * the root and passes everything to the constructor. bind can also be called directly on a tree
 * inflated elsewhere. All references are final, so one binding stays tied to one view tree, and a
 * missing child stops construction with a NullPointerException that names its id.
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

public final class UserCommonUpdatePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendcodeBtn;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userLoginname;

  @NonNull
  public final JmEditText userRegisterCode;

  @NonNull
  public final JmEditText userRegisterCommonConfirmPassword;

  @NonNull
  public final JmEditText userRegisterPassword;

  @NonNull
  public final Button userRegisterSubmit;

  public UserCommonUpdatePassBinding(@NonNull LinearLayout rootView, @NonNull Button sendcodeBtn,
      @NonNull JmTopBar topToolbar, @NonNull JmEditText userLoginname,
      @NonNull JmEditText userRegisterCode,
      @NonNull JmEditText userRegisterCommonConfirmPassword,
      @NonNull JmEditText userRegisterPassword, @NonNull Button userRegisterSubmit) {
    this.rootView = rootView;
    this.sendcodeBtn = sendcodeBtn;
    this.topToolbar = topToolbar;
    this.userLoginname = userLoginname;
    this.userRegisterCode = userRegisterCode;
    this.userRegisterCommonConfirmPassword = userRegisterCommonConfirmPassword;
    this.userRegisterPassword = userRegisterPassword;
    this.userRegisterSubmit = userRegisterSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommonUpdatePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and asks for no attaching, so the root gets no parent layout params and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommonUpdatePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; parent only supplies layout params, and the addView below does the attaching. If
    // attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.user_common_update_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommonUpdatePassBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it naming the view that failed; with
      // sendcode_btn and top_toolbar both absent, only sendcode_btn is reported because it is
      // checked first.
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

      id = R.id.user_loginname;
      JmEditText userLoginname = ViewBindings.findChildViewById(rootView, id);
      if (userLoginname == null) {
        break missingId;
      }

      id = R.id.user_register_code;
      JmEditText userRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterCode == null) {
        break missingId;
      }

      id = R.id.user_register_common_confirm_password;
      JmEditText userRegisterCommonConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterCommonConfirmPassword == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root makes bind throw
      // ClassCastException here, after all seven children were found.
      return new UserCommonUpdatePassBinding((LinearLayout) rootView, sendcodeBtn, topToolbar,
          userLoginname, userRegisterCode, userRegisterCommonConfirmPassword, userRegisterPassword,
          userRegisterSubmit);
    }
    // getResourceName returns the "package:type/entry" form, so the message ends in
    // ":id/user_register_submit" when the last check was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
