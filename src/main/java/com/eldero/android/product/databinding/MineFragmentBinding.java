/*
 * Binds the mine_fragment layout: a RelativeLayout holding a RecyclerView, an ImageView and a
 * RelativeLayout toolbar. inflate creates the tree and hands it to bind. bind checks the three
 * children in order and builds the binding only when all of them are present.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.support.v7.widget.RecyclerView;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import com.eldero.android.product.R;

public final class MineFragmentBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RecyclerView mineRv;
    public final ImageView mineSettingIv;
    public final RelativeLayout topToolbar;

    public MineFragmentBinding(RelativeLayout rootView, RecyclerView mineRv, ImageView mineSettingIv, RelativeLayout topToolbar) {
        this.rootView = rootView;
        this.mineRv = mineRv;
        this.mineSettingIv = mineSettingIv;
        this.topToolbar = topToolbar;
    }

    /**
     * Each lookup has its own id variable and its own throw, so the exception names exactly the
     * first child not found. For example, a tree without mine_setting_iv fails with that name even
     * if top_toolbar is also absent, since the toolbar is never searched.
     */
    public static MineFragmentBinding bind(View view) {
        int id = R.id.mine_rv;
        RecyclerView mineRv = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (mineRv != null) {
            int id2 = R.id.mine_setting_iv;
            ImageView mineSettingIv = (ImageView) ViewBindings.findChildViewById(view, id2);
            if (mineSettingIv != null) {
                int id3 = R.id.top_toolbar;
                RelativeLayout topToolbar = (RelativeLayout) ViewBindings.findChildViewById(view, id3);
                if (topToolbar != null) {
                    return new MineFragmentBinding((RelativeLayout) view, mineRv, mineSettingIv, topToolbar);
                }
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id3));
            }
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static MineFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but never attaches. The manual addView below runs before
        // bind, so the view stays attached even if bind then throws.
        View view = inflater.inflate(R.layout.mine_fragment, parent, false);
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
