/*
 * Screen that either checks a saved gesture pattern or enrolls a new one, choosing the mode in
 * initView by whether the "gesture_password" preference is empty. Check mode compares the drawn
 * point sequence with the saved string and keeps a persisted error counter; a match returns
 * RESULT_OK. Enrollment needs two equal drawings of at least four points, holding the first in
 * "gesture_tmp_password". It then logs in through LoginUtils and asks the presenter to bind the
 * account. finishLogin saves the pattern, sets the "isOpenGesture" flag and posts it on RxBus.
 */
package com.eldero.android.product.tianjin.login.gesturelock;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.eldero.android.product.utils.CenterToast;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.RxBus;

import app.util.ToastUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.ui.dialog.ConfirmDialog;

/**
 * 手势解锁界面
 *
 */
public class GestureLockActivity extends BaseTJActivity<TJLoginPresenter>
        implements TJLoginContract.View {

    @BindView(R.id.hint_desc_tv)
    public TextView hintDescTv;
    @BindView(R.id.lock_9_view)
    public Lock9View lock9View;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.left_iv)
    public ImageView left_iv;

    /**
     * Saved pattern read in initView; empty selects enrollment mode.
     */
    private String password;
    /**
     * Confirmed pattern kept between the second matching drawing and finishLogin, which persists
     * it.
     */
    private String passValue;
    /**
     * Current user read in initView; finishLogin dereferences it without a null check.
     */
    private UserInfoBean userInfoBean;

    /**
     * The caller receives the outcome in onActivityResult under request code 4444.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, GestureLockActivity.class);
        context.startActivityForResult(intent, 4444);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gesturelock_activity;
    }

    @Override
    public void initData() {

    }

    /**
     * Left empty like the other contract callbacks below that this screen does not use.
     */
    @Override
    public void showCaptcha(String uuid, String captchaImage) {

    }

    @Override
    public void onAccountBound(String accessToken) {

    }

    @Override
    public void onIdCardExpiryChecked(boolean expired) {

    }
    @Override
    public void showArticle(ArticleEntity data, String html) {

    }
    @Override
    public void showTip(String tip) {
        if (!StringUtils.isEmpty(tip))ToastUtils.showTextShort(tip);
    }
    @Override
    public void initView() {
        title_tv.setText("手势设置");
        left_iv.setOnClickListener(v->onBackClicked(v));
        userInfoBean = new UserModel().getCurrentUser();
        password = PreferenceUtils.getInstance().getString("gesture_password", "");
        if (!password.isEmpty()) {
            lock9View.setSettingMode(false);
            hintDescTv.setText("请输入密码");
            lock9View.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public void onGestureStart(@NonNull int[] indexes) {

                }
                @Override
                public boolean onGestureComplete(@NonNull int[] indexes) {
                    // Defaults to 5 when nothing is stored. At 0, drawings are ignored entirely,
                    // with no toast and no comparison. For example, five wrong tries store 4, 3,
                    // 2, 1, 0, and after that nothing happens.
                    int error_count = PreferenceUtils.getInstance().getInt("gesture_error_count", 5);
                    if (error_count > 0){
                        // Point indexes are joined without separators, so [1,2,5,9] becomes
                        // "1259". Enrollment builds the saved string the same way, so the two can
                        // compare equal.
                        StringBuilder gpwd = new StringBuilder();
                        for (int index : indexes) {
                            gpwd.append(index);
                        }

                        if (!password.equals(gpwd.toString())){
                            CenterToast.show(GestureLockActivity.this,
                                    "手势密码输入错误,您还有" + (error_count - 1) + "次机会", Toast.LENGTH_SHORT, -1);
                            PreferenceUtils.getInstance().putInt("gesture_error_count",error_count - 1);
                        }else {
                            // A correct pattern restores the full five attempts.
                            PreferenceUtils.getInstance().putInt("gesture_error_count",5);
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                    return false;
                }
            });
        } else {
            // Clears any half-finished pattern from an earlier visit so enrollment always starts
            // with a first drawing.
            PreferenceUtils.getInstance().putString("gesture_tmp_password", "");
            lock9View.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public void onGestureStart(@NonNull int[] indexes) {
                }

                @Override
                public boolean onGestureComplete(@NonNull int[] indexes) {
                    StringBuilder gpwd = new StringBuilder();
                    for (int index : indexes) {
                        gpwd.append(index);
                    }
                    String tmp_password = PreferenceUtils.getInstance().getString("gesture_tmp_password", "");
                    // An empty temporary value means this is the first of the two drawings.
                    if (tmp_password.isEmpty()) {
                        // A drawing with too few points is rejected without storing anything, so
                        // the user redraws the first pattern.
                        if (indexes.length < 4) {
                            CenterToast.show(GestureLockActivity.this,
                                    "手势密码输入过短，至少经过4个点", Toast.LENGTH_SHORT, -1);
                            return true;
                        }
                        hintDescTv.setTextColor(ContextCompat.getColor(GestureLockActivity.this, R.color.app_theme_color1));
                        hintDescTv.setText("请再次绘制解锁图案");
                        PreferenceUtils.getInstance().putString("gesture_tmp_password", gpwd.toString());
                    } else {
                        // A confirmation that is too short is rejected but keeps the stored first
                        // drawing, so only the confirmation is redrawn.
                        if (indexes.length < 4) {
                            CenterToast.show(GestureLockActivity.this,
                                    "手势密码输入过短，至少经过4个点", Toast.LENGTH_SHORT, -1);
                            return true;
                        }
                        if (tmp_password.equals(gpwd.toString())) {
                            passValue = gpwd.toString();
                            if (userInfoBean != null){
                                // Read before login so the callback can pass it to bindAccount
                                // with the returned user id.
                                String loginsec = PreferenceUtils.getInstance().getString("USER_LOGIN_SEC_INFO");
                                LoginUtils.login(userInfoBean,new LoginUtils.LoginCallBack() {
                                    @Override
                                    public void onSuccess(String userid) {
                                        presenter.bindAccount(userid,loginsec);
                                    }
                                    @Override
                                    public void onFailure(String msg) {
                                        // Expired user info logs the user out and shows a dialog
                                        // that cannot be cancelled; its button finishes with
                                        // RESULT_OK.
                                        if (msg.equals("userinfo_out")){
                                            new UserModel().logout();
                                            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(GestureLockActivity.this);
                                            builder.setTitle("温馨提示");
                                            builder.setMessage("用户信息已过期，请重新登录");
                                            builder.setPositiveButton("确定", (which, text, value) -> finishWithResult(which, text, value));
                                            builder.setCancelable(false).show();
                                        }else {
                                            ToastUtils.showTextShort(msg);
                                        }
                                    }
                                });
                            }
                        } else {
                            // A mismatch discards the first drawing, so the next attempt counts as
                            // a new first drawing.
                            hintDescTv.setText("请绘制解锁图案");
                            CenterToast.show(GestureLockActivity.this,
                                    "2次绘制图案不同，请重新绘制", Toast.LENGTH_SHORT, -1);
                            PreferenceUtils.getInstance().putString("gesture_tmp_password", "");
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Completes enrollment. It records the user id under the login id plus "GESTURELOCK" (login id
     * "abc" gives key "abcGESTURELOCK"). It stores the phone, or the login id when the phone is
     * empty, as "FIN_GES_PHONE". It then clears the temporary pattern and saves passValue as the
     * active one.
     */
    @Override
    public void finishLogin() {
        PreferenceUtils.getInstance().putString(
                userInfoBean.getLoginid() + "GESTURELOCK", userInfoBean.getUserid());

        if (!StringUtils.isEmpty(userInfoBean.getPhone())) {
            PreferenceUtils.getInstance().putString("FIN_GES_PHONE", userInfoBean.getPhone());
        } else {
            PreferenceUtils.getInstance().putString("FIN_GES_PHONE", userInfoBean.getLoginid());
        }

        CenterToast.show(GestureLockActivity.this, "开启成功", Toast.LENGTH_SHORT, 0);
        PreferenceUtils.getInstance().putString("gesture_tmp_password", "");
        PreferenceUtils.getInstance().putString("gesture_password", passValue);
        PreferenceUtils.getInstance().putBoolean("isOpenGesture", true);

        LoginUtils.saveUserInfo(userInfoBean);
        // Tells subscribers that the gesture lock has just been enabled.
        RxBus.getInstance().postMessage("isOpenGesture", null);
        finish();
    }

    @Override
    public void initPresenter() {
        presenter = new TJLoginPresenter();
    }
    @Override
    public void onWechatBound() {

    }
    /**
     * The dialog arguments are ignored; they only match the listener's signature.
     */
    private void finishWithResult(int which, String text, String value) {
        setResult(Activity.RESULT_OK);
        finish();
    }
    /**
     * Finishing without setResult gives the caller Android's default RESULT_CANCELED.
     */
    private void onBackClicked(View v) {
        this.finish();
    }

    @Override
    public void onThirdPartyAccountUnbound() {

    }
}
