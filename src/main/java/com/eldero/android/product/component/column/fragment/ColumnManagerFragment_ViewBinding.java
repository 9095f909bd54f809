/*
 * Binds the fragment's mineRv and moreRv RecyclerViews from the root view and clears both on
 * unbind. It uses the same two ids as ColumnManagerDialogFragment's binding.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnManagerFragment_ViewBinding implements Unbinder {
  private ColumnManagerFragment target;

  @UiThread
  public ColumnManagerFragment_ViewBinding(ColumnManagerFragment target, View source) {
    this.target = target;

    // This lookup is required: a missing id, or a view that is not a RecyclerView, throws here.
    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_channel_rv, "field 'mineRv'", RecyclerView.class);
    target.moreRv = Utils.findRequiredViewAsType(source, R.id.more_rv, "field 'moreRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRv = null;
    target.moreRv = null;
  }
}
