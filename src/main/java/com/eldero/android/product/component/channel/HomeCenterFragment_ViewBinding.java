/*
 * Binds HomeCenterFragment's four annotated view fields from the inflated layout, failing when a
 * view is missing or has the wrong type; unbind nulls those fields again.
 */
package com.eldero.android.product.component.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;

public class HomeCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set while bindings are live; unbind nulls it to mark them cleared.
   */
  private HomeCenterFragment target;

  @UiThread
  public HomeCenterFragment_ViewBinding(HomeCenterFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.home_bottom_ll, "field 'bottomLl'", RelativeLayout.class);
    target.homeLimit = Utils.findRequiredViewAsType(source, R.id.home_limit, "field 'homeLimit'", LimitExpection.class);
    target.news_icon_iv = Utils.findRequiredViewAsType(source, R.id.news_icon_iv, "field 'news_icon_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCenterFragment target = this.target;
    // A second unbind throws because the first already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.bottomLl = null;
    target.homeLimit = null;
    target.news_icon_iv = null;
  }
}
