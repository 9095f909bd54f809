/*
 * Copies four views out of an inflated layout into the fields of a UserGroupLogin and empties
 * those fields again on teardown. The constructor must run first, with the screen's layout already
 * in place. unbind then releases the views once, so the screen keeps no references to them after
 * it is torn down.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import android.widget.Button;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;

/**
 * Looks up the @BindView fields by id, as ButterKnife's generator would; findRequiredViewAsType throws if a
 * view is missing from the layout or has a different type.
 */
public class UserGroupLogin_ViewBinding implements Unbinder {
    private UserGroupLogin target;

    @UiThread
    public UserGroupLogin_ViewBinding(UserGroupLogin target, View source) {
        this.target = target;
        // The account, password and button ids are the same three that UserPhoneLogin_ViewBinding
        // binds, so renaming one in a layout breaks whichever binding reads it.
        target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserGroupLogin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a second unbind hit the check above and
        // throw instead of running again.
        this.target = null;
        target.accountEdit = null;
        target.passwordEdit = null;
        target.loginBtn = null;
        target.mTopToolBar = null;
    }
}
