/*
 * Binds the seven views of the WeChat bind screen into the activity's public fields and clears
 * them again. The constructor resolves each id in the source view with Butter Knife's
 * required-view helpers, which throw if an id is missing or the view has another class. unbind()
 * nulls the same fields, and only once per binding.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class WechatBindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind().
   */
  private WechatBindActivity target;

  @UiThread
  public WechatBindActivity_ViewBinding(WechatBindActivity target, View source) {
    this.target = target;

    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.username_et = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'username_et'", EditText.class);
    target.psd_et = Utils.findRequiredViewAsType(source, R.id.psd_et, "field 'psd_et'", EditText.class);
    target.user_code = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'user_code'", EditText.class);
    target.img_load_code = Utils.findRequiredViewAsType(source, R.id.img_load_code, "field 'img_load_code'", ImageView.class);
    // The captcha ImageView is bound as well, because WechatBindActivity sets its click listener
    // and image.
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatBindActivity target = this.target;
    // A repeat call throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_iv = null;
    target.title_tv = null;
    target.username_et = null;
    target.psd_et = null;
    target.user_code = null;
    target.img_load_code = null;
    target.submit_tv = null;
  }
}
