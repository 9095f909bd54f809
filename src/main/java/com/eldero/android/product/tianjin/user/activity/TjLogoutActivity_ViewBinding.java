/*
 * ButterKnife view binding for TjLogoutActivity: the constructor fills the activity's back button,
 * title, password field and submit button from source, and unbind clears them.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TjLogoutActivity_ViewBinding implements Unbinder {
            private TjLogoutActivity target;

            @UiThread
            public TjLogoutActivity_ViewBinding(TjLogoutActivity target, View source) {
                        this.target = target;

                        // A missing id or a wrong view type throws with the field name in the
                        // message, so the layout must provide all four views.
                        target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
                        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
                        target.psd_et = Utils.findRequiredViewAsType(source, R.id.psd_et, "field 'psd_et'", EditText.class);
                        target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
            }

            @Override
            @CallSuper
            public void unbind() {
                        TjLogoutActivity target = this.target;
                        // The binding can be released only once; a second unbind throws.
                        if (target == null) throw new IllegalStateException("Bindings already cleared.");
                        // The activity reference is dropped before the view fields are nulled, so
                        // the binding holds nothing afterwards.
                        this.target = null;

                        target.left_iv = null;
                        target.title_tv = null;
                        target.psd_et = null;
                        target.submit_tv = null;
            }
}
