/*
 * Binds the mine_collect_top_item layout, a RelativeLayout with two text views. inflate builds the
 * tree and passes it to bind, which requires both children and throws a NullPointerException
 * naming whichever is absent first.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class MineCollectTopItemBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView columnTitleTv;
    public final TextView moreArrawIv;

    public MineCollectTopItemBinding(RelativeLayout rootView, TextView columnTitleTv, TextView moreArrawIv) {
        this.rootView = rootView;
        this.columnTitleTv = columnTitleTv;
        this.moreArrawIv = moreArrawIv;
    }

    public static MineCollectTopItemBinding bind(View view) {
        int id = R.id.column_title_tv;
        TextView columnTitleTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (columnTitleTv != null) {
            // A second id variable keeps each failure branch naming its own resource. A missing
            // column_title_tv is reported before more_arraw_iv is ever searched.
            int id2 = R.id.more_arraw_iv;
            TextView moreArrawIv = (TextView) ViewBindings.findChildViewById(view, id2);
            if (moreArrawIv != null) {
                return new MineCollectTopItemBinding((RelativeLayout) view, columnTitleTv, moreArrawIv);
            }
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * A null parent works only while attachToParent is false; otherwise addView throws. The layout
     * is inflated with attach set to false so that attaching happens once, by hand.
     */
    public static MineCollectTopItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mine_collect_top_item, parent, false);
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
