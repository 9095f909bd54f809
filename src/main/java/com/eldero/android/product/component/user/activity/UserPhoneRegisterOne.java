/*
 * First step of both registration and password recovery: it collects a phone number and asks
 * UserPresenter to send a verification code for it, reading the number back through getLoginName.
 * A non-empty "phoneStr" extra selects the mode. initView sets the mode once and keeps the number
 * in phoneStr. onSendCodeResult reads phoneStr again to choose the next screen:
 * UserPhoneUpdatePass for recovery, UserPhoneRegisterTwo for registration.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.tianjin.base.BaseActivity;

import app.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Function;

public class UserPhoneRegisterOne extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.user_register_phone)
    public JmEditText phoneEdit;
    @BindView(R.id.user_sendcode_btn)
    public Button sendCodeBtn;
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;

    /**
     * Number handed over by UserPhoneLogin for recovery; null or empty means registration.
     */
    private String phoneStr;

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_phone_register_writephone;
    }

    @Override
    public void initData() {}

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        phoneStr = getIntent().getStringExtra("phoneStr");

        // A preset phone number means the screen was opened to recover the password
        if (phoneStr != null && !"".equals(phoneStr)) {
            mTopToolBar.setTitle("获取");
            phoneEdit.setText(phoneStr);
            // The number is locked and the send button enabled at once because the caller already
            // checked it as a mobile number; no length stream is attached in this mode.
            phoneEdit.setEnabled(false);
            phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            sendCodeBtn.setBackgroundResource(R.drawable.general_btn_selector);
            sendCodeBtn.setEnabled(true);
        } else {
            mTopToolBar.setTitle(R.string.user_register_title);
            RxTextView.textChanges(phoneEdit).compose(bindToLifecycle())
                    .map(new Function<CharSequence, Boolean>() {
                        @Override
                        public Boolean apply(CharSequence charSequence) throws Exception {
                            // Only an exact length of 11 enables sending; no other format check is
                            // made here.
                            return charSequence.length() == 11;
                        }
                    })
                    .subscribe(this::setSendCodeEnabled);
        }

        RxView.clicks(sendCodeBtn).compose(bindToLifecycle()).subscribe(this::onSendCodeClicked);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getLoginName() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        // This screen has no password field, so an empty string is returned to the presenter.
        return "";
    }

    @Override
    public void onRequestSucceeded() {}

    @Override
    public void showMessage(String message) {
        ToastUtils.showTextShort(message);
    }

    @Override
    public void onInvalidAccount() {
        ToastUtils.showResourceShort(R.string.user_phone_error);
    }

    @Override
    public void onSendCodeResult(String toastText) {
        // A non-empty text is treated as a failure message and the user stays here; null or empty
        // means the code was sent.
        if (toastText != null && !"".equals(toastText)) {
            showMessage(toastText);
        } else {
            if (phoneStr != null && !"".equals(phoneStr)) {
                // The two next screens read different extra keys, "phone" and "phoneStr"; renaming
                // either key requires changing the receiving screen too.
                startActivity(new Intent(this, UserPhoneUpdatePass.class).putExtra("phone", getLoginName()));
            } else {
                startActivity(new Intent(this, UserPhoneRegisterTwo.class).putExtra("phoneStr", getLoginName()));
            }
            // Finishing removes this step, so pressing back on the next screen does not return
            // here.
            finish();
        }
    }

    private void setSendCodeEnabled(Boolean enabled) throws Exception {
        sendCodeBtn.setEnabled(enabled);
        sendCodeBtn.setBackgroundResource(
                enabled ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
    }

    private void onSendCodeClicked(Object o) throws Exception {
        presenter.sendPhoneCode();
    }
}
