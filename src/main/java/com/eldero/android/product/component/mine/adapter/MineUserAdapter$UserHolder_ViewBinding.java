/*
 * Binds a MineUserAdapter user row and clears all seven fields in unbind(): avatar, name, a text
 * shown from item_phone_tv, score text and its container, the user container and the medal
 * container.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineUserAdapter$UserHolder_ViewBinding implements Unbinder {
    /**
     * Holder filled here and released by unbind(); null marks a binding already cleared.
     */
    private MineUserAdapter.UserHolder target;

    @UiThread
    public MineUserAdapter$UserHolder_ViewBinding(MineUserAdapter.UserHolder target, View source) {
        this.target = target;

        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_avatar_iv, "field 'avatarIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'nameTv'", TextView.class);
        // userRl must be a RelativeLayout, while scoreLl and wearingMedalLl must be LinearLayouts;
        // any other type fails the typed lookup.
        target.userRl = Utils.findRequiredViewAsType(source, R.id.item_user_rl, "field 'userRl'", RelativeLayout.class);
        // The field authLevelTv reads the view with id item_phone_tv, so an error here names
        // authLevelTv while the layout id is item_phone_tv.
        target.authLevelTv = Utils.findRequiredViewAsType(source, R.id.item_phone_tv, "field 'authLevelTv'", TextView.class);
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.item_score_tv, "field 'scoreTv'", TextView.class);
        target.scoreLl = Utils.findRequiredViewAsType(source, R.id.item_score_ll, "field 'scoreLl'", LinearLayout.class);
        target.wearingMedalLl = Utils.findRequiredViewAsType(source, R.id.item_wearing_medal_ll, "field 'wearingMedalLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineUserAdapter.UserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIv = null;
        target.nameTv = null;
        target.userRl = null;
        target.authLevelTv = null;
        target.scoreTv = null;
        target.scoreLl = null;
        target.wearingMedalLl = null;
    }
}
