/*
 * Connects the nine view fields of a TjMyInfoActivity to views found by id under a source view,
 * and disconnects them again. The constructor fills every field at once. unbind may run only once,
 * because it clears the stored target before nulling the fields, and a second call finds no target
 * and throws.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TjMyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound and is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private TjMyInfoActivity target;

  @UiThread
  public TjMyInfoActivity_ViewBinding(TjMyInfoActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted field name only
    // describes the failure when that view is absent or of another type.
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.phone_ll = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phone_ll'", LinearLayout.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.renzheng_ll = Utils.findRequiredViewAsType(source, R.id.renzheng_ll, "field 'renzheng_ll'", LinearLayout.class);
    target.renzheng_tv = Utils.findRequiredViewAsType(source, R.id.renzheng_tv, "field 'renzheng_tv'", TextView.class);
    target.renzheng_img = Utils.findRequiredViewAsType(source, R.id.renzheng_img, "field 'renzheng_img'", ImageView.class);
    target.loginname_ll = Utils.findRequiredViewAsType(source, R.id.loginname_ll, "field 'loginname_ll'", LinearLayout.class);
    target.loginname_tv = Utils.findRequiredViewAsType(source, R.id.loginname_tv, "field 'loginname_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjMyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind throws even though
    // the fields below are already null.
    this.target = null;

    target.left_iv = null;
    target.title_tv = null;
    target.phone_ll = null;
    target.phone_tv = null;
    target.renzheng_ll = null;
    target.renzheng_tv = null;
    target.renzheng_img = null;
    target.loginname_ll = null;
    target.loginname_tv = null;
  }
}
