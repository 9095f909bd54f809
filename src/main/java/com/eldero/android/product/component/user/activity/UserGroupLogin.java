/*
 * Runs the phone login screen, which offers phone and password login alongside WeChat and QQ
 * social sign-in through ShareSDK platform names. The login button is enabled only while the
 * account has exactly 11 characters and the password is non-empty. Password and social requests
 * show mProgressDialog (social ones only when the window has focus), and onRequestSucceeded,
 * onInvalidAccount, showMessage and onResume each dismiss it. Registration and the reset link both
 * open UserPhoneRegisterOne, and a "login" bus message closes this screen, as it does the email
 * login.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;

import app.util.StringUtils;
import app.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserGroupLogin extends BaseActivity<UserPresenter> implements UserContract.View{

    @BindView(R.id.user_login_account)
    public JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    public JmEditText passwordEdit;
    @BindView(R.id.user_login_btn)
    public Button loginBtn;
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;
    /**
     * Null until the first request and replaced by each new one, so every path that dismisses it
     * checks for null first.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.user_group_login;
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void onRequestSucceeded() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onInvalidAccount() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtils.showResourceShort(R.string.user_phone_error);
    }

    public final void loginWithType(String platform, String logintype) {
        // Without window focus no dialog is shown, but the authorization request is still sent.
        if (hasWindowFocus()) {
            mProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.authorizeSocialAccount(platform, logintype);
    }

    /**
     * 判断输入框是否合法，合法则登录按钮变为可点击的状态
     */
    @SuppressLint("CheckResult")
    public final void observeInputValidity() {
        Observable.combineLatest(RxTextView.textChanges(accountEdit), RxTextView.textChanges(passwordEdit), (phone, password) -> {
            // The account length must be exactly 11; for example, ten digits keeps the button
            // disabled.
            boolean isPhoneValid = phone.length() == 11;
            boolean isPasswordValid = password.length() > 0 ;
            return isPhoneValid && isPasswordValid;
        }).compose(this.bindToLifecycle()).subscribe(this :: setLoginEnabled);

    }

    private void setLoginEnabled(Boolean enabled) throws Exception {
        loginBtn.setEnabled(enabled);
        loginBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    @Override
    public void showMessage(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // The dialog is dismissed before this check, so an empty message still clears it without
        // showing a toast.
        if (message == null || "".equals(message)) {
            return;
        }
        ToastUtils.showTextShort(message);
    }

    @Override
    public void onSendCodeResult(String message) {
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        //注册页面拿到登陆成功消息后，再结束本身Activity
        RxBus.getInstance().observeUri("login").compose(this.bindToLifecycle()).subscribe(this::finishOnLogin);
    }

    @Override
    public void initView() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        observeInputValidity();
    }

    /**
     * The payload is ignored, so any "login" event closes this screen.
     */
    private void finishOnLogin(RxEventMsg uriMessage) throws Exception {
        finish();
    }

    @Override
    public String getNickname() {
        // This screen has no nickname field.
        return null;
    }

    public void wechatClick(View view) {
        try {
            // Any exception, including a missing package, leads to the same not-installed toast as
            // the null branch.
            PackageInfo info = getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (info == null) {
                ToastUtils.showResourceShort(R.string.userlogin_install_noapp);
            } else {
                loginWithType(Wechat.NAME, "5");
            }
        } catch (Exception e) {
            ToastUtils.showResourceShort(R.string.userlogin_install_noapp);
        }

    }

    /**
     * Unlike loginWithType, this shows the dialog regardless of window focus.
     */
    public void loginClick(View view) {
        mProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
        mProgressDialog.setCanceledOnTouchOutside(true);
        presenter.login("1");
    }

    public void updatepassClick(View view) {
        // A number that is not a mobile number reuses onInvalidAccount for its toast; a valid one
        // is passed on as the "phoneStr" extra.
        if(!StringUtils.isMobile(getLoginName())){
            onInvalidAccount();
        }else{
            Intent intent = new Intent(this,UserPhoneRegisterOne.class);
            intent.putExtra("phoneStr", getLoginName());
            startActivity(intent);
        }
    }

    public void qqClick(View view) {
        loginWithType(QQ.NAME, "2");
    }

    public void sinaClick(View view) {
        loginWithType(QQ.NAME, "3");
    }

    public void registerClick(View view) {
        // Opens the same phone registration screen as the reset link, but without a prefilled
        // number.
        startActivity(new Intent(this, UserPhoneRegisterOne.class));
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getLoginName() {
        return accountEdit.getText().toString();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
