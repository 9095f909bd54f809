package com.eldero.android.product.component.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * Looks up the activity's @BindView field by id; findRequiredViewAsType throws if the view is missing
 * from the layout or has a different type.
 */
public class MineEmptyActivity_ViewBinding implements Unbinder {
    private MineEmptyActivity target;

    @UiThread
    public MineEmptyActivity_ViewBinding(MineEmptyActivity target, View source) {
        this.target = target;
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineEmptyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTopToolBar = null;
    }
}
