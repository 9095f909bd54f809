/*
 * Confirmation screen for a QR-code login from another device. initView copies four strings from
 * the launching Intent, and initData sets the title and wires the three taps. Back and cancel only
 * close the screen. The confirm image sends the four strings to LoginUtils.requestQrLogin. The
 * screen closes on success and shows a toast on failure, so the user can try again. finish() is
 * overridden so every exit path plays the same bottom slide-out animation.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.utils.LoginUtils;

import app.util.ToastUtils;

public class TjQRLoginActivity extends BaseTJActivity {

    @BindView(R.id.left_iv)
    public ImageView left_iv;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.pc_login_btn)
    public ImageView pc_login_btn;

    @BindView(R.id.pc_login_cancel)
    public TextView pc_login_cancel;
    /**
     * These four values are filled in initView from Intent extras; an absent extra leaves null,
     * which is passed on to the request unchanged.
     */
    private String codeCreateDate;
    private String pcUserId;
    private String phoneUserId;
    private String socialCreditCode;

    /**
     * No presenter is created; the request goes directly through LoginUtils.
     */
    @Override
    public void initPresenter() {

    }
    private void onBackClick(View v){
        finish();
    }
    private void onCancelClick(View v){
        finish();
    }

    /**
     * Only onSuccess closes the screen; its message, flag and expiry arguments are not used.
     */
    private void onPcLoginClick(View v){
        LoginUtils.requestQrLogin(codeCreateDate, pcUserId, phoneUserId, socialCreditCode, new LoginUtils.QrLoginCallBack() {
            @Override
            public void onFail(String msg) {
                ToastUtils.showTextShort(msg);
            }

            @Override
            public void onSuccess(String message, String flag, String expiryDate) {
                finish();
            }
        });
    }

    /**
     * overridePendingTransition is called right after super.finish() so the given animations apply
     * to this closing transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_bottom_silent, R.anim.activity_bottom_out);
    }

    @Override
    public void initData() {
        title_tv.setText("二维码登录");
        left_iv.setOnClickListener(v -> onBackClick(v));
        pc_login_cancel.setOnClickListener(v -> onCancelClick(v));
        pc_login_btn.setOnClickListener(v -> onPcLoginClick(v));
    }

    @Override
    public void initView() {
        codeCreateDate = getIntent().getStringExtra("codeCreateDate");
        pcUserId = getIntent().getStringExtra("pcUserId");
        phoneUserId = getIntent().getStringExtra("phoneUserId");
        socialCreditCode = getIntent().getStringExtra("socialCreditCode");
    }

    @Override
    public int getLayoutId() {
        return R.layout.tj_qr_login_activity;
    }
}
