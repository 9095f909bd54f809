/*
 * Connects SubscribeListActivity's four view fields to views in an inflated layout and clears them
 * again. The constructor looks each view up by id and casts it to the field's type. unbind nulls
 * the fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public class SubscribeListActivity_ViewBinding implements Unbinder {

    private SubscribeListActivity target;

    @UiThread
    public SubscribeListActivity_ViewBinding(SubscribeListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing from source or the view has another
        // type; the quoted field name goes into that error message.
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
        target.classify_listview = Utils.findRequiredViewAsType(source, R.id.subscribe_classify_listview, "field 'classify_listview'", ListView.class);
        target.info_listview = Utils.findRequiredViewAsType(source, R.id.subscribe_info_listview, "field 'info_listview'", RecyclerView.class);
        target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTopToolBar = null;
        target.classify_listview = null;
        target.info_listview = null;
        target.nodataExp = null;
    }
}
