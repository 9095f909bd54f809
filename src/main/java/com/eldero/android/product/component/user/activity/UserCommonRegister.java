/*
 * Runs the email registration form. Filtering watchers guard the four fields, and a combined text
 * stream enables the submit button only while every field has text. onSubmitClick then applies
 * stricter checks in a fixed order and stops at the first failure with a single toast, so only a
 * fully valid form reaches presenter.saveSocialUser. On success, onRequestSucceeded posts the
 * "login" bus message, which the login screens observe to finish themselves, and then closes this
 * screen.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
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

public class UserCommonRegister extends BaseActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;
    @BindView(R.id.user_register_email)
    public JmEditText emailEdit;
    @BindView(R.id.user_register_nickname)
    public JmEditText nicknameEdit;
    @BindView(R.id.user_register_password)
    public JmEditText passwordEdit;
    @BindView(R.id.user_register_confirm_password)
    public JmEditText confirmEdit;
    @BindView(R.id.user_register_submit)
    public Button submitBtn;

    @Override
    public int getLayoutId() {
        return R.layout.user_common_register;
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    /**
     * This screen only posts to the bus; unlike the login screens, it subscribes to nothing on it.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        addTextWatchers();
        observeInputValidity();
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        submitBtn.setOnClickListener(this:: onSubmitClick);
    }

    /**
     * 添加输入框的验证
     */
    public final void addTextWatchers(){
        // The email field and both password fields use the emoji-space-Chinese mode, while the
        // nickname field uses only the emoji-space mode.
        TextWatcher emailTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, emailEdit);
        TextWatcher nicknameTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE, nicknameEdit);
        TextWatcher passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, passwordEdit);
        TextWatcher confirmTextWatcher = XWatcherUtils.ExamineTextWatcher.create(XWatcherUtils.ExamineTextWatcher.WATCHER_EMOJI_SPACE_CHINESE, confirmEdit);
        emailEdit.addTextChangedListener(emailTextWatcher);
        nicknameEdit.addTextChangedListener(nicknameTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        confirmEdit.addTextChangedListener(confirmTextWatcher);
    }

    /**
     * 判断输入框是否合法，合法则完成按钮变为可点击的状态
     */
    @SuppressLint("CheckResult")
    public final void observeInputValidity() {
        // The lambda parameters follow the source order (email, password, confirm, nickname), not
        // the field order. All four must be non-empty, so clearing any one field disables submit
        // again.
        Observable.combineLatest(RxTextView.textChanges(emailEdit), RxTextView.textChanges(passwordEdit),
                RxTextView.textChanges(confirmEdit), RxTextView.textChanges(nicknameEdit), (email, password, confirm, nickname) -> {
                    boolean isEmailValid = email.length() > 0;
                    boolean isPasswordValid = password.length() > 0;
                    boolean isConfirmValid = confirm.length() > 0;
                    boolean isNicknameValid = nickname.length() > 0;
                    return isEmailValid && isPasswordValid && isConfirmValid && isNicknameValid;
                }).compose(bindToLifecycle()).subscribe(this :: setSubmitEnabled);

    }

    /**
     * The enabled flag and the background drawable are kept in step so that a disabled button also
     * looks disabled.
     */
    private void setSubmitEnabled(Boolean enabled) throws Exception {
        submitBtn.setEnabled(enabled);
        submitBtn.setBackgroundResource(enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showTextShort(message);
    }

    /**
     * The checks run in this order: email format, nickname, password length, password characters,
     * then confirmation match. For example, a five-character password gets the length toast, and
     * the confirmation is never compared.
     */
    private void onSubmitClick(View view) {
        String password = getPassword();
        String confirmPassword = confirmEdit.getText().toString();
        if (!StringUtils.isEmail(emailEdit.getText())){
            ToastUtils.showResourceShort(R.string.user_email_error);
            return;
        }

        if (StringUtils.isInvalidInput(nicknameEdit.getText().toString())||
                StringUtils.hasInvalidChar(nicknameEdit.getText().toString())){
            ToastUtils.showResourceShort(R.string.user_common_register_nickname_error);
            return;
        }

        // Six characters is the minimum accepted, so a password of five characters fails here.
        if (passwordEdit.getText().length() < 6){
            ToastUtils.showResourceShort(R.string.user_common_register_password_error_length);
            return;
        }
        if (StringUtils.hasInvalidChar(passwordEdit.getText().toString())||
                StringUtils.isInvalidInput(passwordEdit.getText().toString())){
            ToastUtils.showResourceShort(R.string.user_common_register_password_error);
            return;
        }
        // String.equals is exact and case-sensitive, so "Abc123" and "abc123" do not match.
        if (!password.equals(confirmPassword)) {
            ToastUtils.showResourceShort(R.string.user_confirm_password_fail);
            return;
        }

        presenter.saveSocialUser("0",true);
    }

    @Override
    public String getNickname() {
        // Only this screen returns real nickname text; the login screens return null and the reset
        // screen returns an empty string.
        return nicknameEdit.getText().toString();
    }

    /**
     * The message is posted before finish so that UserCommonLogin and UserGroupLogin, which
     * observe "login", close as well.
     */
    @Override
    public void onRequestSucceeded() {
        //成功消息传到登录页面
        RxBus.getInstance().postMessage("login", null);
        finish();
    }

    @Override
    public void onInvalidAccount() {
        ToastUtils.showResourceShort(R.string.user_email_error);
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getLoginName() {
        return emailEdit.getText().toString();
    }

    /**
     * No verification code is sent from this screen, so the result callback does nothing.
     */
    @Override
    public void onSendCodeResult(String s) {

    }
}
