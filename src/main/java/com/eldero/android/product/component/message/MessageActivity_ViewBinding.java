/*
 * Binds MessageActivity's three views from a root view and clears them again on unbind. The
 * constructor finds each id under source and casts it to the field's type through
 * Utils.findRequiredViewAsType.
 */
package com.eldero.android.product.component.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/**
 * 消息界面
 */

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.leftIv = Utils.findRequiredViewAsType(source, R.id.topbar_left_iv, "field 'leftIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.topbar_right_tv, "field 'rightTv'", TextView.class);
        target.infolistTl = Utils.findRequiredViewAsType(source, R.id.infolist_tl, "field 'infolistTl'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // unbind works once: the first call nulls target, so a second call throws here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftIv = null;
        target.rightTv = null;
        target.infolistTl = null;
    }
}
