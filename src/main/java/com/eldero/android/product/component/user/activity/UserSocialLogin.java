/*
 * Runs a third-party account login through the presenter and, on success, can forward to another
 * activity of this app named in the launching intent. initData reads the target class name and
 * bundle from the intent extras. Each click handler picks a platform name and login type code and
 * calls startLogin, which may show a progress dialog and then hands off to
 * UserPresenter.authorizeSocialAccount. The presenter answers through onRequestSucceeded or
 * showMessage, and both dismiss the dialog held in mProgressDialog.
 */
package com.eldero.android.product.component.user.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.tianjin.base.BaseActivity;

import app.util.ToastUtils;

public class UserSocialLogin extends BaseActivity<UserPresenter> implements UserContract.View {


    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;

    private ProgressDialog mProgressDialog;

    /**
     * Class name of the activity to open after a successful login; when it is null or empty the
     * screen just closes.
     */
    private String tragetName;
    private Bundle  tragetBundle;

    @Override
    public int getLayoutId() {
        return R.layout.user_social_login;
    }

    @Override
    public void initView() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void initData() {
        tragetName = getIntent().getStringExtra("tragetName");
        tragetBundle = getIntent().getBundleExtra("tragetBundle");
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    public void qqClick(View view){
        // The login type code is a fixed string passed unchanged to the presenter; each platform
        // uses its own code.
        startLogin(QQ.NAME,"2");
    }

    public void sinaClick(View view){
        startLogin(cn.sharesdk.tencent.qq.QQ.NAME,"3");
    }

    public void wechatClick(View view){
        try {
            // getPackageInfo throws NameNotFoundException when the app is not installed, so the
            // catch branch shows the same not-installed toast as the null check.
            PackageInfo pkg = getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (pkg == null){
                ToastUtils.showResourceShort(R.string.userlogin_install_noapp);
            } else {
                startLogin(Wechat.NAME,"5");
            }

        } catch (Exception e) {
            ToastUtils.showResourceShort(R.string.userlogin_install_noapp);
        }
    }

    public final void startLogin(String platform,String logintype) {
        // The dialog is only created while the window has focus; otherwise login still starts
        // without one, which is why both callbacks check mProgressDialog for null.
        if (hasWindowFocus()) {
            mProgressDialog = ProgressDialog.show(this, "",
                    getString(R.string.please_wait));
            // No cancel listener is set, so dismissing the dialog by touching outside it leaves
            // the presenter request running.
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.authorizeSocialAccount(platform,logintype);
    }

    /**
     * This screen has no input fields, so the login-form getters of the view contract return null.
     */
    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getLoginName() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void onSendCodeResult(String msg) {

    }

    @Override
    public void onRequestSucceeded() {
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
        }
        // The ComponentName uses this app's package, so the target must be an activity class of
        // this application; the bundle is passed on under the same key and may be null.
        if( null != tragetName && !"".equals(tragetName)){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), tragetName));
            intent.putExtra("tragetBundle",tragetBundle);
            startActivity(intent);
        }
        // finish runs whether or not a target was started, so a successful login always leaves
        // this screen.
        finish();
    }

    @Override
    public void onInvalidAccount() {

    }

    @Override
    public void showMessage(String msg) {
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
        }
        // Null or empty messages only dismiss the dialog and show no toast.
        if(null != msg && !"".equals(msg)){
            ToastUtils.showTextShort(msg);
        }
    }
}
