/*
 * Binds a MineCardAdapter card row (its MZBannerView, the card_indicator_container LinearLayout
 * and a text view) and clears all three in unbind().
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class MineCardAdapter$CardHolder_ViewBinding implements Unbinder {
    /**
     * Held from construction to the first unbind(); null thereafter, which makes a repeated
     * unbind() throw.
     */
    private MineCardAdapter.CardHolder target;

    @UiThread
    public MineCardAdapter$CardHolder_ViewBinding(MineCardAdapter.CardHolder target, View source) {
        this.target = target;

        // The banner must be an MZBannerView at item_card; a plain view there fails the typed
        // lookup.
        target.banner = Utils.findRequiredViewAsType(source, R.id.item_card, "field 'banner'", MZBannerView.class);
        target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.card_indicator_container, "field 'indicatorLl'", LinearLayout.class);
        // The view at more_arraw_iv is requested as a TextView; the TopHolder binding also binds
        // this id as a TextView.
        target.more_arraw_iv = Utils.findRequiredViewAsType(source, R.id.more_arraw_iv, "field 'more_arraw_iv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCardAdapter.CardHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.indicatorLl = null;
        target.more_arraw_iv = null;
    }
}
