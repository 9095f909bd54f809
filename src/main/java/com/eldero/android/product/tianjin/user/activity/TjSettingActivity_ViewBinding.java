/*
 * Binds the settings screen's views into fields of a TjSettingActivity and clears them again. The
 * constructor looks up each id under the given source view and assigns it to the matching target
 * field, so the layout must contain all nineteen ids. unbind reverses this and may run only once
 * per binding.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TjSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the bindings as cleared.
   */
  private TjSettingActivity target;

  @UiThread
  public TjSettingActivity_ViewBinding(TjSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // if the id is missing under source or the view has another type. One absent view therefore
    // stops the binding of every field after it.
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.changeps_ll = Utils.findRequiredViewAsType(source, R.id.changeps_ll, "field 'changeps_ll'", LinearLayout.class);
    // Divider lines are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.line_view1 = Utils.findRequiredView(source, R.id.line_view1, "field 'line_view1'");
    target.finger_ll = Utils.findRequiredViewAsType(source, R.id.finger_ll, "field 'finger_ll'", LinearLayout.class);
    target.line_view5 = Utils.findRequiredView(source, R.id.line_view5, "field 'line_view5'");
    target.line_view6 = Utils.findRequiredView(source, R.id.line_view6, "field 'line_view6'");
    target.finger_state_tv = Utils.findRequiredViewAsType(source, R.id.finger_state_tv, "field 'finger_state_tv'", TextView.class);
    target.gesturelock_state_tv = Utils.findRequiredViewAsType(source, R.id.gesturelock_state_tv, "field 'gesturelock_state_tv'", TextView.class);
    target.gesturelock_ll = Utils.findRequiredViewAsType(source, R.id.gesturelock_ll, "field 'gesturelock_ll'", LinearLayout.class);
    // The quoted string names the field clearCacheLl, not the layout id clear_cache_ll.
    target.clearCacheLl = Utils.findRequiredViewAsType(source, R.id.clear_cache_ll, "field 'clearCacheLl'", LinearLayout.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    target.logoutLine = Utils.findRequiredView(source, R.id.logout_line, "field 'logoutLine'");
    target.explain_ll = Utils.findRequiredViewAsType(source, R.id.explain_ll, "field 'explain_ll'", LinearLayout.class);
    target.check_update_ll = Utils.findRequiredViewAsType(source, R.id.check_update_ll, "field 'check_update_ll'", LinearLayout.class);
    target.update_view = Utils.findRequiredViewAsType(source, R.id.update_view, "field 'update_view'", RelativeLayout.class);
    target.update_txt = Utils.findRequiredViewAsType(source, R.id.update_txt, "field 'update_txt'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so the field can be nulled before the views are
    // released. A second call then finds null and throws.
    TjSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the activity no longer holds its views once the layout is
    // gone.
    target.left_iv = null;
    target.title_tv = null;
    target.changeps_ll = null;
    target.line_view1 = null;
    target.finger_ll = null;
    target.line_view5 = null;
    target.line_view6 = null;
    target.finger_state_tv = null;
    target.gesturelock_state_tv = null;
    target.gesturelock_ll = null;
    target.clearCacheLl = null;
    target.cacheSizeTv = null;
    target.logoutTv = null;
    target.logoutLine = null;
    target.explain_ll = null;
    target.check_update_ll = null;
    target.update_view = null;
    target.update_txt = null;
    target.version_tv = null;
  }
}
