/*
 * Binds the msg_setting_activity layout: a RelativeLayout root with a RecyclerView, an
 * EmptyExpection view and a JmTopBar. The one-argument inflate delegates with no parent, and the
 * three-argument inflate builds the tree. bind then resolves the three children in order before
 * constructing the binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public final class MsgSettingActivityBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RecyclerView msgSettingRv;
    public final EmptyExpection nodataExp;
    public final JmTopBar topToolbar;

    public MsgSettingActivityBinding(RelativeLayout rootView, RecyclerView msgSettingRv, EmptyExpection nodataExp, JmTopBar topToolbar) {
        this.rootView = rootView;
        this.msgSettingRv = msgSettingRv;
        this.nodataExp = nodataExp;
        this.topToolbar = topToolbar;
    }

    /**
     * Each lookup keeps its own id, so the throw names exactly the missing child. The list is
     * checked first, so a tree missing both nodata_exp and top_toolbar reports nodata_exp.
     */
    public static MsgSettingActivityBinding bind(View view) {
        int id = R.id.msg_setting_rv;
        RecyclerView msgSettingRv = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (msgSettingRv != null) {
            int id2 = R.id.nodata_exp;
            EmptyExpection nodataExp = (EmptyExpection) ViewBindings.findChildViewById(view, id2);
            if (nodataExp != null) {
                int id3 = R.id.top_toolbar;
                JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(view, id3);
                if (topToolbar != null) {
                    return new MsgSettingActivityBinding((RelativeLayout) view, msgSettingRv, nodataExp, topToolbar);
                }
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id3));
            }
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the root element's
     * own layout attributes are not applied.
     */
    public static MsgSettingActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MsgSettingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.msg_setting_activity, parent, false);
        // addView runs before bind, so a bind failure leaves the view already attached. With
        // attachToParent true, a null parent throws here.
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
