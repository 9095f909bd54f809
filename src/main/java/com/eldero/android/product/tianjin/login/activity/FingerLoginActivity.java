/*
 * Fingerprint login screen. It shows the stored phone (formatted) or the login id, and opens a
 * fingerprint prompt as soon as the view is set up and again whenever the icon is tapped. On a
 * matching fingerprint it shows a loading dialog and checks the stored "USER_TICKET_SEC_INFO"
 * preference through LoginUtils, sending any binding request to the presenter. finishLogin closes
 * the dialog and returns RESULT_OK. The cancel, switch-method and password-login choices finish
 * without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.tianjin.login.fingerprint.FingerprintCallback;
import com.eldero.android.product.tianjin.login.fingerprint.FingerprintVerifyManager;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.TextUtil;

import app.util.DensityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;
import app.ui.LoadingDialog;

/**
 * @desc   : 指纹登录
 */
public class FingerLoginActivity extends BaseActivity<TJLoginPresenter> implements TJLoginContract.View {

    /**
     * Intent extra key for the user id; start writes it and initData reads it.
     */
    private static final String USERID = "USERID";
    @BindView(R.id.login_bg_rl) public RelativeLayout login_bg_rl;
    @BindView(R.id.top_ll) public LinearLayout top_ll;

    @BindView(R.id.loginname_tv) public TextView loginname_tv;
    @BindView(R.id.fingerPrint_iv) public ImageView fingerPrint_iv;
    @BindView(R.id.switch_tv) public TextView switch_tv;

    private String userid = "";

    public static void start(Activity activity, String userid) {
        Intent intent = new Intent(activity,FingerLoginActivity.class);
        intent.putExtra(USERID,userid);
        // The calling activity matches this screen's result in onActivityResult by request code
        // 6666.
        activity.startActivityForResult(intent,6666);
    }

    /**
     * 取消
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 切换登录方式
     */
    private void onSwitchClick(View v) {
        finish();
    }

    /**
     * 指纹密码验证
     */
    private void onFingerprintClick(View v) {
        // Each tap builds a new prompt that reuses the callback object also used by the prompt
        // from initView.
        FingerprintVerifyManager.Builder builder = new FingerprintVerifyManager.Builder(this);
        builder.setCallback(fingerprintCallback);
        builder.show();
    }

    @Override
    public void initPresenter() {
        presenter = new TJLoginPresenter();
    }

    @Override
    public void initData() {
        userid = getIntent().getStringExtra(USERID);

        String loginid = PreferenceUtils.getInstance().getString("USER_LOGIN_LOGINID", "");
        String phone = PreferenceUtils.getInstance().getString("FIN_GES_PHONE", "");
        // A phone stored under "FIN_GES_PHONE" is shown in preference to the login id. If neither
        // preference exists, the text is set to an empty string.
        if (StringUtils.isNotEmpty(phone)){
            loginname_tv.setText(TextUtil.formatPhone(phone));
        } else {
            loginname_tv.setText(loginid);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarMode(this, 8);
        // The header height is 10/17 of the screen width. For example, 1080 px wide gives 10800 /
        // 17 = 635 px after integer division.
        login_bg_rl.getLayoutParams().height = ScreenUtils.getScreenWidth() * 10 / 17;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the back row the status bar's height plus 10 dp below the top.
        params.topMargin = StatusBarUtils.getStatusBarHeight()+ DensityUtils.dip2px(10.0F);
        top_ll.setLayoutParams(params);
        top_ll.setOnClickListener((v)->onBackClick(v));

        switch_tv.setOnClickListener((v)->onSwitchClick(v));
        fingerPrint_iv.setOnClickListener((v)->onFingerprintClick(v));

        // The prompt opens at once, without waiting for a tap on the fingerprint icon.
        FingerprintVerifyManager.Builder builder = new FingerprintVerifyManager.Builder(this);
        builder.setCallback(fingerprintCallback);
        builder.show();
    }

    /**
     * 指纹回调结果
     */
    private FingerprintCallback fingerprintCallback = new FingerprintCallback() {
        @Override
        public void onAuthStart() {

        }

        @Override
        public void onSuccess() {
            LoadingDialog.show(FingerLoginActivity.this, "登录中");
            // If no sec info is stored, the check receives an empty string.
            LoginUtils.verifySecInfo(PreferenceUtils.getInstance().getString("USER_TICKET_SEC_INFO", ""), new LoginUtils.LoginSecCallBack() {
                @Override
                public void onNeedBinding(String ticket, String accessToken, String refreshToken) {
                    // The loading dialog is not dismissed on this path; finishLogin is what closes
                    // it.
                    presenter.queryBinding(ticket, accessToken, refreshToken);
                }

                @Override
                public void onCheckResult(String loginresult) {
                    LoadingDialog.dismiss();
                    // "userinfo_out" opens a dialog that cannot be cancelled. It tells the user to
                    // log in another way and turn this option on again in settings. Any other text
                    // is shown as a toast.
                    if (loginresult.equals("userinfo_out")) {
                        ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(FingerLoginActivity.this);
                        dialogBuilder.setTitle("温馨提示");
                        dialogBuilder.setMessage("由于长时间未操作，请使用其他登录方式登录后重新在设置中开启");
                        dialogBuilder.setPositiveButton("确定", (which, text, value) -> {
                        });
                        dialogBuilder.setCancelable(false).show();
                    } else {
                        ToastUtils.showTextShort(loginresult);
                    }
                }
            });
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFailed() {
            ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(FingerLoginActivity.this);
            dialogBuilder.setTitle("提示");
            dialogBuilder.setMessage("指纹验证失败，是否使用密码登录");
            // Choosing password login only finishes this screen. The negative button only closes
            // the dialog.
            dialogBuilder.setPositiveButton("密码登录", (which, text, value) -> onPasswordLoginConfirm(which, text, value));
            dialogBuilder.setNegativeButton("取消", (which, text, value) -> {
            });
            dialogBuilder.create().show();
        }

        @Override
        public void onHwUnavailable() {
            // Shows a short toast and leaves the screen open.
            Toast.makeText(FingerLoginActivity.this, getString(R.string.biometricprompt_finger_hw_unavailable), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNotEnabled() {
            ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(FingerLoginActivity.this);
            dialogBuilder.setTitle("提示");
            dialogBuilder.setMessage("请先开启手机指纹识别功能");
            dialogBuilder.setPositiveButton("确定", (which, text, value) -> {
            });
            dialogBuilder.create().show();
        }
    };


    private void onPasswordLoginConfirm(int which, String text, String value) {
        // Finishing without setResult gives RESULT_CANCELED to the caller.
        finish();
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onIdCardExpiryChecked(boolean expired) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.finger_print_activity;
    }

    @Override
    public void onAccountBound(String accessToken) {

    }

    @Override
    public void finishLogin() {
        LoadingDialog.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCaptcha(String uuid, String captchaImage) {

    }

    @Override
    public void onThirdPartyAccountUnbound() {

    }

    @Override
    public void onWechatBound() {

    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String html) {

    }
}
