/*
 * Binds the manager dialog's hint text, edit button, close icon and two RecyclerViews from one
 * root view, and nulls all five on unbind. Every lookup is required, so the dialog layout must
 * hold all five ids with matching types or construction throws.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class ColumnManagerDialogFragment_ViewBinding implements Unbinder {
  private ColumnManagerDialogFragment target;

  @UiThread
  public ColumnManagerDialogFragment_ViewBinding(ColumnManagerDialogFragment target, View source) {
    this.target = target;

    target.columnHintTv = Utils.findRequiredViewAsType(source, R.id.my_column_hint_tv, "field 'columnHintTv'", TextView.class);
    // edit_tv must be a JmRoundTextView, not just any TextView, because the lookup checks the
    // type.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", JmRoundTextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.manager_close_iv, "field 'closeIv'", ImageView.class);
    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_channel_rv, "field 'mineRv'", RecyclerView.class);
    target.moreRv = Utils.findRequiredViewAsType(source, R.id.more_rv, "field 'moreRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnManagerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.columnHintTv = null;
    target.editTv = null;
    target.closeIv = null;
    target.mineRv = null;
    target.moreRv = null;
  }
}
