/*
 * Binds the user_group_login layout: a LinearLayout root plus twelve children, which are two
 * LinearLayout groups, five TextViews, a JmTopBar, two JmEditText inputs, a Button and a
 * RelativeLayout. inflate builds the tree and delegates to bind. bind resolves the children in
 * alphabetical id order and calls the constructor only when all twelve exist. Callers then reach
 * each view through a public final field without casts, and reach the root through getRoot.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class UserGroupLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the layout must give group_re that type or a subclass of it. The
   * generic result of findChildViewById is cast on assignment in bind, and a view of another type
   * fails there with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final LinearLayout groupRe;

  @NonNull
  public final LinearLayout groupThird;

  @NonNull
  public final TextView registerFree;

  @NonNull
  public final TextView textView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView updatePassword;

  @NonNull
  public final JmEditText userLoginAccount;

  @NonNull
  public final Button userLoginBtn;

  @NonNull
  public final JmEditText userLoginPassword;

  @NonNull
  public final TextView wechatTxt;

  /**
   * This is the only RelativeLayout child. It is looked up last, so it is reported only when the
   * other eleven ids were all found.
   */
  @NonNull
  public final RelativeLayout zhuce;

  public UserGroupLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupRe,
      @NonNull LinearLayout groupThird, @NonNull TextView registerFree, @NonNull TextView textView,
      @NonNull JmTopBar topToolbar, @NonNull TextView txt1, @NonNull TextView updatePassword,
      @NonNull JmEditText userLoginAccount, @NonNull Button userLoginBtn,
      @NonNull JmEditText userLoginPassword, @NonNull TextView wechatTxt,
      @NonNull RelativeLayout zhuce) {
    this.rootView = rootView;
    this.groupRe = groupRe;
    this.groupThird = groupThird;
    this.registerFree = registerFree;
    this.textView = textView;
    this.topToolbar = topToolbar;
    this.txt1 = txt1;
    this.updatePassword = updatePassword;
    this.userLoginAccount = userLoginAccount;
    this.userLoginBtn = userLoginBtn;
    this.userLoginPassword = userLoginPassword;
    this.wechatTxt = wechatTxt;
    this.zhuce = zhuce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGroupLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params, which suits callers that place
    // getRoot() into a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGroupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root that bind expects,
    // not parent. Attaching is done separately below, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_group_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGroupLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The checks follow the constructor's argument order. For example, if textView and zhuce are
      // both absent, the break happens at textView, the fourth check, and zhuce is never looked
      // up.
      id = R.id.group_re;
      LinearLayout groupRe = ViewBindings.findChildViewById(rootView, id);
      if (groupRe == null) {
        break missingId;
      }

      id = R.id.group_third;
      LinearLayout groupThird = ViewBindings.findChildViewById(rootView, id);
      if (groupThird == null) {
        break missingId;
      }

      id = R.id.register_free;
      TextView registerFree = ViewBindings.findChildViewById(rootView, id);
      if (registerFree == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.update_password;
      TextView updatePassword = ViewBindings.findChildViewById(rootView, id);
      if (updatePassword == null) {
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

      id = R.id.wechat_txt;
      TextView wechatTxt = ViewBindings.findChildViewById(rootView, id);
      if (wechatTxt == null) {
        break missingId;
      }

      id = R.id.zhuce;
      RelativeLayout zhuce = ViewBindings.findChildViewById(rootView, id);
      if (zhuce == null) {
        break missingId;
      }

      // Runs only after all twelve lookups returned non-null, which is what makes the @NonNull
      // fields hold. The root cast assumes the layout root is a LinearLayout.
      return new UserGroupLoginBinding((LinearLayout) rootView, groupRe, groupThird, registerFree,
          textView, topToolbar, txt1, updatePassword, userLoginAccount, userLoginBtn,
          userLoginPassword, wechatTxt, zhuce);
    }
    // Turns the numeric id left by the break into its resource name, for example one ending in
    // ":id/group_re", so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
