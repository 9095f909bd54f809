/*
 * Password recovery: the user enters the code sent for the number passed from UserPhoneRegisterOne
 * and a new password twice, and UserPresenter saves it. As in UserPhoneRegisterTwo, a combined
 * stream over the three fields enables submit. The send-code button becomes a 60-step countdown
 * that starts at initialization and restarts after each successful resend. Clicks use plain
 * listeners, not throttled streams, and submit validation runs inline with one toast per failure.
 * Success posts "login" on RxBus, which closes UserPhoneLogin, and then finishes this screen.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.view.View;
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
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

public class UserPhoneUpdatePass extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.user_register_code)
    public JmEditText codeEdit;
    @BindView(R.id.sendcode_btn)
    public Button sendCodeBtn;
    @BindView(R.id.user_register_password)
    public JmEditText passwordEdit;
    @BindView(R.id.user_updatepass_confirm)
    public JmEditText passwordConfirmEdit;
    @BindView(R.id.user_register_submit)
    public Button submitBtn;
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;

    private TextWatcher codeTextWatcher;
    private TextWatcher passwordTextWatcher;
    private TextWatcher passwordConfirmTextWatcher;
    /**
     * Starts as an empty string, but initView overwrites it with the "phone" extra, which is null
     * when the extra is absent.
     */
    private String phoneStr = "";

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_phone_update_pass;
    }

    @Override
    public void initData() {
        // The previous screen already requested a code, so the countdown begins at once.
        startCountdown();
    }

    @Override
    public void initView() {
        // The key must match the extra set in UserPhoneRegisterOne.onSendCodeResult.
        phoneStr = getIntent().getStringExtra("phone");
        initTextWatchers();
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);
        observeInputs();
        sendCodeBtn.setOnClickListener(this::onSendCodeClicked);
        submitBtn.setOnClickListener(this::onSubmitClicked);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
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
    public void onRequestSucceeded() {
        // UserPhoneLogin finishes on this "login" message, so after a reset the user does not land
        // back on the login screen.
        RxBus.getInstance().postMessage("login", null);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showTextShort(message);
    }

    @Override
    public void onSendCodeResult(String toastText) {
        // Non-empty text means the resend failed, so the button is re-enabled here; without this
        // it would stay disabled, because onSendCodeClicked disabled it before the request.
        if (toastText != null && !"".equals(toastText)) {
            showMessage(toastText);
            resetSendCodeButton();
        } else {
            // On success the button stays disabled in a grey style until the new countdown
            // completes and resetSendCodeButton runs.
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            startCountdown();
        }
    }

    @Override
    public void onInvalidAccount() {}

    public final void initTextWatchers() {
        // Unlike in UserPhoneRegisterTwo, the code field is also screened by a watcher here.
        codeTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, codeEdit);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, passwordEdit);
        passwordConfirmTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, passwordConfirmEdit);

        codeEdit.addTextChangedListener(codeTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);
    }


    @SuppressLint("CheckResult")
    public final void observeInputs() {
        Observable.combineLatest(RxTextView.textChanges(codeEdit), RxTextView.textChanges(passwordEdit), RxTextView.textChanges(passwordConfirmEdit), new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence code, CharSequence password, CharSequence confirm) throws Exception {
                // Example: a 6-character code with a non-empty password and confirmation gives
                // true when isPasswordPattern is false for the confirmation; any other code length
                // gives false. Matching and minimum length are checked only on submit.
                return code.length() == 6 && password.length() > 0 && confirm.length() > 0 && !StringUtils.isPasswordPattern(confirm.toString());
            }
        }).compose(bindToLifecycle()).subscribe(this::setSubmitEnabled);
    }

    private void onSendCodeClicked(View v) {
        // The button is disabled before the request, so a second tap cannot send another one.
        // onSendCodeResult either re-enables it or keeps it disabled through the new countdown.
        sendCodeBtn.setEnabled(false);
        presenter.sendPhoneCode();
    }

    private void onSubmitClicked(View v) {
        // Checks stop at the first failure, in this order: empty or isPasswordPattern true, then
        // fewer than 6 characters, then a confirmation that differs. Example: "abc" in both fields
        // with isPasswordPattern false gives the length toast, not the mismatch one.
        if (StringUtils.isEmpty(getPassword()) || StringUtils.isPasswordPattern(getPassword())) {
            ToastUtils.showResourceShort(R.string.user_phone_updatepass_error);
        } else if (getPassword().length() < 6) {
            ToastUtils.showResourceShort(R.string.user_phone_updatepass_error_length);
        } else if (!getPassword().equals(passwordConfirmEdit.getText().toString())) {
            ToastUtils.showResourceShort(R.string.user_confirm_password_fail);
        } else {
            // Called with false, where UserPhoneRegisterTwo passes true.
            presenter.saveSocialUser("1", false);
        }
    }

    private void setSubmitEnabled(Boolean enabled) throws Exception {
        submitBtn.setEnabled(enabled);
        submitBtn.setBackgroundResource(
           enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    public final void startCountdown() {
        // The label shows each count from the countdown stream, and completion restores the resend
        // button. Errors are ignored, so the label keeps its last count.
        RxCountDown.countDown(60)
                .compose(bindToLifecycle())
                .doOnSubscribe(this::onCountdownStart)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Integer counts) {
                        sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), counts));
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
        sendCodeBtn.setTextColor(colorList);
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }

    private void onCountdownStart(Disposable d) throws Exception {
        sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60));
    }
}
