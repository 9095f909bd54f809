/*
 * Binds views when constructed: it looks up the toolbar and column_rv views in source and assigns
 * them to the target fragment's public fields, failing if either is missing or of the wrong type.
 * unbind nulls those fields and forgets the target.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ColumnLevelFragment_ViewBinding implements Unbinder {
    private ColumnLevelFragment target;

    @UiThread
    public ColumnLevelFragment_ViewBinding(ColumnLevelFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTopBar'", JmTopBar.class);
        target.columnRv = Utils.findRequiredViewAsType(source, R.id.column_rv, "field 'columnRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ColumnLevelFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.columnRv = null;
    }
}
