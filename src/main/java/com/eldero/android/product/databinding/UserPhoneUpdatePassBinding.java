/*
 * Binds the user_phone_update_pass layout: a LinearLayout root with a send-code Button, a
 * JmTopBar, three JmEditText fields and a submit Button. inflate creates the tree and calls bind.
 * bind checks the six children in a fixed order and constructs the binding only if all are
 * present, so the public final fields are never null.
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

public final class UserPhoneUpdatePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendcodeBtn;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userRegisterCode;

  @NonNull
  public final JmEditText userRegisterPassword;

  @NonNull
  public final Button userRegisterSubmit;

  @NonNull
  public final JmEditText userUpdatepassConfirm;

  public UserPhoneUpdatePassBinding(@NonNull LinearLayout rootView, @NonNull Button sendcodeBtn,
      @NonNull JmTopBar topToolbar, @NonNull JmEditText userRegisterCode,
      @NonNull JmEditText userRegisterPassword, @NonNull Button userRegisterSubmit,
      @NonNull JmEditText userUpdatepassConfirm) {
    this.rootView = rootView;
    this.sendcodeBtn = sendcodeBtn;
    this.topToolbar = topToolbar;
    this.userRegisterCode = userRegisterCode;
    this.userRegisterPassword = userRegisterPassword;
    this.userRegisterSubmit = userRegisterSubmit;
    this.userUpdatepassConfirm = userUpdatepassConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPhoneUpdatePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneUpdatePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself, so the returned view is always this layout's
    // root. When attachToParent is true, the addView call performs the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_phone_update_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneUpdatePassBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is updated before each lookup, which is what lets the code after the labeled block
      // report the failing view. With only user_updatepass_confirm absent, all five earlier checks
      // pass and the sixth breaks.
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

      id = R.id.user_updatepass_confirm;
      JmEditText userUpdatepassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (userUpdatepassConfirm == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root cast assumes the layout root is a
      // LinearLayout.
      return new UserPhoneUpdatePassBinding((LinearLayout) rootView, sendcodeBtn, topToolbar,
          userRegisterCode, userRegisterPassword, userRegisterSubmit, userUpdatepassConfirm);
    }
    // Throwing here instead of returning null keeps the @NonNull promise of bind. The message ends
    // in the missing view's ":id/name" suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
