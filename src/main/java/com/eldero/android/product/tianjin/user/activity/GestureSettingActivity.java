/*
 * Lets the current user turn gesture login on or off and open the screen for changing the gesture.
 * Turning it off clears the stored gesture data at once; turning it on asks for the account
 * password and a verification code in CheckPsdDialog. The inputs are encrypted and checked against
 * the server, and on success the gesture lock screen is started. The switch, tip and update row
 * are redrawn by refreshSwitchState, called from initData and whenever an "isOpenGesture" RxBus
 * message arrives, so the UI follows the stored "isOpenGesture" flag.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.login.gesturelock.GestureLockActivity;
import com.eldero.android.product.tianjin.login.gesturelock.UpdateGestureLockActivity;
import com.eldero.android.product.utils.CenterToast;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.eldero.android.product.utils.SecretKeyUtils;
import com.eldero.android.product.widget.dialog.CheckPsdDialog;

import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureSettingActivity extends BaseTJActivity {

    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.left_iv)
    public ImageView left_iv;
    @BindView(R.id.tip_tv)
    public TextView tip_tv;
    @BindView(R.id.gesture_switch)
    public ImageView gesture_switch;
    @BindView(R.id.gesture_update_ll)
    public LinearLayout gesture_update_ll;
    /**
     * Cached copy of the stored flag, re-read in toggleGesture and refreshSwitchState.
     */
    private Boolean isOpenGesture;

    /**
     * Kept so a successful password check can dismiss the dialog from the network callback.
     */
    private CheckPsdDialog dialog;
    private UserInfoBean userInfoBean;

    /**
     * 跳转手势设置界面
     *
     * @param activity
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GestureSettingActivity.class), 4444);
    }

    /**
     * Acts on the flag read fresh from preferences, not on the last drawn state.
     */
    private void toggleGesture(View view) {
        isOpenGesture = PreferenceUtils.getInstance().getBoolean("isOpenGesture", false);
        if (isOpenGesture) {
            //关闭手势登录，取消绑定
            PreferenceUtils.getInstance().putBoolean("isOpenGesture", false);
            //清空手势密码和手势绑定信息
            PreferenceUtils.getInstance().putString("gesture_password", "");
            // Besides the per-account key, e.g. "abcGESTURELOCK" for loginid "abc", the single
            // "gesture_password" entry is also emptied.
            PreferenceUtils.getInstance().putString(userInfoBean.getLoginid() + "GESTURELOCK", "");
            //更新界面
            gesture_switch.setImageResource(R.drawable.checkbox_setting_off);
            tip_tv.setText("开通后，可以使用手势快速登录");
            CenterToast.show(this, "关闭成功", Toast.LENGTH_LONG, 0);
            // This post reaches this activity's own subscription too, so refreshSwitchState runs
            // again and hides the update row.
            RxBus.getInstance().postMessage("isOpenGesture",null);
        } else {
            CheckPsdDialog.Builder builder = new CheckPsdDialog.Builder(this);
            builder.setTitle("开启手势登录");
            builder.setHint("请输入账号密码");
            // Of the dialog's values only psd, verifyCode and codeUuid reach the server request;
            // which and text are passed along but not used.
            builder.setPositiveButton("确 认", (which, text, psd, verifyCode, codeUuid) -> {
                //调用服务器接口，校验密码
                verifyPassword(which, text, psd, verifyCode, codeUuid);
            });
            dialog = builder.create(false);
            dialog.show();
        }
    }

    /**
     * 打开手势修改界面
     *
     * @param view
     */
    private void openUpdateGesture(View view) {
        UpdateGestureLockActivity.launch(this);
    }

    /**
     * 验证用户密码
     */
    private void verifyPassword(int which, String text, String psd, String verifyCode, String codeUuid) {
        // The loading dialog shown here is dismissed on every path of submitVerifyRequest,
        // including each early validation return.
        LoadingDialog.show(this, "加载中");
        //提交登录接口
        submitVerifyRequest(psd, verifyCode, codeUuid);
    }

    /**
     * 更新开关状态
     */
    public final void refreshSwitchState() {
        // The update row is only visible while gesture login is enabled, so the gesture cannot be
        // changed before one exists.
        isOpenGesture = PreferenceUtils.getInstance().getBoolean("isOpenGesture", false);
        if (isOpenGesture) {
            //更新界面
            gesture_switch.setImageResource(R.drawable.checkbox_setting_on);
            tip_tv.setText("手势登录已开通，可以使用手势快速登录");
            gesture_update_ll.setVisibility(View.VISIBLE);
        } else {
            gesture_switch.setImageResource(R.drawable.checkbox_setting_off);
            tip_tv.setText("开通后，可以使用手势快速登录");
            gesture_update_ll.setVisibility(View.GONE);
        }
    }

    /**
     * The event payload is ignored; the stored flag alone decides the new UI state.
     */
    private void onGestureStateChanged(RxEventMsg obj) throws Exception {
        refreshSwitchState();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 提交身份认证请求，跳转手势绑定界面。
     */
    public final void submitVerifyRequest(String psd, String verifyCode, String codeUuid) {
        // Checks run in order password, code, code id, and only the first failing one is reported.
        if (StringUtils.isEmpty(psd)) {
            LoadingDialog.dismiss();
            ToastUtils.showTextShort("密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(verifyCode)) {
            LoadingDialog.dismiss();
            ToastUtils.showTextShort("验证码不能为空");
            return;
        }
        if (StringUtils.isEmpty(codeUuid)) {
            LoadingDialog.dismiss();
            ToastUtils.showTextShort("验证码加载失败");
            return;
        }

        // The phone number is used as the login name when present, otherwise the login id; name,
        // password and code are each encrypted with SecretKeyUtils before sending.
        String name = SecretKeyUtils.encryptByPublicKey(!StringUtils.isEmpty(userInfoBean.getPhone()) ? userInfoBean.getPhone() : userInfoBean.getLoginid());
        String password = SecretKeyUtils.encryptByPublicKey(psd);
        String code = SecretKeyUtils.encryptByPublicKey(verifyCode);

        UserModel userModel = new UserModel();
        userModel.buildIdassLoginRequest(name, password, "1", code, codeUuid)
                .execute(new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        LoadingDialog.dismiss();
                        if (StringUtils.isEmpty(data)) {
                            ToastUtils.showTextShort("服务器异常，请重试");
                        } else {
                            try {
                                JSONObject dataObj = new JSONObject(data);
                                // This local code is the response's status, not the encrypted
                                // verification code above. optString also turns non-string values
                                // into text, so {"code":200,"success":true} gives "200" and "true"
                                // and passes the check.
                                String code = dataObj.optString("code", "");
                                String success = dataObj.optString("success", "");
                                if (code.equals("200") && success.equals("true")) {
                                    //密码验证，则关闭弹窗
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                    //跳转手势设置界面
                                    GestureLockActivity.start(GestureSettingActivity.this);

                                } else {
                                    ToastUtils.showTextShort("密码校验失败，请重试");
                                }
                            } catch (JSONException e) {
                                // On malformed JSON the loading dialog is already gone and a
                                // toast is shown.
                                e.printStackTrace();
                                ToastUtils.showTextShort("服务器异常，请重试");
                            }
                        }
                    }

                    // Transport failures show the same message as an empty or malformed response.
                    @Override
                    public void onFailure(int code, String msg) {
                        LoadingDialog.dismiss();
                        ToastUtils.showTextShort("服务器异常，请重试");
                    }
                });

    }

    /**
     * This screen calls no presenter, so none is created.
     */
    @Override
    public void createPresenter() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        refreshSwitchState();
        gesture_switch.setOnClickListener((view) -> toggleGesture(view));
        gesture_update_ll.setOnClickListener((view) -> openUpdateGesture(view));
        // Subscribed after the first refresh; every later "isOpenGesture" message redraws the
        // switch.
        RxBus.getInstance().observeUri("isOpenGesture")
                .compose(bindToLifecycle())
                .subscribe((obj) -> onGestureStateChanged(obj));
    }

    @Override
    public void initView() {
        left_iv.setOnClickListener((view) -> onBackClick(view));
        title_tv.setText("手势设置");
        userInfoBean = new UserModel().getCurrentUser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gesture_setting_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK coming back for request code 4444 is passed up to this screen's caller,
        // which then closes this screen too.
        if (requestCode == 4444 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
