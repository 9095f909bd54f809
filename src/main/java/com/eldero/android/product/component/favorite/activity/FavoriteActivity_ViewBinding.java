package com.eldero.android.product.component.favorite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * Looks up the @BindView fields by id, as ButterKnife's generator would; findRequiredViewAsType throws if a
 * view is missing from the layout or has a different type.
 */
public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        this.target = target;
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'mListView'", SingleLayoutListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTopToolBar = null;
        target.mListView = null;
    }
}
