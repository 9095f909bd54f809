/*
 * Butter Knife binder for ColumnMultiFragment: it fills the two bound view fields from the
 * inflated layout and clears them again on unbind.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public class ColumnMultiFragment_ViewBinding implements Unbinder {
    @UiThread
    public ColumnMultiFragment_ViewBinding(ColumnMultiFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so a
        // layout mismatch fails at bind time.
        target.columnRv = Utils.findRequiredViewAsType(source, R.id.column_rv, "field 'columnRv'", RecyclerView.class);
        target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ColumnMultiFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.columnRv = null;
        target.nodataExp = null;
    }

    private ColumnMultiFragment target;
}
