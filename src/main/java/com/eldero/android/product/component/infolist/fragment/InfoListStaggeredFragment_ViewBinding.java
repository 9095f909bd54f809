/*
 * Connects the four views of InfoListStaggeredFragment to its fields and clears them again. The
 * constructor looks up each view by id in the given root view and assigns it with the expected
 * type. unbind sets every one of those fields to null, and it can run only once for each binding.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.waterfall.WaterfallListView;

public class InfoListStaggeredFragment_ViewBinding implements Unbinder {
    private InfoListStaggeredFragment target;

    @UiThread
    public InfoListStaggeredFragment_ViewBinding(InfoListStaggeredFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without one of these ids, or with a view of another
        // type, fails here rather than later.
        target.infoLv = Utils.findRequiredViewAsType(source, R.id.waterfall_list, "field 'infoLv'", WaterfallListView.class);
        target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
        target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
        target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoListStaggeredFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoLv = null;
        target.searchRl = null;
        target.listtopmessage = null;
        target.nodataExp = null;
    }
}
