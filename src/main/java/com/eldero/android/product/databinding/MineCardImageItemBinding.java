/*
 * Binds the views of the mine_card_image_item layout: a RelativeLayout root holding two images and
 * four text views. inflate builds the view tree from that layout and passes it to bind. bind finds
 * each required child by id, stops at the first one that is absent and throws an exception naming
 * it, and otherwise stores all of them through the constructor. The fields are final, so a binding
 * keeps the views of the tree it was built from.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class MineCardImageItemBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView imgCardBg;
    public final ImageView imgCardIc;
    public final TextView txtCardActs;
    public final TextView txtCardDept;
    public final TextView txtCardIsrele;
    public final TextView txtCardName;

    public MineCardImageItemBinding(RelativeLayout root, ImageView cardBg, ImageView cardIc, TextView cardActs, TextView cardDept, TextView cardIsrele, TextView cardName) {
        this.rootView = root;
        this.imgCardBg = cardBg;
        this.imgCardIc = cardIc;
        this.txtCardActs = cardActs;
        this.txtCardDept = cardDept;
        this.txtCardIsrele = cardIsrele;
        this.txtCardName = cardName;
    }

    /**
     * Lookups run in a fixed order, the image views first and then the four text views. The id
     * variable is reset before each lookup, so when one comes back null it still holds that view's
     * id when control drops out of the nested checks. Example: a tree lacking txt_card_dept leaves
     * id at R.id.txt_card_dept, and the exception names that resource.
     */
    public static MineCardImageItemBinding bind(View view) {
        int id = R.id.img_card_bg;
        ImageView imgCardBg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgCardBg != null) {
            id = R.id.img_card_ic;
            ImageView imgCardIc = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgCardIc != null) {
                id = R.id.txt_card_acts;
                TextView txtCardActs = (TextView) ViewBindings.findChildViewById(view, id);
                if (txtCardActs != null) {
                    id = R.id.txt_card_dept;
                    TextView txtCardDept = (TextView) ViewBindings.findChildViewById(view, id);
                    if (txtCardDept != null) {
                        id = R.id.txt_card_isrele;
                        TextView txtCardIsrele = (TextView) ViewBindings.findChildViewById(view, id);
                        if (txtCardIsrele != null) {
                            id = R.id.txt_card_name;
                            TextView txtCardName = (TextView) ViewBindings.findChildViewById(view, id);
                            if (txtCardName != null) {
                                // The root itself is cast, so a view whose top element is not a
                                // RelativeLayout fails here with a ClassCastException.
                                return new MineCardImageItemBinding((RelativeLayout) view, imgCardBg, imgCardIc, txtCardActs, txtCardDept, txtCardIsrele, txtCardName);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MineCardImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MineCardImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params for it without
        // attaching. Attachment, when asked for, is done by hand below, and a null parent with
        // attachToParent true throws at addView.
        View view = inflater.inflate(R.layout.mine_card_image_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
