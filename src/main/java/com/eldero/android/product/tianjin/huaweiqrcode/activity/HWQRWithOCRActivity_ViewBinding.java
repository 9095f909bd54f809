/*
 * Binds the activity's public view fields to layout views by id and clears them again on unbind.
 * The constructor fills each field of the target from the source view, and unbind sets the same
 * fields back to null and can succeed only once.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HWQRWithOCRActivity_ViewBinding implements Unbinder {
    private HWQRWithOCRActivity target;

    @UiThread
    public HWQRWithOCRActivity_ViewBinding(HWQRWithOCRActivity target, View source) {
        this.target = target;

        // qr_fl is bound to the view with id rim, not to an id named after the field.
        target.qr_fl = Utils.findRequiredViewAsType(source, R.id.rim, "field 'qr_fl'", FrameLayout.class);
        target.qr_rl = Utils.findRequiredViewAsType(source, R.id.qr_rl, "field 'qr_rl'", RelativeLayout.class);
        target.second_fl = Utils.findRequiredViewAsType(source, R.id.second_fl, "field 'second_fl'", FrameLayout.class);
        target.cancel_tv = Utils.findRequiredViewAsType(source,R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        target.ewm_ll = Utils.findRequiredViewAsType(source,R.id.ewm_ll, "field 'ewm_ll'", LinearLayout.class);
        target.ocr_ll = Utils.findRequiredViewAsType(source,R.id.ocr_ll, "field 'ocr_ll'", LinearLayout.class);
        target.face_ll = Utils.findRequiredViewAsType(source,R.id.face_ll, "field 'face_ll'", LinearLayout.class);
        target.ewm_iv = Utils.findRequiredViewAsType(source,R.id.ewm_iv, "field 'ewm_iv'", ImageView.class);
        target.ewm_tv = Utils.findRequiredViewAsType(source,R.id.ewm_tv, "field 'ewm_tv'", TextView.class);
        target.sfz_iv = Utils.findRequiredViewAsType(source,R.id.sfz_iv, "field 'sfz_iv'", ImageView.class);
        target.sfz_tv = Utils.findRequiredViewAsType(source,R.id.sfz_tv, "field 'sfz_tv'", TextView.class);
        target.face_iv = Utils.findRequiredViewAsType(source,R.id.face_iv, "field 'face_iv'", ImageView.class);
        target.face_tv = Utils.findRequiredViewAsType(source,R.id.face_tv, "field 'face_tv'", TextView.class);
        target.flushBtn = Utils.findRequiredViewAsType(source,R.id.flush_btn, "field 'flushBtn'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HWQRWithOCRActivity target = this.target;
        // A second call finds target already null and throws, so a binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later use of them in
        // HWQRWithOCRActivity sees null.
        target.qr_fl = null;
        target.qr_rl = null;
        target.second_fl = null;
        target.cancel_tv = null;
        target.ewm_ll = null;
        target.ocr_ll = null;
        target.face_ll = null;
        target.ewm_iv = null;
        target.ewm_tv = null;
        target.sfz_iv = null;
        target.sfz_tv = null;
        target.face_iv = null;
        target.face_tv = null;
        target.flushBtn = null;
    }
}
