/*
 * Binds activity_tj_login, a RelativeLayout root holding forty required child views: five
 * EditTexts, seven ImageViews, seven TextViews, four plain Views, ten RelativeLayouts, six
 * LinearLayouts and one RecyclerView. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, then call bind. bind looks up each id in a fixed sequence and
 * builds the binding only if every lookup succeeds. On the first failed lookup, bind throws a
 * NullPointerException carrying that id's resource name.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityTjLoginBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot with its concrete RelativeLayout
   * type, so callers need no cast.
   */
  private final RelativeLayout rootView;

  public final TextView cardLoginTv;

  /**
   * One of five EditText fields, together with etUserPhone, userCode, userName and userPassword;
   * input is read from and written to these references directly.
   */
  public final EditText etUserMessage;

  public final EditText etUserPhone;

  public final RelativeLayout farenRl;

  public final TextView farenTv;

  /**
   * Declared as a plain View, like gerenView, msgTopLine and pwdTopLine, so only View members such
   * as visibility or background are available on it without a cast.
   */
  public final View farenView;

  public final RelativeLayout gerenRl;

  public final TextView gerenTv;

  public final View gerenView;

  public final ImageView imgCode;

  public final ImageView imgKejian;

  public final ImageView imgLoadCode;

  public final ImageView imgMessage;

  public final ImageView imgPassword;

  public final ImageView imgPhone;

  public final ImageView imgUser;

  public final RelativeLayout loginBgRl;

  public final LinearLayout loginBotLl;

  public final LinearLayout loginGuideLl;

  /**
   * The only RecyclerView in this layout; it comes from the android.support.v7 package, so
   * adapters and layout managers attached to it must use that same library's types.
   */
  public final RecyclerView loginRv;

  public final RelativeLayout loginTitleRl;

  public final RelativeLayout loginTopRlRl;

  /**
   * Typed as TextView even though the name ends in Iv, so code treating it as an ImageView will
   * not compile; the type comes from the lookup variable in bind.
   */
  public final TextView moreArrawIv;

  public final View msgTopLine;

  public final LinearLayout otherLoginLl;

  public final View pwdTopLine;

  public final LinearLayout questionLoginLl;

  public final RelativeLayout rlMessage;

  public final RelativeLayout rlMessagePic;

  public final RelativeLayout rlPhone;

  public final RelativeLayout rlPwd;

  public final RelativeLayout rlUserName;

  public final LinearLayout topLl;

  /**
   * A LinearLayout, not a TextView, despite the tv prefix; it has no setText, so only container
   * operations such as click listeners or visibility apply to it.
   */
  public final LinearLayout tvRegister;

  public final TextView tvSendMessage;

  public final EditText userCode;

  public final EditText userName;

  public final EditText userPassword;

  public final TextView userToLogin;

  public final TextView wjPasswordTv;

  /**
   * Stores all forty references exactly as passed, in parameter order; bind supplies them
   * positionally, so adding or reordering a view means changing the parameters, the fields and the
   * call in bind together, or two views of the same type could be swapped silently.
   */
  public ActivityTjLoginBinding(RelativeLayout rootView, TextView cardLoginTv,
      EditText etUserMessage, EditText etUserPhone, RelativeLayout farenRl, TextView farenTv,
      View farenView, RelativeLayout gerenRl, TextView gerenTv, View gerenView, ImageView imgCode,
      ImageView imgKejian, ImageView imgLoadCode, ImageView imgMessage, ImageView imgPassword,
      ImageView imgPhone, ImageView imgUser, RelativeLayout loginBgRl, LinearLayout loginBotLl,
      LinearLayout loginGuideLl, RecyclerView loginRv, RelativeLayout loginTitleRl,
      RelativeLayout loginTopRlRl, TextView moreArrawIv, View msgTopLine,
      LinearLayout otherLoginLl, View pwdTopLine, LinearLayout questionLoginLl,
      RelativeLayout rlMessage, RelativeLayout rlMessagePic, RelativeLayout rlPhone,
      RelativeLayout rlPwd, RelativeLayout rlUserName, LinearLayout topLl, LinearLayout tvRegister,
      TextView tvSendMessage, EditText userCode, EditText userName, EditText userPassword,
      TextView userToLogin, TextView wjPasswordTv) {
    this.rootView = rootView;
    this.cardLoginTv = cardLoginTv;
    this.etUserMessage = etUserMessage;
    this.etUserPhone = etUserPhone;
    this.farenRl = farenRl;
    this.farenTv = farenTv;
    this.farenView = farenView;
    this.gerenRl = gerenRl;
    this.gerenTv = gerenTv;
    this.gerenView = gerenView;
    this.imgCode = imgCode;
    this.imgKejian = imgKejian;
    this.imgLoadCode = imgLoadCode;
    this.imgMessage = imgMessage;
    this.imgPassword = imgPassword;
    this.imgPhone = imgPhone;
    this.imgUser = imgUser;
    this.loginBgRl = loginBgRl;
    this.loginBotLl = loginBotLl;
    this.loginGuideLl = loginGuideLl;
    this.loginRv = loginRv;
    this.loginTitleRl = loginTitleRl;
    this.loginTopRlRl = loginTopRlRl;
    this.moreArrawIv = moreArrawIv;
    this.msgTopLine = msgTopLine;
    this.otherLoginLl = otherLoginLl;
    this.pwdTopLine = pwdTopLine;
    this.questionLoginLl = questionLoginLl;
    this.rlMessage = rlMessage;
    this.rlMessagePic = rlMessagePic;
    this.rlPhone = rlPhone;
    this.rlPwd = rlPwd;
    this.rlUserName = rlUserName;
    this.topLl = topLl;
    this.tvRegister = tvRegister;
    this.tvSendMessage = tvSendMessage;
    this.userCode = userCode;
    this.userName = userName;
    this.userPassword = userPassword;
    this.userToLogin = userToLogin;
    this.wjPasswordTv = wjPasswordTv;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the instance given to the constructor, which, when built by bind, is the rootView
    // passed to bind.
    return rootView;
  }

  /**
   * With no parent, the root's parent-dependent layout attributes are not turned into
   * LayoutParams, and the caller places the returned root itself.
   */
  public static ActivityTjLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTjLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation is done unattached so that bind runs on the standalone tree and the view joins the
    // parent only once, through addView; a null parent with attachToParent true fails there with a
    // NullPointerException before any binding.
    View root = inflater.inflate(R.layout.activity_tj_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from card_login_tv to wj_password_tv, and the first one that
   * comes back null ends the block, so later ids are never searched and at most one missing id is
   * reported per call.
   */
  public static ActivityTjLoginBinding bind(View rootView) {
    int id;
    // The label names a block, not a variable: breaking out skips the return and falls through to
    // the exception, and the String declared after the block can reuse the name because labels and
    // local variables are separate namespaces in Java.
    missingId: {
      // Each step sets id before searching so that, on a break, id still identifies the view that
      // was not found.
      id = R.id.card_login_tv;
      TextView cardLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (cardLoginTv == null) {
        break missingId;
      }

      id = R.id.et_user_message;
      EditText etUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (etUserMessage == null) {
        break missingId;
      }

      id = R.id.et_user_phone;
      EditText etUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhone == null) {
        break missingId;
      }

      id = R.id.faren_rl;
      RelativeLayout farenRl = ViewBindings.findChildViewById(rootView, id);
      if (farenRl == null) {
        break missingId;
      }

      id = R.id.faren_tv;
      TextView farenTv = ViewBindings.findChildViewById(rootView, id);
      if (farenTv == null) {
        break missingId;
      }

      id = R.id.faren_view;
      View farenView = ViewBindings.findChildViewById(rootView, id);
      if (farenView == null) {
        break missingId;
      }

      id = R.id.geren_rl;
      RelativeLayout gerenRl = ViewBindings.findChildViewById(rootView, id);
      if (gerenRl == null) {
        break missingId;
      }

      id = R.id.geren_tv;
      TextView gerenTv = ViewBindings.findChildViewById(rootView, id);
      if (gerenTv == null) {
        break missingId;
      }

      id = R.id.geren_view;
      View gerenView = ViewBindings.findChildViewById(rootView, id);
      if (gerenView == null) {
        break missingId;
      }

      id = R.id.img_code;
      ImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.img_kejian;
      ImageView imgKejian = ViewBindings.findChildViewById(rootView, id);
      if (imgKejian == null) {
        break missingId;
      }

      id = R.id.img_load_code;
      ImageView imgLoadCode = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadCode == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_password;
      ImageView imgPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.login_bg_rl;
      RelativeLayout loginBgRl = ViewBindings.findChildViewById(rootView, id);
      if (loginBgRl == null) {
        break missingId;
      }

      id = R.id.login_bot_ll;
      LinearLayout loginBotLl = ViewBindings.findChildViewById(rootView, id);
      if (loginBotLl == null) {
        break missingId;
      }

      id = R.id.login_guide_ll;
      LinearLayout loginGuideLl = ViewBindings.findChildViewById(rootView, id);
      if (loginGuideLl == null) {
        break missingId;
      }

      id = R.id.login_rv;
      RecyclerView loginRv = ViewBindings.findChildViewById(rootView, id);
      if (loginRv == null) {
        break missingId;
      }

      id = R.id.login_title_rl;
      RelativeLayout loginTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleRl == null) {
        break missingId;
      }

      id = R.id.login_top_rl_rl;
      RelativeLayout loginTopRlRl = ViewBindings.findChildViewById(rootView, id);
      if (loginTopRlRl == null) {
        break missingId;
      }

      id = R.id.more_arraw_iv;
      TextView moreArrawIv = ViewBindings.findChildViewById(rootView, id);
      if (moreArrawIv == null) {
        break missingId;
      }

      // This id is spelled msg_top_Line with a capital L, unlike pwd_top_line; the R field name
      // must match the layout id exactly, including case.
      id = R.id.msg_top_Line;
      View msgTopLine = ViewBindings.findChildViewById(rootView, id);
      if (msgTopLine == null) {
        break missingId;
      }

      id = R.id.other_login_ll;
      LinearLayout otherLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginLl == null) {
        break missingId;
      }

      id = R.id.pwd_top_line;
      View pwdTopLine = ViewBindings.findChildViewById(rootView, id);
      if (pwdTopLine == null) {
        break missingId;
      }

      id = R.id.question_login_ll;
      LinearLayout questionLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (questionLoginLl == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_message_pic;
      RelativeLayout rlMessagePic = ViewBindings.findChildViewById(rootView, id);
      if (rlMessagePic == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.tv_register;
      LinearLayout tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.user_code;
      EditText userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      id = R.id.user_to_login;
      TextView userToLogin = ViewBindings.findChildViewById(rootView, id);
      if (userToLogin == null) {
        break missingId;
      }

      id = R.id.wj_password_tv;
      TextView wjPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (wjPasswordTv == null) {
        break missingId;
      }

      // This is a positional call that matches the constructor. The root is cast to RelativeLayout
      // only after all forty lookups succeed, so a wrong root type throws ClassCastException
      // rather than the missing-view exception.
      return new ActivityTjLoginBinding((RelativeLayout) rootView, cardLoginTv, etUserMessage,
          etUserPhone, farenRl, farenTv, farenView, gerenRl, gerenTv, gerenView, imgCode, imgKejian,
          imgLoadCode, imgMessage, imgPassword, imgPhone, imgUser, loginBgRl, loginBotLl,
          loginGuideLl, loginRv, loginTitleRl, loginTopRlRl, moreArrawIv, msgTopLine, otherLoginLl,
          pwdTopLine, questionLoginLl, rlMessage, rlMessagePic, rlPhone, rlPwd, rlUserName, topLl,
          tvRegister, tvSendMessage, userCode, userName, userPassword, userToLogin, wjPasswordTv);
    }
    // getResourceName gives the package:type/entry form; for instance, if every view up to rl_pwd
    // is found but rl_user_name is not, the message is the fixed prefix followed by a name ending
    // in id/rl_user_name, and top_ll onward is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers handling a missing view must catch that type;
    // no partly bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
