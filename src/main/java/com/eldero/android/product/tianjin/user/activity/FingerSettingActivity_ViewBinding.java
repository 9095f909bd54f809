/*
 * ButterKnife view binding for FingerSettingActivity: the constructor finds each required view in
 * source by id and assigns it to the activity's public fields, and unbind clears those fields
 * again.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FingerSettingActivity_ViewBinding implements Unbinder {
            private FingerSettingActivity target;

            @UiThread
            public FingerSettingActivity_ViewBinding(FingerSettingActivity target, View source) {
                        this.target = target;

                        // findRequiredViewAsType fails with an exception naming the field if the
                        // id is absent or of another type, so the layout must contain all four
                        // views.
                        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
                        target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
                        target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
                        target.finger_switch = Utils.findRequiredViewAsType(source, R.id.finger_switch, "field 'finger_switch'", ImageView.class);
            }

            @Override
            @CallSuper
            public void unbind() {
                        FingerSettingActivity target = this.target;
                        // A second unbind call, or one after the target was cleared, throws
                        // instead of silently doing nothing.
                        if (target == null) throw new IllegalStateException("Bindings already cleared.");
                        // The target reference is dropped before the fields are nulled, so the
                        // binding never keeps the activity alive after unbinding.
                        this.target = null;

                        target.title_tv = null;
                        target.left_iv = null;
                        target.tip_tv = null;
                        target.finger_switch = null;
            }
}
