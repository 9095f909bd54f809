/*
 * Second registration step: the user enters the code sent by UserPhoneRegisterOne and chooses a
 * password twice, then UserPresenter registers the number received from that screen. A combined
 * stream over the three fields enables submit. A separate check on each submit tap either sends
 * the request or picks a specific error toast. The send-code button doubles as a 60-step countdown
 * label. The countdown starts as soon as the screen initializes and restarts after each successful
 * resend. The button returns to a tappable resend state when the countdown ends or a resend fails.
 * On success a "login" message on RxBus closes UserPhoneLogin as well as this screen.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxCountDown;
import com.eldero.android.product.utils.XWatcherUtils;

import app.util.ToastUtils;
import app.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.concurrent.TimeUnit;

public class UserPhoneRegisterTwo extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.user_register_code)
    public JmEditText codeEdit;
    @BindView(R.id.sendcode_btn)
    public Button sendcodeBtn;
    @BindView(R.id.user_register_password)
    public JmEditText passwordEdit;
    @BindView(R.id.user_register_confirm_password)
    public JmEditText confirmEdit;
    @BindView(R.id.user_register_submit)
    public Button submitBtn;
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;

    private TextWatcher passwordTextWatcher;
    private TextWatcher confirmPasswordTextWatcher;
    private String phoneStr;

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_phone_register_writepass;
    }

    @Override
    public void initData() {
        // The countdown starts immediately because the previous screen has already sent a code for
        // this number.
        startCountdown();
    }

    @Override
    public void initView() {
        // This is the number from UserPhoneRegisterOne, returned to the presenter by
        // getLoginName.
        phoneStr = getIntent().getStringExtra("phoneStr");
        initPasswordWatchers();
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        confirmEdit.addTextChangedListener(confirmPasswordTextWatcher);
        observeInputs();
        bindClicks();
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getLoginName() {
        return phoneStr;
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    @Override
    public void onRequestSucceeded() {
        // Posting "login" makes UserPhoneLogin, which observes that key, finish too, so the user
        // leaves the whole login flow instead of returning to it.
        RxBus.getInstance().postMessage("login", null);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showTextShort(message);
    }

    @Override
    public void onSendCodeResult(String toastText) {
        // A non-empty text means the resend failed: the message is shown and the button becomes
        // tappable again at once. Otherwise the button is greyed out and disabled while a new
        // countdown runs.
        if (toastText != null && !"".equals(toastText)) {
            showMessage(toastText);
            resetSendCodeButton();
        } else {
            sendcodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendcodeBtn.setEnabled(false);
            sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            startCountdown();
        }
    }

    @Override public void onInvalidAccount() {}

    public final void initPasswordWatchers() {
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, passwordEdit);
        confirmPasswordTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, confirmEdit);

        passwordEdit.addTextChangedListener(passwordTextWatcher);
        confirmEdit.addTextChangedListener(confirmPasswordTextWatcher);
    }

    @SuppressLint("CheckResult")
    public final void observeInputs() {
        Observable.combineLatest(RxTextView.textChanges(codeEdit), RxTextView.textChanges(passwordEdit), RxTextView.textChanges(confirmEdit), new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence code, CharSequence password, CharSequence confirm) throws Exception {
                // Example: a 5-character code gives false whatever the passwords are; a
                // 6-character code with both passwords non-empty gives true only when
                // isPasswordPattern returns false for the confirmation. Password length and
                // equality are checked only on tap, in validatePasswords.
                return code.length() == 6 && password.length() > 0 && confirm.length() > 0 && !StringUtils.isPasswordPattern(confirm.toString());
            }
        }).compose(bindToLifecycle()).subscribe(this::setSubmitEnabled);
    }

    @SuppressLint("CheckResult")
    public final void bindClicks() {
        // throttleFirst passes the first tap and drops further taps for the next 500 ms, so a
        // double tap sends one request.
        RxView.clicks(sendcodeBtn).compose(bindToLifecycle()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSendCodeClicked);
        // Each accepted tap is mapped to a validation result, and onPasswordValidated then either
        // submits or explains the failure.
        RxView.clicks(submitBtn).compose(bindToLifecycle()).throttleFirst(500, TimeUnit.MILLISECONDS).map(this::validatePasswords).subscribe(this::onPasswordValidated);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    private void onSendCodeClicked(Object o) throws Exception {
        presenter.sendPhoneCode();
    }

    private Boolean validatePasswords(Object o) throws Exception {
        // Both entries must match and be at least 6 characters, and isPasswordPattern must return false.
        if (getPassword().equals(confirmEdit.getText().toString()) && getPassword().length() >= 6
                && !StringUtils.isEmpty(getPassword()) && !StringUtils.isPasswordPattern(getPassword())) {
            return true;
        }

        return false;
    }

    private void onPasswordValidated(Boolean validated) throws Exception {
        // The false branch works out the reason again from the field values, testing them in a
        // fixed order.
        if (validated) {
            // Only the second argument differs from UserPhoneUpdatePass, which passes false.
            presenter.saveSocialUser("1", true);
        } else {
            // Example: password and confirmation both "abc" with isPasswordPattern false give the
            // length toast; "abcdef" against "abcdeg" gives the mismatch toast. An empty password,
            // or one for which isPasswordPattern is true, gives the general password error.
            if (!StringUtils.isEmpty(getPassword()) && !StringUtils.isPasswordPattern(getPassword())) {
                if (getPassword().length() < 6) {
                    ToastUtils.showResourceShort(R.string.user_phone_register_password_error_length);
                } else {
                    ToastUtils.showResourceShort(R.string.user_confirm_password_fail);
                }
            } else {
                ToastUtils.showResourceShort(R.string.user_phone_register_password_error);
            }
        }
    }

    private void setSubmitEnabled(Boolean enabled) throws Exception {
        submitBtn.setEnabled(enabled);
        submitBtn.setBackgroundResource(
                enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    public final void startCountdown() {
        // Each emitted count replaces the button label through the user_code_countdown format, and
        // completion restores the resend state. Errors are ignored, so the label keeps its last
        // count.
        RxCountDown.countDown(60)
                .compose(bindToLifecycle())
                .doOnSubscribe(this::onCountdownStart)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}
                    @Override
                    public void onNext(Integer counts) {
                        sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), counts));
                    }
                    @Override public void onComplete() {
                        resetSendCodeButton();
                    }
                    @Override public void onError(Throwable t) {}
                });
    }

    public final void resetSendCodeButton() {
        // White text while pressed, theme color otherwise
        int[] colors = new int[] {Color.parseColor("#ffffff"), ContextCompat.getColor(this,R.color.app_theme_color)};
        // ColorStateList uses the first state set that matches, so the pressed set must come
        // before the empty set, which matches every state.
        int[][] states = new int[2][];
        states[0] = new int[] { android.R.attr.state_pressed};
        states[1] = new int[] {};
        ColorStateList colorList = new ColorStateList(states, colors);
        sendcodeBtn.setTextColor(colorList);
        sendcodeBtn.setText(R.string.user_phone_register_regain_code);
        sendcodeBtn.setEnabled(true);
        sendcodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }

    private void onCountdownStart(Disposable d) throws Exception {
        sendcodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60));
    }
}
