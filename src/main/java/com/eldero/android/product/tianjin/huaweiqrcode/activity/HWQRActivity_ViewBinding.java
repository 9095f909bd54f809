/*
 * Binds HWQRActivity's frame, back, album and flash views by id from the source view, and sets
 * them to null on unbind. A missing or mistyped view makes binding fail with the field name in the
 * message, and a second unbind throws IllegalStateException.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HWQRActivity_ViewBinding implements Unbinder {
    private HWQRActivity target;

    @UiThread
    public HWQRActivity_ViewBinding(HWQRActivity target, View source) {
        this.target = target;

        // R.id.rim must be a FrameLayout here, because initView adds the scanner view into this
        // frame.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rim, "field 'frameLayout'", FrameLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backBtn'", ImageView.class);
        target.albumBtn = Utils.findRequiredViewAsType(source, R.id.btn_tv, "field 'albumBtn'", TextView.class);
        target.flushBtn = Utils.findRequiredViewAsType(source, R.id.flush_btn, "field 'flushBtn'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HWQRActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.frameLayout = null;
        target.backBtn = null;
        target.albumBtn = null;
        target.flushBtn = null;
    }
}
