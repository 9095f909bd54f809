/*
 * Runs the email and password login screen. initView attaches emoji watchers to both fields, keeps
 * the login button enabled only while both fields have text, and routes taps through onClick,
 * which checks the email format before asking the presenter to log in. The reset-password link
 * carries the typed account to UserCommonUpdatePass. initData listens for the "login" bus message
 * that the registration and reset screens post on success, so this screen closes along with them.
 * Presenter results arrive through onRequestSucceeded, onInvalidAccount and showMessage.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.eldero.android.product.utils.XWatcherUtils;

import app.util.StringUtils;
import app.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserCommonLogin extends BaseActivity<UserPresenter> implements UserContract.View, View.OnClickListener {

    @BindView(R.id.user_login_account)
    public JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    public JmEditText passwordEdit;
    @BindView(R.id.user_updatepass_txt)
    public TextView updateBtn;
    @BindView(R.id.user_login_btn)
    public Button loginBtn;
    @BindView(R.id.user_register_btn)
    public TextView registerBtn;
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopBar;

    @Override
    public int getLayoutId() {
        return R.layout.user_common_login;
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void onRequestSucceeded() {
        finish();
    }

    @Override
    public void onInvalidAccount() {
        ToastUtils.showResourceShort(R.string.user_email_error);
    }

    /**
     * 添加输入框的验证
     */
    public final void addTextWatchers(){
        // Each field gets its own watcher bound to that edit, and both use only the emoji mode,
        // while the registration screen uses the wider emoji-space-Chinese mode for its email and
        // password fields.
        TextWatcher accountTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI, accountEdit);
        TextWatcher passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI, passwordEdit);
        accountEdit.addTextChangedListener(accountTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
    }

    /**
     * 判断输入框是否合法，合法则登录按钮变为可点击的状态
     */
    @SuppressLint("CheckResult")
    public final void observeInputValidity() {
        // RxTextView.textChanges emits the current text on subscription, so combineLatest produces
        // a value at once and an empty form starts with a disabled button. Any later edit
        // recomputes the result; for example, account "a" with an empty password gives false.
        Observable.combineLatest(RxTextView.textChanges(accountEdit), RxTextView.textChanges(passwordEdit), (phone, password) -> {
            boolean isPhoneValid = phone.length() > 0;
            boolean isPasswordValid = password.length() > 0 ;
            return isPhoneValid && isPasswordValid;
        }).compose(this.bindToLifecycle()).subscribe(this :: setLoginEnabled);

    }

    /**
     * The enabled flag and the background drawable are switched together so that a disabled button
     * also looks disabled.
     */
    private void setLoginEnabled(Boolean enabled) throws Exception {
        loginBtn.setEnabled(enabled);
        loginBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showTextShort(message);
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        //注册页面拿到登陆成功消息后，再结束本身Activity
        RxBus.getInstance().observeUri("login").compose(this.bindToLifecycle()).subscribe(this::finishOnLogin);
    }

    @Override
    public void initView() {
        addTextWatchers();
        observeInputValidity();
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        mTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    /**
     * The message payload is ignored, so any "login" event closes this screen.
     */
    private void finishOnLogin(RxEventMsg uriMessage) throws Exception {
        finish();
    }

    @Override
    public String getNickname() {
        // The login form has no nickname field, so no nickname is supplied.
        return null;
    }

    @Override
    public void onSendCodeResult(String s) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_login_btn:
                // An enabled button only shows that the field is non-empty, so the email format is
                // checked here. An account of "abc" shows the email error toast and sends no
                // request.
                if (!StringUtils.isEmail(accountEdit.getText().toString())){
                    ToastUtils.showResourceShort(R.string.user_common_login_email_error);
                }else {
                    presenter.login("0");
                }
                break;
            case R.id.user_register_btn:
                startActivity(new Intent(this, UserCommonRegister.class));
                break;
            case R.id.user_updatepass_txt:
                // UserCommonUpdatePass reads the "loginEmail" extra to prefill its account field
                // and places the cursor after the text.
                Intent intent = new Intent(this,UserCommonUpdatePass.class);
                intent.putExtra("loginEmail", getLoginName());
                startActivity(intent);
                // Both fields are cleared after the reset screen is started, so the form is empty
                // on return. These text changes also drive the validity stream back to a disabled
                // login button.
                accountEdit.setText("");
                passwordEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getLoginName() {
        return accountEdit.getText().toString();
    }

}
