/*
 * ButterKnife view binding for GestureSettingActivity: the constructor assigns the title, back
 * button, tip, switch and update-row views from source to the activity's public fields, and unbind
 * sets them back to null.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GestureSettingActivity_ViewBinding implements Unbinder {
            private GestureSettingActivity target;

            @UiThread
            public GestureSettingActivity_ViewBinding(GestureSettingActivity target, View source) {
                        this.target = target;

                        // Each lookup fails with an exception naming the field if the id is
                        // missing or the view has a different type, so the layout must contain all
                        // five views, including the LinearLayout update row.
                        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
                        target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
                        target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
                        target.gesture_switch = Utils.findRequiredViewAsType(source, R.id.gesture_switch, "field 'gesture_switch'", ImageView.class);
                        target.gesture_update_ll = Utils.findRequiredViewAsType(source, R.id.gesture_update_ll, "field 'gesture_update_ll'", LinearLayout.class);
            }

            @Override
            @CallSuper
            public void unbind() {
                        GestureSettingActivity target = this.target;
                        // Unbinding twice throws, which surfaces a double release instead of
                        // silently repeating it.
                        if (target == null) throw new IllegalStateException("Bindings already cleared.");
                        // Clearing the target first means this binding no longer references the
                        // activity once unbind returns.
                        this.target = null;

                        target.title_tv = null;
                        target.left_iv = null;
                        target.tip_tv = null;
                        target.gesture_switch = null;
                        target.gesture_update_ll = null;
            }
}
