/*
 * Connects each @BindView field of TjMineActivity to its view in the layout, and releases the
 * views again. The constructor looks up every id in source and casts the view to the field's type.
 * ButterKnife's findRequiredViewAsType throws when a view is absent or of another type, so the
 * layout must hold all thirteen ids. unbind clears the stored target first, so a second call
 * throws, and then nulls every field so that the activity no longer holds the views.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TjMineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind.
   */
  private TjMineActivity target;

  public TjMineActivity_ViewBinding(TjMineActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the view cannot be found.
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.userRl = Utils.findRequiredViewAsType(source, R.id.item_user_rl, "field 'userRl'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'nameTv'", TextView.class);
    target.renzhengTv = Utils.findRequiredViewAsType(source, R.id.renzheng_tv, "field 'renzhengTv'", TextView.class);
    target.item_work_ll = Utils.findRequiredViewAsType(source, R.id.item_work_ll, "field 'item_work_ll'", LinearLayout.class);
    target.item_wallet_ll = Utils.findRequiredViewAsType(source, R.id.item_wallet_ll, "field 'item_wallet_ll'", LinearLayout.class);
    target.item_setting_ll = Utils.findRequiredViewAsType(source, R.id.item_setting_ll, "field 'item_setting_ll'", LinearLayout.class);
    target.item_myinfo_ll = Utils.findRequiredViewAsType(source, R.id.item_myinfo_ll, "field 'item_myinfo_ll'", LinearLayout.class);
    target.item_complain_ll = Utils.findRequiredViewAsType(source, R.id.item_complain_ll, "field 'item_complain_ll'", LinearLayout.class);
    target.item_feedback_ll = Utils.findRequiredViewAsType(source, R.id.item_feedback_ll, "field 'item_feedback_ll'", LinearLayout.class);
    target.item_aboutus_ll = Utils.findRequiredViewAsType(source, R.id.item_aboutus_ll, "field 'item_aboutus_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TjMineActivity target = this.target;
    // Guards against a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_iv = null;
    target.title_tv = null;
    target.avatarIv = null;
    target.userRl = null;
    target.nameTv = null;
    target.renzhengTv = null;
    target.item_work_ll = null;
    target.item_wallet_ll = null;
    target.item_setting_ll = null;
    target.item_myinfo_ll = null;
    target.item_complain_ll = null;
    target.item_feedback_ll = null;
    target.item_aboutus_ll = null;
  }
}
