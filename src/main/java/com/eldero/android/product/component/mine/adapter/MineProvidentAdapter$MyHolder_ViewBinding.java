/*
 * Binds a MineProvidentAdapter row made of three container and text pairs (provident fund, social
 * security and tax) and clears all six in unbind().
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

public class MineProvidentAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind() runs once; a second run throws.
     */
    private MineProvidentAdapter.MyHolder target;

    @UiThread
    public MineProvidentAdapter$MyHolder_ViewBinding(MineProvidentAdapter.MyHolder target, View source) {
        this.target = target;

        // The three containers use ids starting itme_ and the texts use ids starting item_; each
        // lookup needs the exact id and the stated type.
        target.providentLl = Utils.findRequiredViewAsType(source, R.id.itme_provident_ll, "field 'providentLl'", LinearLayout.class);
        // Each text is a TextView and each container a LinearLayout; another type at the id
        // throws, naming the field.
        target.providentMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_provident_money_tv, "field 'providentMoneyTv'", TextView.class);
        target.socialSecurityLl = Utils.findRequiredViewAsType(source, R.id.itme_social_security_ll, "field 'socialSecurityLl'", LinearLayout.class);
        target.socialSecurityMouthTv = Utils.findRequiredViewAsType(source, R.id.item_social_security_mouth_tv, "field 'socialSecurityMouthTv'", TextView.class);
        target.taxLl = Utils.findRequiredViewAsType(source, R.id.itme_tax_ll, "field 'taxLl'", LinearLayout.class);
        target.taxMouthTv = Utils.findRequiredViewAsType(source, R.id.item_tax_mouth_tv, "field 'taxMouthTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineProvidentAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.providentLl = null;
        target.providentMoneyTv = null;
        target.socialSecurityLl = null;
        target.socialSecurityMouthTv = null;
        target.taxLl = null;
        target.taxMouthTv = null;
    }
}
