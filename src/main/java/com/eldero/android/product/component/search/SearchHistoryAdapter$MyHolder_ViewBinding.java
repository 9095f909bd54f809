/*
 * Binds a history row holder's title text and delete icon to views found in the row, and clears
 * both again in unbind. Calling unbind a second time throws, because the target is set to null on
 * the first call.
 */
package com.eldero.android.product.component.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchHistoryAdapter$MyHolder_ViewBinding implements Unbinder
{
    private SearchHistoryAdapter.MyHolder target;

    @UiThread
    public SearchHistoryAdapter$MyHolder_ViewBinding(SearchHistoryAdapter.MyHolder target, View source)
    {
        this.target = target;

        // Both ids must exist in the row layout with the given types, or construction throws an
        // error naming the field.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_history_tv, "field 'titleTv'", TextView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.item_delete_iv, "field 'deleteIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SearchHistoryAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.deleteIv = null;
    }
}
