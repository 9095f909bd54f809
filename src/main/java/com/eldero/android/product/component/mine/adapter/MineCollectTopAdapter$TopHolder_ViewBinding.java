/*
 * Gives a MineCollectTopAdapter header holder its one TextView, moreIv, from the id more_arraw_iv,
 * and clears it in unbind().
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineCollectTopAdapter$TopHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by the first unbind(); the null check there makes a second call throw
     * IllegalStateException.
     */
    private MineCollectTopAdapter.TopHolder target;

    @UiThread
    public MineCollectTopAdapter$TopHolder_ViewBinding(MineCollectTopAdapter.TopHolder target, View source) {
        this.target = target;

        // Fails at construction if the row has no more_arraw_iv view or it is not a TextView.
        target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_arraw_iv, "field 'moreIv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCollectTopAdapter.TopHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreIv = null;
    }
}
