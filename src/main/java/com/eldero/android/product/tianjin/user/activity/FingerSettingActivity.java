/*
 * Lets the current user turn fingerprint login on or off, keeping the on/off state in
 * PreferenceUtils under "isOpenFingerprint" and reflecting it in the switch icon and tip text.
 * Turning it off takes effect at once. Turning it on first runs FingerprintVerifyManager with
 * fingerprintCallback; on a match it logs in with the saved user and hands the result to the
 * presenter's bindAccount. State is only written as enabled in finishLogin, the view-contract
 * callback. Both paths post "isOpenFingerprint" on RxBus so other screens can refresh.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.login.activity.TJLoginContract;
import com.eldero.android.product.tianjin.login.activity.TJLoginPresenter;
import com.eldero.android.product.tianjin.login.fingerprint.FingerprintCallback;
import com.eldero.android.product.tianjin.login.fingerprint.FingerprintVerifyManager;
import com.eldero.android.product.utils.CenterToast;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.RxBus;

import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;

public class FingerSettingActivity extends BaseTJActivity<TJLoginPresenter> implements TJLoginContract.View {

    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.left_iv)
    public ImageView left_iv;
    @BindView(R.id.tip_tv)
    public TextView tip_tv;
    @BindView(R.id.finger_switch)
    public ImageView finger_switch;
    /**
     * Cached copy of the stored flag; it is re-read from preferences in initData and on every tap
     * rather than trusted between them.
     */
    private Boolean isOpenFingerprint;

    /**
     * Loaded in initView from UserModel; the toggle, the authentication callback and finishLogin
     * all dereference it, so it must be set before the switch is tapped.
     */
    private UserInfoBean userInfoBean;

    /**
     * Receives each outcome of the fingerprint check started in toggleFingerprint; only
     * onAuthenticated goes on towards enabling the feature, the rest just inform the user.
     */
    private FingerprintCallback fingerprintCallback = new FingerprintCallback() {
        @Override
        public void onUsePassword() {
            ToastUtils.showTextShort(getString(R.string.fingerprint_usepwd));
        }

        @Override
        public void onHardwareUnavailable() {
            ToastUtils.showTextShort(getString(R.string.biometricprompt_finger_hw_unavailable));
        }

        // The secret saved under "USER_LOGIN_SEC_INFO" is read before the login call, so
        // bindAccount gets the value stored at the moment of authentication.
        @Override
        public void onAuthenticated() {
            //验证成功绑定账号，开通免密登录
            String sec = PreferenceUtils.getInstance().getString("USER_LOGIN_SEC_INFO");
            LoginUtils.loginWithSavedUser(userInfoBean, new LoginUtils.LoginCallBack() {

                @Override
                public void onSuccess(String result) {
                    presenter.bindAccount(result, sec);
                }

                @Override
                public void onError(String msg) {
                    // "userinfo_out" means the saved user can no longer log in: the local session
                    // is cleared and confirming the dialog returns RESULT_OK to the caller and
                    // closes this screen.
                    if (msg.equals("userinfo_out")) {
                        new UserModel().logout();
                        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(FingerSettingActivity.this);
                        builder.setTitle("温馨提示");
                        builder.setMessage("用户信息已过期，请重新登录");
                        builder.setPositiveButton("确定", (which, text, extra) -> {
                            setResult(RESULT_OK);
                            finish();
                        });
                        builder.create(false).show();
                    } else {
                        ToastUtils.showTextShort(msg);
                    }
                }
            });
        }

        @Override
        public void onNotEnabled() {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(FingerSettingActivity.this);
            builder.setTitle("提示");
            builder.setMessage("请先开启手机指纹识别功能");
            builder.setPositiveButton("确定", (which, text, extra) -> {
            });
            builder.create().show();
        }

        @Override
        public void onFailed() {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(FingerSettingActivity.this);
            builder.setTitle("提示");
            builder.setMessage("身份验证失败，指纹登录未能开启");
            builder.setPositiveButton("确定", (which, text, extra) -> {
            });
            builder.create().show();
        }

        // Cancelling the prompt stores nothing, so the switch stays off.
        @Override
        public void onCancel() {
        }
    };

    /**
     * 跳转指纹设置界面
     *
     * @param activity
     */
    public static void start(Activity activity) {
        // Request code 4444 is the same one this class and GestureSettingActivity check in
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, FingerSettingActivity.class), 4444);
    }

    @Override
    public void showTip(String message) {
        // Empty messages are dropped so no blank toast appears.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showTextShort(message);
        }
    }

    private void toggleFingerprint(View view) {
        // Reading the stored flag here makes the tap act on the persisted state even if another
        // screen changed it after initData.
        isOpenFingerprint = PreferenceUtils.getInstance().getBoolean("isOpenFingerprint", false);
        if (isOpenFingerprint) {
            //关闭指纹登录，取消绑定
            PreferenceUtils.getInstance().putBoolean("isOpenFingerprint", false);
            //清空保存登录账号信息
            PreferenceUtils.getInstance().putString(userInfoBean.getLoginid() + "FINGERLOCK", "");
            //更新界面
            finger_switch.setImageResource(R.drawable.checkbox_setting_off);
            tip_tv.setText("开通后，可以使用指纹快速登录");
            CenterToast.show(this, "关闭成功", Toast.LENGTH_LONG, 0);
            // The null payload is enough: listeners only need to know the key changed and re-read
            // preferences themselves.
            RxBus.getInstance().postMessage("isOpenFingerprint",null);
        } else {
            // Nothing is persisted here; the flag is only set to true later in finishLogin.
            FingerprintVerifyManager.Builder builder = new FingerprintVerifyManager.Builder(this);
            builder.setCallback(fingerprintCallback);
            builder.startVerify();
        }
    }


    private void onBackClick(View view) {
        finish();
    }


    @Override
    public void createPresenter() {
        presenter = new TJLoginPresenter();
    }

    @Override
    public void showCaptcha(String uuid, String captchaImage) {

    }

    @Override
    public void onAccountBound(String accessToken) {

    }

    /**
     * Runs when the login contract reports completion and marks fingerprint login as active for
     * this account, e.g. loginid "abc", userid "u1" stores "abcFINGERLOCK" = "u1".
     */
    @Override
    public void finishLogin() {
        //指纹登录开通成功，存储指纹登录状态
        PreferenceUtils.getInstance().putString(userInfoBean.getLoginid() + "FINGERLOCK", userInfoBean.getUserid());
        //存储手机号码
        if (!StringUtils.isEmpty(userInfoBean.getPhone())) {
            PreferenceUtils.getInstance().putString("FIN_GES_PHONE", userInfoBean.getPhone());
        }else{
            PreferenceUtils.getInstance().putString("FIN_GES_PHONE", userInfoBean.getLoginid());
        }
        //存储指纹登录开通状态
        PreferenceUtils.getInstance().putBoolean("isOpenFingerprint", true);
        //更新界面
        finger_switch.setImageResource(R.drawable.checkbox_setting_on);
        tip_tv.setText("指纹登录已开通，可以使用指纹快速登录");
        CenterToast.show(this, getString(R.string.biometricprompt_verify_success), Toast.LENGTH_LONG, 0);
        LoginUtils.saveUserInfo(userInfoBean);
        //RxBus发送通知消息
        RxBus.getInstance().postMessage("isOpenFingerprint",null);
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

    @Override
    public void initData() {
        isOpenFingerprint = PreferenceUtils.getInstance().getBoolean("isOpenFingerprint", false);
        if (isOpenFingerprint) {
            finger_switch.setImageResource(R.drawable.checkbox_setting_on);
            tip_tv.setText("指纹登录已开通，可以使用指纹快速登录");
        } else {
            finger_switch.setImageResource(R.drawable.checkbox_setting_off);
            tip_tv.setText("开通后，可以使用指纹快速登录");
        }
        // The click listener is attached only after the icon and tip match the stored state.
        finger_switch.setOnClickListener((view) -> toggleFingerprint(view));
    }

    @Override
    public void initView() {
        left_iv.setOnClickListener((view) -> onBackClick(view));
        title_tv.setText("指纹设置");
        userInfoBean = new UserModel().getCurrentUser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.finger_setting_activity;
    }

    @Override
    public void onIdCardExpiryChecked(boolean expired) {

    }


    /**
     * When an activity launched with request code 4444 returns RESULT_OK, this screen also returns
     * RESULT_OK and closes, passing the result on to whoever opened it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4444 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
