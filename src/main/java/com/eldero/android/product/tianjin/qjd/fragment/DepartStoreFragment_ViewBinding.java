/*
 * Binds DepartStoreFragment's refresh layout, RecyclerView and no-data view by id from the
 * inflated layout. unbind nulls the three fields once; after that, a repeated call throws.
 */
package com.eldero.android.product.tianjin.qjd.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.expection.EmptyExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepartStoreFragment_ViewBinding implements Unbinder {
  private DepartStoreFragment target;

  public DepartStoreFragment_ViewBinding(DepartStoreFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'infoRv'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodata'", EmptyExpection.class);
  }

  @Override
  public void unbind() {
    DepartStoreFragment target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.infoRv = null;
    target.nodata = null;
  }
}
