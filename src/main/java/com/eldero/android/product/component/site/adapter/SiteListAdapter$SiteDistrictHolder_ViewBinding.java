/*
 * Finds the name text and check icon of a site row inside the given view and assigns them to the
 * holder's fields. Utils.findRequiredViewAsType throws when either id is missing or has another
 * type. unbind nulls both fields and the target, so it succeeds once and any repeat call throws
 * IllegalStateException.
 */
package com.eldero.android.product.component.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SiteListAdapter$SiteDistrictHolder_ViewBinding implements Unbinder {
    private SiteListAdapter.SiteDistrictHolder target;

    @UiThread
    public SiteListAdapter$SiteDistrictHolder_ViewBinding(SiteListAdapter.SiteDistrictHolder target, View source) {
        this.target = target;

        target.siteNameTv = Utils.findRequiredViewAsType(source, R.id.site_name_tv, "field 'siteNameTv'", TextView.class);
        target.siteCheckIv = Utils.findRequiredViewAsType(source, R.id.site_check_iv, "field 'siteCheckIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SiteListAdapter.SiteDistrictHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.siteNameTv = null;
        target.siteCheckIv = null;
    }
}
