/*
 * Looks up the scanner fragment's rim container, album button and torch button in the given root
 * view and assigns them to its public fields. unbind clears those fields and the stored target.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HWQRFragment_ViewBinding implements Unbinder {
    private HWQRFragment target;

    @UiThread
    public HWQRFragment_ViewBinding(HWQRFragment target, View source) {
        this.target = target;

        // If an id is missing or has the wrong view type, the lookup throws an exception that
        // names the field.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rim, "field 'frameLayout'", FrameLayout.class);
        target.albumBtn = Utils.findRequiredViewAsType(source, R.id.btn_tv, "field 'albumBtn'", TextView.class);
        target.flushBtn = Utils.findRequiredViewAsType(source, R.id.flush_btn, "field 'flushBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HWQRFragment target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.albumBtn = null;
        target.flushBtn = null;
    }

}
