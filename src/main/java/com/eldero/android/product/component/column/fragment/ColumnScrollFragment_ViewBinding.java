/*
 * Butter Knife binder for ColumnScrollFragment: it assigns the top bar, tab layout, pager, divider
 * and "more" icon from the layout and nulls all five on unbind.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ColumnScrollFragment_ViewBinding implements Unbinder {
    @UiThread
    public ColumnScrollFragment_ViewBinding(ColumnScrollFragment target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTopBar'", JmTopBar.class);
        target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
        target.columnVp = Utils.findRequiredViewAsType(source, R.id.column_vp, "field 'columnVp'", ViewPager.class);
        // The divider is bound as a plain View with findRequiredView, because no cast is needed.
        target.lineView = Utils.findRequiredView(source, R.id.column_line, "field 'lineView'");
        target.moreIv = Utils.findRequiredViewAsType(source, R.id.column_more_iv, "field 'moreIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ColumnScrollFragment target = this.target;
        // Clearing bindings twice throws, because target is set to null on the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.columnTl = null;
        target.columnVp = null;
        target.lineView = null;
        target.moreIv = null;
    }

    private ColumnScrollFragment target;
}
