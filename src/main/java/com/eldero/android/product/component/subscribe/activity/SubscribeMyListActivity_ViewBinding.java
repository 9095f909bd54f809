/*
 * Binds SubscribeMyListActivity's toolbar, progress bar, list, add text and no-data layout to its
 * fields and nulls all five in unbind().
 */
package com.eldero.android.product.component.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopToolBar;

/**
 * Looks up the @BindView fields by id, as ButterKnife's generator would; findRequiredViewAsType throws if a
 * view is missing from the layout or has a different type.
 */
public class SubscribeMyListActivity_ViewBinding implements Unbinder {
    /**
     * Null after the first unbind(), which is why a second call throws.
     */
    private SubscribeMyListActivity target;

    @UiThread
    public SubscribeMyListActivity_ViewBinding(SubscribeMyListActivity target, View source) {
        // source must contain every id below; one missing id stops construction with an exception
        // naming the field.
        this.target = target;
        // Requested as the product TopToolBar, not the JmTopBar that the Mine activities bind at
        // the same top_toolbar id, so each layout must hold the matching class.
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_subscribe_progressbar, "field 'progressBar'", ProgressBar.class);
        // The list must be a SingleLayoutListView, the type also bound by MineCardActivity.
        target.listview = Utils.findRequiredViewAsType(source, R.id.my_subscribe_info_list, "field 'listview'", SingleLayoutListView.class);
        target.addTv = Utils.findRequiredViewAsType(source, R.id.my_subscribe_add, "field 'addTv'", TextView.class);
        target.nodatalayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodatalayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeMyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTopToolBar = null;
        target.progressBar = null;
        target.listview = null;
        target.addTv = null;
        target.nodatalayout = null;
    }
}
