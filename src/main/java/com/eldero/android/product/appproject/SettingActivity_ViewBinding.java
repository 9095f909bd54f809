/*
 * Connects SettingActivity's view fields to the inflated layout: the constructor looks up each id
 * in the source view and assigns it, and unbind clears them again. Lookups go through
 * Utils.findRequiredViewAsType, or findRequiredView for the plain View of logoutLine, so a missing
 * id or a wrong type fails during construction. unbind may be called only once per binding.
 */
package com.eldero.android.product.appproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.UpdateVersionView;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.fontsizeL1 = Utils.findRequiredViewAsType(source, R.id.fontsize_l1, "field 'fontsizeL1'", LinearLayout.class);
        target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
        target.pushLl = Utils.findRequiredViewAsType(source, R.id.push_ll, "field 'pushLl'", LinearLayout.class);
        target.push_bg = Utils.findRequiredViewAsType(source, R.id.push_chooseimg, "field 'push_bg'", ImageView.class);
        target.clearCacheL1 = Utils.findRequiredViewAsType(source, R.id.clear_cache_l1, "field 'clearCacheL1'", LinearLayout.class);
        target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
        target.checkUpdateLl = Utils.findRequiredViewAsType(source, R.id.check_update_ll, "field 'checkUpdateLl'", LinearLayout.class);
        target.checkUpdateNew = Utils.findRequiredViewAsType(source, R.id.check_update_new, "field 'checkUpdateNew'", TextView.class);
        target.checkVersionTv = Utils.findRequiredViewAsType(source, R.id.check_version_tv, "field 'checkVersionTv'", TextView.class);
        target.feedbackL1 = Utils.findRequiredViewAsType(source, R.id.feedback_l1, "field 'feedbackL1'", LinearLayout.class);
        target.shareappLl = Utils.findRequiredViewAsType(source, R.id.shareapp_l1, "field 'shareappLl'", LinearLayout.class);
        target.ahoutusL1 = Utils.findRequiredViewAsType(source, R.id.ahoutus_l1, "field 'ahoutusL1'", LinearLayout.class);
        // logoutLine is declared as View, so only presence is checked, not type.
        target.logoutLine = Utils.findRequiredView(source, R.id.logout_line, "field 'logoutLine'");
        target.updateVersionView = Utils.findRequiredViewAsType(source, R.id.update_version, "field 'updateVersionView'", UpdateVersionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every field lets the views be released while the activity object itself may
        // still exist.
        target.mTopToolBar = null;
        target.fontsizeL1 = null;
        target.zhong = null;
        target.pushLl = null;
        target.push_bg = null;
        target.clearCacheL1 = null;
        target.cacheSizeTv = null;
        target.checkUpdateLl = null;
        target.checkUpdateNew = null;
        target.checkVersionTv = null;
        target.feedbackL1 = null;
        target.shareappLl = null;
        target.ahoutusL1 = null;
        target.logoutLine = null;
        target.updateVersionView = null;
    }
}
