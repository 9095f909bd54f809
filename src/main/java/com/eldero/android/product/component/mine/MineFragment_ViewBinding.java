/*
 * Binds ten MineFragment views (six menu entry texts, the avatar image and its container, the
 * logout button and the user name) and clears the same ten fields in unbind().
 */
package com.eldero.android.product.component.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Looks up the @BindView fields by id, as ButterKnife's generator would; findRequiredViewAsType throws if a
 * view is missing from the layout or has a different type.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; kept until unbind() so that call can reach them, then set
     * to null.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        // source must be the fragment's inflated root; every id below is searched under it.
        this.target = target;
        target.subscribeTv = Utils.findRequiredViewAsType(source, R.id.mine_subscribe_tv, "field 'subscribeTv'", TextView.class);
        target.favoriteTv = Utils.findRequiredViewAsType(source, R.id.mine_myfavor_tv, "field 'favoriteTv'", TextView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.mine_message_tv, "field 'messageTv'", TextView.class);
        target.offlineTv = Utils.findRequiredViewAsType(source, R.id.mine_offlinedownload_tv, "field 'offlineTv'", TextView.class);
        target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.mine_feedback_tv, "field 'feedbackTv'", TextView.class);
        target.settingTv = Utils.findRequiredViewAsType(source, R.id.mine_setting_tv, "field 'settingTv'", TextView.class);
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.mine_user_avatar, "field 'avatarImg'", ImageView.class);
        target.avatarLinear = Utils.findRequiredViewAsType(source, R.id.user_avatar_linear, "field 'avatarLinear'", LinearLayout.class);
        // The logout button and user name use home_right_ ids rather than mine_ ones, so the
        // layout must contain those ids too.
        target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.home_right_logout, "field 'logoutBtn'", Button.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.home_right_user_name, "field 'user_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind() hits this check and throws, since the first one nulls target
        // immediately below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field drops the fragment's references to the views; a field left out here
        // would still point to the old view after unbind().
        target.subscribeTv = null;
        target.favoriteTv = null;
        target.messageTv = null;
        target.offlineTv = null;
        target.feedbackTv = null;
        target.settingTv = null;
        target.avatarImg = null;
        target.avatarLinear = null;
        target.logoutBtn = null;
        target.user_name = null;
    }
}
