/*
 * Connects UpdateGestureLockActivity's annotated view fields to the inflated layout and releases
 * them again. The constructor finds each view by id in source and assigns it to the target. unbind
 * sets those fields to null and drops its own reference to the target.
 */
package com.eldero.android.product.tianjin.login.gesturelock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class UpdateGestureLockActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private UpdateGestureLockActivity target;

    @UiThread
    public UpdateGestureLockActivity_ViewBinding(UpdateGestureLockActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type, and the quoted field name
        // goes into the failure message.
        target.hintDescTv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'hintDescTv'", TextView.class);
        target.lock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'lock9View'", Lock9View.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateGestureLockActivity target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hintDescTv = null;
        target.lock9View = null;
        target.title_tv = null;
        target.left_iv = null;
    }
}
