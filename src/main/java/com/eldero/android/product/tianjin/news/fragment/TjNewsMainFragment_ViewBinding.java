/*
 * Binds TjNewsMainFragment's status bar spacer, tab strip and pager from a root view by id, and
 * clears them on unbind.
 */
package com.eldero.android.product.tianjin.news.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.eldero.android.product.R;

public class TjNewsMainFragment_ViewBinding implements Unbinder {
  private TjNewsMainFragment target;

  public TjNewsMainFragment_ViewBinding(TjNewsMainFragment target, View source) {
    this.target = target;

    // status_bar is bound as a plain View with no type check, unlike the other two fields.
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'columnTl'", XTabLayout.class);
    target.columnVp = Utils.findRequiredViewAsType(source, R.id.column_vp, "field 'columnVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TjNewsMainFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar = null;
    target.columnTl = null;
    target.columnVp = null;
  }
}
