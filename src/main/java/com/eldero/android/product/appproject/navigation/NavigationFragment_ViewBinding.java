/*
 * Binds five views of NavigationFragment in its constructor and clears them in unbind. unbind can
 * run only once for each binding. The fields are assigned from this class, so in
 * NavigationFragment they must be non-private.
 */
package com.eldero.android.product.appproject.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Looks up the @BindView fields by id, as ButterKnife's generator would; findRequiredViewAsType throws if a
 * view is missing from the layout or has a different type.
 */
public class NavigationFragment_ViewBinding implements Unbinder {
    private NavigationFragment target;

    @UiThread
    public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
        // target is kept only so that unbind can clear the same fragment's fields.
        this.target = target;
        // Lookups run in order, so a missing id throws here and leaves the later fields
        // unassigned.
        target.clearRl = Utils.findRequiredViewAsType(source, R.id.clear_cache_rl, "field 'clearRl'", RelativeLayout.class);
        target.sizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'sizeTv'", TextView.class);
        target.updataTv = Utils.findRequiredViewAsType(source, R.id.navigation_updata, "field 'updataTv'", TextView.class);
        target.aboutusTv = Utils.findRequiredViewAsType(source, R.id.navigation_aboutus, "field 'aboutusTv'", TextView.class);
        target.guideTv = Utils.findRequiredViewAsType(source, R.id.navigation_guide, "field 'guideTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationFragment target = this.target;
        // A second unbind throws instead of silently doing nothing. Clearing this.target first
        // makes that check hold.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After unbind these fields are null, so fragment code that runs later must not use them
        // without checking.
        target.clearRl = null;
        target.sizeTv = null;
        target.updataTv = null;
        target.aboutusTv = null;
        target.guideTv = null;
    }
}
