/*
 * Phone-and-password login screen. Two text watchers screen both fields as they are typed. A
 * combined stream of the two fields enables the login button only for an 11-character account with
 * a non-empty password. Click streams route to login, registration or password recovery. The login
 * request goes through UserPresenter, which reads the fields back through getLoginName and
 * getPassword and answers through the UserContract.View callbacks; each callback that ends a
 * request dismisses the progress dialog if one exists. The screen also closes itself when a
 * "login" message arrives on RxBus, which UserPhoneRegisterTwo and UserPhoneUpdatePass post after
 * their own success.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextWatcher;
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

import app.util.ToastUtils;
import app.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class UserPhoneLogin extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.user_login_account)
    public JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    public JmEditText passwordEdit;
    @BindView(R.id.user_login_btn)
    public Button loginBtn;

    @BindView(R.id.user_register_txt)
    public TextView registerBtn;
    @BindView(R.id.user_updatepass_txt)
    public TextView updatePassBtn;
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;

    /**
     * Created only on a login tap while the window has focus, so it can still be null when a
     * presenter callback runs; every callback checks it before dismissing.
     */
    private ProgressDialog mProgressDialog;
    private TextWatcher accountTextWatcher;
    private TextWatcher passwordTextWatcher;

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_phone_login;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // Closes this screen when registration or password reset succeeds on a later screen, since
        // both post a "login" message before finishing; the event payload is ignored.
        RxBus.getInstance().observeUri("login").compose(bindToLifecycle()).subscribe(this::onLoginEvent);
    }

    @Override
    public void initView() {
        initTextWatchers();
        observeInputs();
        bindClicks();
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getLoginName() {
        return accountEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void onRequestSucceeded() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // A successful login closes this screen without opening another one.
        finish();
    }

    @Override
    public void showMessage(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtils.showTextShort(message);
    }

    @Override
    public void onInvalidAccount() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtils.showResourceShort(R.string.user_phone_error);
    }

    @Override
    public void onSendCodeResult(String toastText) {}

    public final void initTextWatchers() {
        accountTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, accountEdit);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, passwordEdit);

        accountEdit.addTextChangedListener(accountTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
    }

    @SuppressLint("CheckResult")
    public final void observeInputs() {
        // combineLatest emits only after both fields have produced a value; RxTextView.textChanges
        // emits the current text on subscription, so the button state is set at once (empty fields
        // give false) and recomputed on every keystroke in either field.
        Observable.combineLatest(RxTextView.textChanges(accountEdit), RxTextView.textChanges(passwordEdit), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence account, CharSequence password) throws Exception {
                // Example: an 11-character account with a 1-character password gives true; a 10-
                // or 12-character account gives false whatever the password is.
                return account.length() == 11 && password.length() > 0;
            }
        }).compose(bindToLifecycle()).subscribe(this::setLoginEnabled);
    }

    @SuppressLint("CheckResult")
    public final void bindClicks() {
        mTopToolBar.setOnLeftClickListener(this ::onBackPressed);
        RxView.clicks(loginBtn).compose(bindToLifecycle()).subscribe(this::onLoginClicked);
        RxView.clicks(registerBtn).compose(bindToLifecycle()).subscribe(this::onRegisterClicked);
        RxView.clicks(updatePassBtn).compose(bindToLifecycle()).subscribe(this::onForgetPassClicked);
    }

    private void setLoginEnabled(Boolean isEnabled) throws Exception {
        loginBtn.setEnabled(isEnabled);
        loginBtn.setBackgroundResource(
           isEnabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    private void onLoginClicked(Object o) throws Exception {
        // The dialog is shown only when the window has focus, but the request is sent either way,
        // so the callbacks must cope with a missing dialog.
        if (hasWindowFocus()) {
            mProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.login("1");
    }

    private void onRegisterClicked(Object o) throws Exception {
        startActivity(new Intent(this, UserPhoneRegisterOne.class));
    }

    private void onForgetPassClicked(Object o) throws Exception {
        // The account field must hold a mobile number before recovery starts; otherwise the same
        // invalid-account toast as a presenter rejection is shown.
        if (!StringUtils.isMobileNumber(getLoginName())) {
            onInvalidAccount();
        } else {
            // Passing the number as "phoneStr" switches UserPhoneRegisterOne into recovery mode,
            // where the field is locked to this value.
            startActivity(new Intent(this, UserPhoneRegisterOne.class).putExtra("phoneStr", getLoginName()));
        }
    }

    private void onLoginEvent(RxEventMsg eventMessage) throws Exception {
        finish();
    }
}
