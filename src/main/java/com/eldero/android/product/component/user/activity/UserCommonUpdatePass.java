/*
 * Runs the password reset flow for an email account. initView prefills the account from the
 * "loginEmail" extra sent by UserCommonLogin, and a combined text stream enables submit only while
 * the account, a six-character code and both password fields are filled. The send-code button
 * checks the email, disables itself and asks the presenter to send a code. onSendCodeResult then
 * either starts the MyCount countdown or restores the button and shows the error. onSubmitClick
 * validates the new password and calls saveSocialUser, and success posts the "login" bus message
 * before closing.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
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
import com.eldero.android.product.utils.XWatcherUtils;

import app.util.StringUtils;
import app.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class UserCommonUpdatePass extends BaseActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;
    @BindView(R.id.user_loginname)
    public JmEditText accountEdit;
    @BindView(R.id.user_register_code)
    public JmEditText codeEdit;
    @BindView(R.id.user_register_password)
    public JmEditText passwordEdit;
    @BindView(R.id.user_register_common_confirm_password)
    public JmEditText passwordConfirmEdit;
    @BindView(R.id.sendcode_btn)
    public Button sendCodeBtn;
    @BindView(R.id.user_register_submit)
    public Button submitBtn;
    /**
     * Created in initData, started only after a successful send, and cancelled in onDestroy; its
     * ticks write to sendCodeBtn.
     */
    private MyCount myCount;

    private TextWatcher accountTextWatcher;
    private TextWatcher codeTextWatcher;
    private TextWatcher passwordTextWatcher;
    private TextWatcher passwordConfirmTextWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.user_common_update_pass;
    }

    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void initData() {
        // The timer runs 60000 ms with 1000 ms ticks, so the label counts down from about 60 to 1.
        // It is created here but only started by onSendCodeResult after a successful send.
        myCount = new MyCount(60000, 1000);
    }

    @Override
    public void initView() {

        String mailStr = getIntent().getStringExtra("loginEmail");
        accountEdit.setText(mailStr);
        if (StringUtils.isNotEmpty(mailStr)) {
            accountEdit.setSelection(mailStr.length());
        }

        observeFormValidity();
        addTextWatchers();
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        sendCodeBtn.setOnClickListener(this:: onSendCodeClick);
        submitBtn.setOnClickListener(this:: onSubmitClick);
    }

    /**
     * 添加输入框的验证
     */
    public final void addTextWatchers() {
        accountTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI, accountEdit);
        codeTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, codeEdit);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, passwordEdit);
        passwordConfirmTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, passwordConfirmEdit);
        accountEdit.addTextChangedListener(accountTextWatcher);
        codeEdit.addTextChangedListener(codeTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    /**
     * Supplies the typed verification code; the other screens in this package do not override
     * getCode.
     */
    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    /**
     * Declared as an inner class so that each tick and the final callback can update this
     * activity's send-code button directly.
     */
    public class MyCount extends CountDownTimer {
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            enableResendButton();
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time; for example, 59400 ms shows "59 秒后重发".
            sendCodeBtn.setText(millisUntilFinished / 1000 + " 秒后重发 ");
        }
    }

    /**
     * Only the email format is checked before sending. An invalid address shows the email error
     * and leaves the button untouched.
     */
    private void onSendCodeClick(View view) {
        if (StringUtils.isEmail(accountEdit.getText())) {
            // The button is disabled before the request so repeated taps cannot send twice.
            // onSendCodeResult re-enables it on failure; on success the countdown restores it in
            // onFinish.
            sendCodeBtn.setEnabled(false);
            presenter.sendLoginCode();
        } else {
            ToastUtils.showResourceShort(R.string.user_email_error);
        }
    }

    /**
     * Unlike registration, the character checks run before the length check, and the email is not
     * checked again here. A five-character password that passes the character checks gets the
     * length toast.
     */
    private void onSubmitClick(View view) {

        if (StringUtils.hasInvalidChar(getPassword())||
                StringUtils.isInvalidInput(getPassword())){
            ToastUtils.showResourceShort(R.string.user_common_updatepass_error);
            return;
        }
        if (getPassword().length() < 6){
            ToastUtils.showResourceShort(R.string.user_common_updatepass_error_length);
            return;
        }
        if (!getPassword().equals(passwordConfirmEdit.getText().toString())) {
            ToastUtils.showResourceShort(R.string.user_confirm_password_fail);
            return;
        }
        presenter.saveSocialUser("0",false);
    }

    /**
     * Keeps the enabled flag and the background drawable in step.
     */
    private void setSubmitEnabled(Boolean enabled) throws Exception {
        submitBtn.setEnabled(enabled);
        submitBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }


    /**
     * Posting "login" lets the login screens that observe it finish before this screen closes.
     */
    @Override
    public void onRequestSucceeded() {
        //成功消息传到登录页面
        RxBus.getInstance().postMessage("login", null);
        finish();
    }

    @Override
    public void onInvalidAccount() {}

    /**
     * Restores the send button after a finished countdown or a failed send: it gets the resend
     * label, is enabled again, takes the clickable background and gets a text color that changes
     * when pressed.
     */
    public final void enableResendButton() {
        int[] currentColors = {
                Color.parseColor("#ffffff"),
                ContextCompat.getColor(this, R.color.app_theme_color),
        };

        // ColorStateList uses the first state set that matches. The empty set matches everything,
        // so it must stay last; pressed shows white, and any other state shows the theme color.
        int[][] states = {
                { android.R.attr.state_pressed },
                {}
        };

        ColorStateList colorStateList = new ColorStateList(states, currentColors);

        sendCodeBtn.setTextColor(colorStateList);
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }
    /**
     * 判断表单是否合法，合法则提交按钮变为可点击状态
     */
    @SuppressLint("CheckResult")
    public final void observeFormValidity() {
        Observable.combineLatest(RxTextView.textChanges(accountEdit), RxTextView.textChanges(codeEdit), RxTextView.textChanges(passwordEdit),
                RxTextView.textChanges(passwordConfirmEdit), (phone, code, password, confirm) -> {
                    boolean isPhoneValid = phone.length() > 0;
                    // The code must be exactly six characters, so five or seven both keep submit
                    // disabled.
                    boolean isCodeValid = code.length() == 6;
                    boolean isPasswordValid = password.length() > 0;
                    boolean isConfirmValid = confirm.length() > 0;
                    return isPhoneValid && isCodeValid && isPasswordValid && isConfirmValid;
                }).compose(bindToLifecycle()).subscribe(this:: setSubmitEnabled);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showTextShort(message);
    }
    @Override
    public void onSendCodeResult(String message) {
        // A null or empty message means the code was sent; any other text is the failure reason to
        // display.
        if (message == null || "".equals(message)) {
            //发送验证码成功
            myCount.start();
            // During the countdown the button stays disabled and greyed out, while onTick rewrites
            // its label each second.
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
        } else {
            //失败后利用message来显示失败信息
            enableResendButton();
            showMessage(message);
        }
    }

    @Override
    public String getLoginName() {
        return accountEdit.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myCount.cancel();
    }
}
