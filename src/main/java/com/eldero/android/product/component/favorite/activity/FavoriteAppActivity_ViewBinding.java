/*
 * Binds FavoriteAppActivity's top bar, SmartRefreshLayout and RecyclerView from the activity's
 * root view and clears the three fields on unbind. The binding keeps the activity until unbind,
 * which may run only once. After that the activity's fields are null, so code that uses them must
 * not run later.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import android.support.v7.widget.RecyclerView;
import com.eldero.android.complat.widget.JmTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Looks up the @BindView fields by id, as ButterKnife's generator would; findRequiredViewAsType throws if a
 * view is missing from the layout or has a different type.
 */
public class FavoriteAppActivity_ViewBinding implements Unbinder {
    private FavoriteAppActivity target;

    @UiThread
    public FavoriteAppActivity_ViewBinding(FavoriteAppActivity target, View source) {
        this.target = target;
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.favorite_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.favoriteRv = Utils.findRequiredViewAsType(source, R.id.favorite_rv, "field 'favoriteRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteAppActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Dropping the view references lets the views be collected once the activity is gone.
        target.mTopToolBar = null;
        target.refreshLayout = null;
        target.favoriteRv = null;
    }
}
