/*
 * Assigns the eleven views of the mine page layout to fields of a TjMineFragment and later nulls
 * them. The constructor needs the inflated layout as source. unbind must be called only once, and
 * the fields stay null until a new binding is made.
 */
package com.eldero.android.product.tianjin.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TjMineFragment_ViewBinding implements Unbinder {
  private TjMineFragment target;

  @UiThread
  public TjMineFragment_ViewBinding(TjMineFragment target, View source) {
    this.target = target;

    // status_bar is kept as a plain View because only its layout height is changed.
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.user_ll = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'user_ll'", LinearLayout.class);
    // The id item_name_tv feeds the field name_tv, so renaming either side needs this line changed
    // to match.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'name_tv'", TextView.class);
    target.renzheng_iv = Utils.findRequiredViewAsType(source, R.id.renzheng_iv, "field 'renzheng_iv'", ImageView.class);
    target.banjian_ll = Utils.findRequiredViewAsType(source, R.id.banjian_ll, "field 'banjian_ll'", LinearLayout.class);
    target.card_ll = Utils.findRequiredViewAsType(source, R.id.card_ll, "field 'card_ll'", LinearLayout.class);
    target.msg_ll = Utils.findRequiredViewAsType(source, R.id.msg_ll, "field 'msg_ll'", LinearLayout.class);
    target.tucao_ll = Utils.findRequiredViewAsType(source, R.id.tucao_ll, "field 'tucao_ll'", LinearLayout.class);
    target.item_aboutus_ll = Utils.findRequiredViewAsType(source, R.id.item_aboutus_ll, "field 'item_aboutus_ll'", LinearLayout.class);
    target.item_feedback_ll = Utils.findRequiredViewAsType(source, R.id.item_feedback_ll, "field 'item_feedback_ll'", LinearLayout.class);
    target.item_setting_ll = Utils.findRequiredViewAsType(source, R.id.item_setting_ll, "field 'item_setting_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjMineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar = null;
    target.user_ll = null;
    target.name_tv = null;
    target.renzheng_iv = null;
    target.banjian_ll = null;
    target.card_ll = null;
    target.msg_ll = null;
    target.tucao_ll = null;
    target.item_aboutus_ll = null;
    target.item_feedback_ll = null;
    target.item_setting_ll = null;
  }
}
