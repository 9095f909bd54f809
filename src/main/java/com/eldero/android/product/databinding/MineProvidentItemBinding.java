/*
 * Binds the mine_provident_item layout, a LinearLayout with three text views and three
 * LinearLayout rows. inflate builds the tree, and bind resolves six children in a fixed order.
 * bind then returns a binding holding all six, or throws a NullPointerException for the first one
 * not found. Callers read the final public fields directly after construction.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class MineProvidentItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView itemProvidentMoneyTv;
    public final TextView itemSocialSecurityMouthTv;
    public final TextView itemTaxMouthTv;
    public final LinearLayout itmeProvidentLl;
    public final LinearLayout itmeSocialSecurityLl;
    public final LinearLayout itmeTaxLl;

    /**
     * Takes views that are already resolved. bind is the path that checks none of them is null, so
     * direct callers of this constructor carry that duty themselves.
     */
    public MineProvidentItemBinding(LinearLayout rootView, TextView itemProvidentMoneyTv, TextView itemSocialSecurityMouthTv, TextView itemTaxMouthTv, LinearLayout itmeProvidentLl, LinearLayout itmeSocialSecurityLl, LinearLayout itmeTaxLl) {
        this.rootView = rootView;
        this.itemProvidentMoneyTv = itemProvidentMoneyTv;
        this.itemSocialSecurityMouthTv = itemSocialSecurityMouthTv;
        this.itemTaxMouthTv = itemTaxMouthTv;
        this.itmeProvidentLl = itmeProvidentLl;
        this.itmeSocialSecurityLl = itmeSocialSecurityLl;
        this.itmeTaxLl = itmeTaxLl;
    }

    /**
     * Checks run over the text views first and then the three row containers. Each check nests
     * inside the previous one, so the deepest branch is the only path to a finished binding.
     */
    public static MineProvidentItemBinding bind(View view) {
        int id = R.id.item_provident_money_tv;
        TextView itemProvidentMoneyTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (itemProvidentMoneyTv != null) {
            int id2 = R.id.item_social_security_mouth_tv;
            TextView itemSocialSecurityMouthTv = (TextView) ViewBindings.findChildViewById(view, id2);
            if (itemSocialSecurityMouthTv != null) {
                int id3 = R.id.item_tax_mouth_tv;
                TextView itemTaxMouthTv = (TextView) ViewBindings.findChildViewById(view, id3);
                if (itemTaxMouthTv != null) {
                    int id4 = R.id.itme_provident_ll;
                    LinearLayout itmeProvidentLl = (LinearLayout) ViewBindings.findChildViewById(view, id4);
                    if (itmeProvidentLl != null) {
                        int id5 = R.id.itme_social_security_ll;
                        LinearLayout itmeSocialSecurityLl = (LinearLayout) ViewBindings.findChildViewById(view, id5);
                        if (itmeSocialSecurityLl != null) {
                            int id6 = R.id.itme_tax_ll;
                            LinearLayout itmeTaxLl = (LinearLayout) ViewBindings.findChildViewById(view, id6);
                            if (itmeTaxLl != null) {
                                // Reached only when all six lookups returned a view. The root is
                                // cast to LinearLayout, so a root of another type throws a
                                // ClassCastException here.
                                return new MineProvidentItemBinding((LinearLayout) view, itemProvidentMoneyTv, itemSocialSecurityMouthTv, itemTaxMouthTv, itmeProvidentLl, itmeSocialSecurityLl, itmeTaxLl);
                            }
                            // Failure branches unwind from the innermost outward, and each uses
                            // the id of its own lookup. So if itme_tax_ll is missing,
                            // getResourceName yields a message naming that resource.
                            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id6));
                        }
                        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id5));
                    }
                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id4));
                }
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id3));
            }
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * With attachToParent true the parent must be non-null, since addView runs on it before bind.
     * The view is then attached even if bind throws.
     */
    public static MineProvidentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mine_provident_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
