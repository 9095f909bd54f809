/*
 * Finds the four views that the activity marks with @BindView inside the given source view and
 * stores them in its fields. Utils.findRequiredViewAsType throws if an id is absent or has another
 * type. unbind nulls those fields and the held target, so only the first call succeeds and a
 * second one throws IllegalStateException.
 */
package com.eldero.android.product.component.site;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public class SiteSelectActivity_ViewBinding implements Unbinder {
    private SiteSelectActivity target;

    @UiThread
    public SiteSelectActivity_ViewBinding(SiteSelectActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topBar'", JmTopBar.class);
        target.siteSortRl = Utils.findRequiredViewAsType(source, R.id.siteSort_rl, "field 'siteSortRl'", RecyclerView.class);
        target.sitRl = Utils.findRequiredViewAsType(source, R.id.site_rl, "field 'sitRl'", RecyclerView.class);
        target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SiteSelectActivity target = this.target;
        // The target is read into a local first so that its fields can still be cleared after
        // this.target is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.siteSortRl = null;
        target.sitRl = null;
        target.nodataExp = null;
    }
}
