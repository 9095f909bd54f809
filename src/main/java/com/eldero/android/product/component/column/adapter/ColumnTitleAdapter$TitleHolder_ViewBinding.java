/*
 * Binds the title TextView of a column title row holder by id and clears it on unbind. One binding
 * serves one holder and can be unbound only once.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnTitleAdapter.TitleHolder target;

  @UiThread
  public ColumnTitleAdapter$TitleHolder_ViewBinding(ColumnTitleAdapter.TitleHolder target, View source) {
    this.target = target;

    // Throws if column_title_tv is absent from the row layout or is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnTitleAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
