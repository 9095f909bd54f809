/*
 * Connects the login screen's layout to the activity's public view fields, and disconnects them
 * when the screen is done. The constructor looks up each view id inside the source view through
 * Butter Knife's required-view helpers, which throw if an id is missing or the view has the wrong
 * class. unbind() then sets the same fields back to null. A binding keeps its target only between
 * these two calls, so each binding can be unbound exactly once.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TjLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null in unbind(), where it also marks the binding as
   * already cleared.
   */
  private TjLoginActivity target;

  /**
   * Must run on the UI thread after the layout is inflated. source is the view tree searched for
   * every id below.
   */
  @UiThread
  public TjLoginActivity_ViewBinding(TjLoginActivity target, View source) {
    this.target = target;

    target.login_bg_rl = Utils.findRequiredViewAsType(source, R.id.login_bg_rl, "field 'login_bg_rl'", RelativeLayout.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);
    target.geren_rl = Utils.findRequiredViewAsType(source, R.id.geren_rl, "field 'geren_rl'", RelativeLayout.class);
    // Looked up without a type, so the field receives a plain View and no cast is checked.
    target.geren_view = Utils.findRequiredView(source, R.id.geren_view, "field 'geren_view'");
    target.geren_tv = Utils.findRequiredViewAsType(source, R.id.geren_tv, "field 'geren_tv'", TextView.class);
    target.faren_rl = Utils.findRequiredViewAsType(source, R.id.faren_rl, "field 'faren_rl'", RelativeLayout.class);
    target.faren_view = Utils.findRequiredView(source, R.id.faren_view, "field 'faren_view'");
    target.faren_tv = Utils.findRequiredViewAsType(source, R.id.faren_tv, "field 'faren_tv'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.user_password = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'user_password'", EditText.class);
    target.user_to_login = Utils.findRequiredViewAsType(source, R.id.user_to_login, "field 'user_to_login'", TextView.class);
    // The field name and the layout id differ here. The quoted field name is only used in the
    // error message if the lookup fails.
    target.wj_password = Utils.findRequiredViewAsType(source, R.id.wj_password_tv, "field 'wj_password'", TextView.class);
    target.login_guide_ll = Utils.findRequiredViewAsType(source, R.id.login_guide_ll, "field 'login_guide_ll'", LinearLayout.class);
    // Cast to LinearLayout, so the layout element with this id must be a LinearLayout or a
    // subclass, or the helper throws.
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", LinearLayout.class);
    target.login_rv = Utils.findRequiredViewAsType(source, R.id.login_rv, "field 'login_rv'", RecyclerView.class);
    target.other_login_ll = Utils.findRequiredViewAsType(source, R.id.other_login_ll, "field 'other_login_ll'", LinearLayout.class);
    target.img_load_code = Utils.findRequiredViewAsType(source, R.id.img_load_code, "field 'img_load_code'", ImageView.class);
    target.user_code = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'user_code'", EditText.class);
    target.question_login_ll = Utils.findRequiredViewAsType(source, R.id.question_login_ll, "field 'question_login_ll'", LinearLayout.class);
  }

  /**
   * Drops every view reference so the activity no longer holds the view tree after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    TjLoginActivity target = this.target;
    // A second call, or a call after clearing, fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the binding is marked used even if a later
    // step were to fail.
    this.target = null;

    target.login_bg_rl = null;
    target.top_ll = null;
    target.geren_rl = null;
    target.geren_view = null;
    target.geren_tv = null;
    target.faren_rl = null;
    target.faren_view = null;
    target.faren_tv = null;
    target.user_name = null;
    target.user_password = null;
    target.user_to_login = null;
    target.wj_password = null;
    target.login_guide_ll = null;
    target.tv_register = null;
    target.login_rv = null;
    target.other_login_ll = null;
    target.img_load_code = null;
    target.user_code = null;
    target.question_login_ll = null;
  }
}
