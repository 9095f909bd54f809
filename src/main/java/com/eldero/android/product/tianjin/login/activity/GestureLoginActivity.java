/*
 * Gesture-pattern login screen. initData shows the stored phone or login id and wires the
 * forgot-gesture link. When a "gesture_password" preference exists, initView puts the Lock9View in
 * verify mode and checks each completed pattern against it. A wrong pattern counts down a
 * "gesture_error_count" preference that persists across launches. A match resets the count and
 * runs the same stored-credential check as fingerprint login, with finishLogin returning
 * RESULT_OK; every other exit finishes without a result.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.login.gesturelock.Lock9View;
import com.eldero.android.product.utils.CenterToast;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.TextUtil;

import com.eldero.android.complat.base.BasePresenter;
import app.util.DensityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;
import app.ui.LoadingDialog;

public class GestureLoginActivity extends BaseTJActivity<TJLoginPresenter> implements TJLoginContract.View {

    private static final String USERID = "USERID";
    @BindView(R.id.login_bg_rl)
    public RelativeLayout login_bg_rl;
    @BindView(R.id.top_ll)
    public LinearLayout top_ll;
    @BindView(R.id.loginname_tv)
    public TextView loginname_tv;
    @BindView(R.id.switch_tv)
    public TextView switch_tv;

    @BindView(R.id.lock_9_view)
    public Lock9View lock9View;
    @BindView(R.id.hint_desc_tv)
    public TextView hintDescTv;
    @BindView(R.id.forget_gest)
    public TextView forget_gest;
    private String userid = "";
    /**
     * Holds the stored pattern, loaded in initView. It is null before that and empty when no
     * pattern has been set.
     */
    private String password;

    public static void start(Activity activity, String userid) {
        Intent intent = new Intent(activity, GestureLoginActivity.class);
        intent.putExtra(USERID, userid);
        // Uses the same request code and extra key as the fingerprint screen, so results from both
        // arrive under request code 6666.
        activity.startActivityForResult(intent, 6666);
    }

    /**
     * 切换登录方式
     */
    private void onSwitchClick(View v) {
        finish();
    }


    /**
     * 取消
     */
    private void onTopClick(View v) {
        finish();
    }

    @Override
    public void initPresenter() {
        presenter = new TJLoginPresenter();
    }

    @Override
    public void showTip(String msg) {
        // Empty messages are skipped rather than shown as a blank toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showTextShort(msg);
        }
    }

    @Override
    public void initData() {
        userid = getIntent().getStringExtra(USERID);
        String loginid = PreferenceUtils.getInstance().getString("USER_LOGIN_LOGINID", "");
        String phone = PreferenceUtils.getInstance().getString("FIN_GES_PHONE", "");
        if (StringUtils.isNotEmpty(phone)) {
            loginname_tv.setText(TextUtil.formatPhone(phone));
        } else {
            loginname_tv.setText(loginid);
        }

        // The link is wired here, not inside the stored-pattern check in initView, so it works
        // even when no pattern is stored.
        forget_gest.setOnClickListener(v -> onForgetGestureClick(v));

    }

    /**
     * 忘记手势
     */
    private void onForgetGestureClick(View view) {
        ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(GestureLoginActivity.this);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage("忘记手势，可以用其它登录方式登录后，在设置中关闭手势后重新设置");
        // Switching login method only finishes this screen, which returns RESULT_CANCELED.
        dialogBuilder.setPositiveButton("切换登录方式", (which, text, value) -> onSwitchLoginConfirm(which, text, value));
        dialogBuilder.setNegativeButton("取消", (which, text, value) -> {
        });
        dialogBuilder.create().show();
    }

    private void onSwitchLoginConfirm(int which, String text, String value) {
        finish();
    }


    @Override
    public void initView() {
        StatusBarUtils.setStatusBarMode(this, 8);
        // Sizes the header the same way as the fingerprint screen: width × 10 / 17 with integer
        // division.
        login_bg_rl.getLayoutParams().height = ScreenUtils.getScreenWidth() * 10 / 17;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = StatusBarUtils.getStatusBarHeight() + DensityUtils.dip2px(10.0F);
        top_ll.setLayoutParams(params);
        top_ll.setOnClickListener((v) -> onTopClick(v));

        switch_tv.setOnClickListener((v) -> onSwitchClick(v));
        password = PreferenceUtils.getInstance().getString("gesture_password", "");
        // With no stored pattern, no callback is attached and the hint keeps its layout text, so
        // completed patterns are never checked.
        if (!password.isEmpty()) {
            lock9View.setSettingMode(false);
            hintDescTv.setText("请绘制解锁图案");
            lock9View.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public void onGestureStart(@NonNull int[] pass) {
                }

                @Override
                public boolean onGestureComplete(@NonNull int[] pass) {
                    //取可输入错误密码次数
                    int gesture_error_count = PreferenceUtils.getInstance().getInt("gesture_error_count", 5);
                    // Cells are joined with no separator, so a pattern [1, 5, 9] becomes "159" and
                    // is compared with the stored string exactly.
                    StringBuilder mStringBuilder = new StringBuilder();
                    for (int p : pass) {
                        mStringBuilder.append(p);
                    }
                    String gestureGraph = mStringBuilder.toString();
                    // Starting from the default 5, four wrong patterns bring it down to 1. A
                    // wrong next attempt resets it to 5 and shows the password-login dialog.
                    if (gesture_error_count - 1 <= 0 && !getPassword(GestureLoginActivity.this).equals(gestureGraph)) {
                        // The count is reset before the dialog appears, so the next five attempts
                        // start fresh whether or not the user chooses password login.
                        PreferenceUtils.getInstance().putInt("gesture_error_count", 5);
                        //显示密码登录弹出框
                        ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(GestureLoginActivity.this);
                        dialogBuilder.setTitle("提示");
                        dialogBuilder.setMessage("手势验证失败，是否使用密码登录");
                        dialogBuilder.setPositiveButton("密码登录", (which, text, value) -> onPasswordLoginConfirm(which, text, value));
                        dialogBuilder.setNegativeButton("取消", (which, text, value) -> {
                        });
                        dialogBuilder.create().show();
                    } else {
                        //输入手势密码错误
                        if (!getPassword(GestureLoginActivity.this).equals(gestureGraph)) {
                            // For example, a stored count of 3 becomes 2. The value is saved at
                            // once, so reopening the screen does not give the attempt back.
                            PreferenceUtils.getInstance().putInt("gesture_error_count", gesture_error_count - 1);
                            CenterToast.show(GestureLoginActivity.this, "手势不正确，请重试", Toast.LENGTH_SHORT, -1);
                        } else {
                            // A correct pattern restores all five attempts before the credential
                            // check starts, even if that check later fails.
                            PreferenceUtils.getInstance().putInt("gesture_error_count", 5);
                            LoadingDialog.show(GestureLoginActivity.this, "登录中");
                            // From here the flow matches fingerprint login. A binding request goes
                            // to presenter.queryBinding, "userinfo_out" opens a dialog that cannot
                            // be cancelled, and any other result is shown as a toast.
                            LoginUtils.verifySecInfo(PreferenceUtils.getInstance().getString("USER_TICKET_SEC_INFO", ""), new LoginUtils.LoginSecCallBack() {
                                @Override
                                public void onNeedBinding(String ticket, String accessToken, String refreshToken) {
                                    presenter.queryBinding(ticket, accessToken, refreshToken);
                                }

                                @Override
                                public void onCheckResult(String loginresult) {
                                    LoadingDialog.dismiss();
                                    if (loginresult.equals("userinfo_out")) {
                                        ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(GestureLoginActivity.this);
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
                    }
                    // The same value is returned whether the pattern matched or not.
                    return false;
                }
            });
        }
    }

    private void onPasswordLoginConfirm(int which, String text, String value) {
        finish();
    }

    @Override
    public void onThirdPartyAccountUnbound() {

    }

    @Override
    public void onIdCardExpiryChecked(boolean expired) {

    }

    @Override
    public void onWechatBound() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.gesture_login_activity;
    }

    @Override
    public void onAccountBound(String accessToken) {

    }

    @Override
    public void finishLogin() {
        // Closes the loading dialog opened after a matching pattern and returns RESULT_OK. This is
        // the only place the screen reports success.
        LoadingDialog.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCaptcha(String uuid, String captchaImage) {

    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String html) {

    }

    /**
     * Static accessor the pattern callback uses to read the stored pattern field.
     */
    public static String getPassword(GestureLoginActivity gestureLoginActivity) {
        return gestureLoginActivity.password;
    }

    /**
     * Static accessor that exposes the presenter field typed as a BasePresenter.
     */
    public static BasePresenter getPresenter(GestureLoginActivity gestureLoginActivity) {
        return gestureLoginActivity.presenter;
    }
}
