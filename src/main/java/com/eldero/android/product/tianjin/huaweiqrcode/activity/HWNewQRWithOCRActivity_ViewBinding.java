/*
 * Binds HWNewQRWithOCRActivity's ten view fields to views looked up by id in the source view, and
 * sets them back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails when the view is missing or of the wrong class, naming the field in its message. unbind
 * works once: it clears target first, so a second call throws IllegalStateException.
 */
package com.eldero.android.product.tianjin.huaweiqrcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HWNewQRWithOCRActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null marks the bindings as cleared.
     */
    private HWNewQRWithOCRActivity target;

    @UiThread
    public HWNewQRWithOCRActivity_ViewBinding(HWNewQRWithOCRActivity target, View source) {
        this.target = target;

        // The layout must hold every id below with a matching view class, otherwise binding fails
        // before the activity uses any field.
        target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);

        target.ewm_ll = Utils.findRequiredViewAsType(source, R.id.ewm_ll, "field 'ewm_ll'", LinearLayout.class);
        target.ocr_ll = Utils.findRequiredViewAsType(source, R.id.ocr_ll, "field 'ocr_ll'", LinearLayout.class);
        target.face_ll = Utils.findRequiredViewAsType(source, R.id.face_ll, "field 'face_ll'", LinearLayout.class);
        target.ewm_iv = Utils.findRequiredViewAsType(source, R.id.ewm_iv, "field 'ewm_iv'", ImageView.class);
        target.ewm_tv = Utils.findRequiredViewAsType(source, R.id.ewm_tv, "field 'ewm_tv'", TextView.class);
        target.sfz_iv = Utils.findRequiredViewAsType(source, R.id.sfz_iv, "field 'sfz_iv'", ImageView.class);
        target.sfz_tv = Utils.findRequiredViewAsType(source, R.id.sfz_tv, "field 'sfz_tv'", TextView.class);
        target.face_iv = Utils.findRequiredViewAsType(source, R.id.face_iv, "field 'face_iv'", ImageView.class);
        target.face_tv = Utils.findRequiredViewAsType(source, R.id.face_tv, "field 'face_tv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HWNewQRWithOCRActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw instead of running
        // twice.
        this.target = null;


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

    }
}
