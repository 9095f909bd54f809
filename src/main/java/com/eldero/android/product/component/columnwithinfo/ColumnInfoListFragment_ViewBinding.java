/*
 * Butter Knife binding for ColumnInfoListFragment. The constructor finds the toolbar, list and
 * empty-state views in the inflated layout by id and assigns them to the fragment's @BindView
 * fields, failing if any is missing or has the wrong type. unbind nulls those fields and the
 * stored target, so it can succeed only once per binding.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;

public class ColumnInfoListFragment_ViewBinding implements Unbinder {
  private ColumnInfoListFragment target;

  @UiThread
  public ColumnInfoListFragment_ViewBinding(ColumnInfoListFragment target, View source) {
    this.target = target;

    target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
    target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
    target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnInfoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeToolBar = null;
    target.infoLv = null;
    target.nodataExp = null;
  }
}
