/*
 * Finds the background layout and the name text of a sort row inside the given view and stores
 * them in the holder's fields. Utils.findRequiredViewAsType throws if either id is missing or has
 * another type. unbind sets both fields and the held target to null, so only the first call
 * succeeds and any later one throws IllegalStateException.
 */
package com.eldero.android.product.component.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SiteSortListAdapter$SiteCityHolder_ViewBinding implements Unbinder {
    private SiteSortListAdapter.SiteCityHolder target;

    @UiThread
    public SiteSortListAdapter$SiteCityHolder_ViewBinding(SiteSortListAdapter.SiteCityHolder target, View source) {
        this.target = target;

        target.sitesortRl = Utils.findRequiredViewAsType(source, R.id.sitesort_rl, "field 'sitesortRl'", RelativeLayout.class);
        target.sitesortNameTv = Utils.findRequiredViewAsType(source, R.id.sitesort_name_tv, "field 'sitesortNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SiteSortListAdapter.SiteCityHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sitesortRl = null;
        target.sitesortNameTv = null;
    }
}
