/*
 * Turns the wechat_bind_activity layout into a typed holder of its views. inflate builds the
 * layout without attaching it, attaches it by hand if asked, then passes the root to bind. bind
 * looks up each required child by ID in a fixed order and stops at the first one that is missing.
 * The toolbar child is wrapped in its own TjGeneralTopLayoutBinding rather than kept as a raw
 * view.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class WechatBindActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeTipTv;

  @NonNull
  public final ImageView imgLoadCode;

  @NonNull
  public final EditText psdEt;

  @NonNull
  public final TextView psdTip;

  @NonNull
  public final TextView submitTv;

  /**
   * Holds a nested binding, not a view; bind builds it from the child with ID toolbar.
   */
  @NonNull
  public final TjGeneralTopLayoutBinding toolbar;

  @NonNull
  public final EditText userCode;

  @NonNull
  public final EditText usernameEt;

  @NonNull
  public final TextView usernameTip;

  public WechatBindActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView codeTipTv,
      @NonNull ImageView imgLoadCode, @NonNull EditText psdEt, @NonNull TextView psdTip,
      @NonNull TextView submitTv, @NonNull TjGeneralTopLayoutBinding toolbar,
      @NonNull EditText userCode, @NonNull EditText usernameEt, @NonNull TextView usernameTip) {
    this.rootView = rootView;
    this.codeTipTv = codeTipTv;
    this.imgLoadCode = imgLoadCode;
    this.psdEt = psdEt;
    this.psdTip = psdTip;
    this.submitTv = submitTv;
    this.toolbar = toolbar;
    this.userCode = userCode;
    this.usernameEt = usernameEt;
    this.usernameTip = usernameTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view object that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static WechatBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the call returns the
    // layout's own root rather than the parent, while the parent still supplies layout params. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.wechat_bind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatBindActivityBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so after a break the error below names the view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the throw at its end. The return inside the
    // block runs only when all nine views are found.
    missingId: {
      id = R.id.code_tip_tv;
      TextView codeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTipTv == null) {
        break missingId;
      }

      id = R.id.img_load_code;
      ImageView imgLoadCode = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadCode == null) {
        break missingId;
      }

      id = R.id.psd_et;
      EditText psdEt = ViewBindings.findChildViewById(rootView, id);
      if (psdEt == null) {
        break missingId;
      }

      id = R.id.psd_tip;
      TextView psdTip = ViewBindings.findChildViewById(rootView, id);
      if (psdTip == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's inner views are looked up by TjGeneralTopLayoutBinding's own bind, not here.
      TjGeneralTopLayoutBinding binding_toolbar = TjGeneralTopLayoutBinding.bind(toolbar);

      id = R.id.user_code;
      EditText userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      id = R.id.username_et;
      EditText usernameEt = ViewBindings.findChildViewById(rootView, id);
      if (usernameEt == null) {
        break missingId;
      }

      id = R.id.username_tip;
      TextView usernameTip = ViewBindings.findChildViewById(rootView, id);
      if (usernameTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WechatBindActivityBinding((LinearLayout) rootView, codeTipTv, imgLoadCode, psdEt,
          psdTip, submitTv, binding_toolbar, userCode, usernameEt, usernameTip);
    }
    // getResourceName turns the numeric ID into its resource name. For example, if psd_et is
    // absent, id still holds R.id.psd_et and the message names psd_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
