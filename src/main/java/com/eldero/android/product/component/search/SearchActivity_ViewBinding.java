/*
 * Connects SearchActivity's ten view fields to the views under a given root and disconnects them
 * again. The constructor looks up each id and writes the result straight into the activity's
 * fields, so those fields cannot be private. unbind clears the same fields so the activity no
 * longer holds the views, and it may be called only once.
 */
package com.eldero.android.product.component.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder
{
    /**
     * Activity being bound; set to null by unbind, which marks the binding as used up.
     */
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source)
    {
        this.target = target;

        // Each lookup needs the id to exist under source with the given type, otherwise it throws;
        // the quoted text names the field in that error.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.search_back_iv, "field 'backIv'", ImageView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);
        target.proRelLayout = Utils
                .findRequiredViewAsType(source, R.id.proRelLayout, "field 'proRelLayout'", LinearLayout.class);
        target.please_message = Utils
                .findRequiredViewAsType(source, R.id.please_message, "field 'please_message'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
        target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'clearTv'", TextView.class);
        target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
        target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'historyRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SearchActivity target = this.target;
        // A second unbind fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops referring to the activity.
        this.target = null;

        target.backIv = null;
        target.searchTv = null;
        target.keywordEdit = null;
        target.proRelLayout = null;
        target.please_message = null;
        target.refreshLayout = null;
        target.infoRv = null;
        target.clearTv = null;
        target.historyLl = null;
        target.historyRv = null;
    }
}
