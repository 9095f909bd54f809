/*
 * "My info" screen: it shows the current UserModel user's masked phone, auth text and login id,
 * and drives real-name verification. Tapping the auth row asks for camera and storage permission
 * and then opens face capture with request code 1122. A passing capture sends its first image to
 * LoginUtils.verifyFace, and success continues to requestVerify, which asks UserModel to update
 * the auth level. When there is no update, verifyWithSecInfo either rebinds the stored encrypted
 * login info through the presenter or calls markRealAuthSuccess directly. markRealAuthSuccess
 * caches the user, posts "userChange", uploads the data and redraws.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.fosaction.FOSActionAct;
import com.eldero.android.product.tianjin.fosaction.FOSCheckResult;
import com.eldero.android.product.tianjin.login.activity.TJLoginContract;
import com.eldero.android.product.tianjin.login.activity.TJLoginPresenter;
import com.eldero.android.product.utils.BitmapToBase64;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.eldero.android.product.utils.TextUtil;
import com.eldero.android.product.utils.UserInfoUpdate;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.eldero.android.complat.base.BasePresenter;
import app.util.AesUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.LoadingDialogFactory;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的信息页面
 */
public class TjMyInfoActivity extends BaseTJActivity<TJLoginPresenter> implements TJLoginContract.View {

    @BindView(R.id.left_iv)
    public ImageView left_iv;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.phone_ll)
    public LinearLayout phone_ll;
    @BindView(R.id.phone_tv)
    public TextView phone_tv;
    @BindView(R.id.renzheng_ll)
    public LinearLayout renzheng_ll;
    @BindView(R.id.renzheng_img)
    public ImageView renzheng_img;
    @BindView(R.id.renzheng_tv)
    public TextView renzheng_tv;
    @BindView(R.id.loginname_ll)
    public LinearLayout loginname_ll;
    @BindView(R.id.loginname_tv)
    public TextView loginname_tv;
    private UserModel mUserModel;
    /**
     * Reloaded from mUserModel in refreshUserInfo. The click and result handlers read it directly,
     * so they expect refreshUserInfo to have found a user.
     */
    private UserInfoBean userInfoEntity;
    /**
     * Holds the latest permission request and is disposed in onDestroy.
     */
    private Disposable tpDisposable;
    private RxPermissions rxPermissions;
    /**
     * Shared across instances through getTipDialog; initData points it at this instance's dialog.
     */
    private static LoadingDialogFactory mTipDialog;
    private LoadingDialogFactory mOwnTipDialog;

    /**
     * 以请求码100打开个人信息页面
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, TjMyInfoActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tj_my_info;
    }

    @Override
    public void createPresenter() {
        presenter = new TJLoginPresenter();
    }

    /**
     * 个人信息修改成功后处理信息
     */
    private void onUserChangeEvent(RxEventMsg message) throws Exception {
        refreshUserInfo();
    }

    private void onPhoneClick(View v) {
        ChangePhoneActivity.launchForResult(TjMyInfoActivity.this);
    }

    private void onRealAuthClick(View v) {
        // Realauth "2" counts as already verified, so a tap on the auth row then does nothing.
        if (!userInfoEntity.getRealauth().equals("2")) {
            requestCameraPermission();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        // granted is true only when every permission in the request was granted.
        if (granted) {
            Intent intent = new Intent();
            intent.setClass(TjMyInfoActivity.this, FOSActionAct.class);
            startActivityForResult(intent, 1122);
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用拍照");
        }
    }

    public static LoadingDialogFactory getTipDialog() {
        return mTipDialog;
    }

    public static void requestVerifyStatic(TjMyInfoActivity activity) {
        activity.requestVerify();
    }

    public final void requestVerify() {
        // Shown while the level update runs and dismissed in both callbacks.
        if (mOwnTipDialog != null) {
            mOwnTipDialog.show();
        }
        // onNoUpdate moves on to verifyWithSecInfo; onUpdateResult toasts the returned text, or
        // "认证失败" (verification failed) when it is blank.
        mUserModel.updateProauthLevel(userInfoEntity.getLoginid(), userInfoEntity.getUsertype(), new TJLoginContract.RequestUpdateCallback() {
            @Override
            public void onNoUpdate() {
                if (mOwnTipDialog != null) {
                    mOwnTipDialog.dismiss();
                }
                verifyWithSecInfoStatic(TjMyInfoActivity.this);
            }

            @Override
            public void onUpdateResult(String data) {
                if (mOwnTipDialog != null) {
                    mOwnTipDialog.dismiss();
                }
                if (!StringUtils.isBlank(data)) {
                    ToastUtils.showTextShort(data);
                } else {
                    ToastUtils.showTextShort("认证失败");
                }
            }
        });
    }

    public final void refreshUserInfo() {
        // Rereads the user on every call, so cache changes made elsewhere appear after a
        // "userChange" event.
        userInfoEntity = mUserModel.getCurrentUser();
        if (userInfoEntity != null) {
            // The phone text is only overwritten when non-empty, so an empty phone leaves the
            // previous text in place.
            if(!StringUtils.isEmpty(userInfoEntity.getPhone())){
                phone_tv.setText(TextUtil.maskPhone(userInfoEntity.getPhone()));
            }
            renzheng_tv.setText(TextUtil.getAuthText(userInfoEntity.getRealauth()));
            loginname_tv.setText(TextUtil.formatOrDefault(userInfoEntity.getLoginid(),""));
            // The capture prompt icon shows only when the user is not yet verified and has a card
            // number, since face verification needs that number.
            if(!userInfoEntity.getRealauth().equals("2") && StringUtils.isNotEmpty(userInfoEntity.getCardno())){
                renzheng_img.setVisibility(View.VISIBLE);
            }else {
                renzheng_img.setVisibility(View.GONE);
            }
        }
    }

    public static BasePresenter getPresenter(TjMyInfoActivity activity) {
        return activity.presenter;
    }

    /**
     * 开启指纹或手势登录时，更新本地加密保存的登录信息中的认证状态
     */
    public static void verifyWithSecInfoStatic(TjMyInfoActivity activity) {
        activity.verifyWithSecInfo();
    }

    public final void verifyWithSecInfo() {
        // 是否开启了指纹或手势登录
        boolean isOpenFingerprint = PreferenceUtils.getInstance().getBoolean("isOpenFingerprint", false);
        boolean isOpenGesture = PreferenceUtils.getInstance().getBoolean("isOpenGesture", false);
        // With neither fingerprint nor gesture login enabled, there is no stored login info to
        // rewrite, so success is marked locally.
        if (isOpenFingerprint || isOpenGesture) {
            String mSecInfo = PreferenceUtils.getInstance().getString("USER_LOGIN_SEC_INFO", "");
            // An empty stored value, or an empty result from decryption, ends the flow silently
            // with no toast and no success mark.
            if (!StringUtils.isEmpty(mSecInfo)) {
                String secStr = AesUtils.decrypt(mSecInfo, "YOUR_16_CHAR_KEY");
                if (!StringUtils.isEmpty(secStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(secStr);
                        // The stored login info gets REAL_AUTH "2" and is re-encrypted with the
                        // same key before the ticket check.
                        jsonObject.put("REAL_AUTH", "2");
                        String encryptStr = AesUtils.encrypt(jsonObject.toString(), "YOUR_16_CHAR_KEY");
                        LoginUtils.verifyUserInfo(userInfoEntity, new LoginUtils.LoginCallBack() {
                            @Override
                            public void onSuccess(String newTicket) {
                                ((TJLoginPresenter) getPresenter(TjMyInfoActivity.this)).bindAccount(newTicket, encryptStr);
                            }

                            @Override
                            public void onFailure(String msg) {
                                if (msg.equals("userinfo_out")) {
                                    new UserModel().logout();
                                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(TjMyInfoActivity.this);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("用户信息已过期，请重新登录");
                                    builder.setPositiveButton("确定", (position, text, value) -> {
                                        // The OK result makes the caller that opened this screen
                                        // with code 100 close as well.
                                        setResult(RESULT_OK);
                                        finish();
                                    });
                                    builder.setCancelable(false).show();
                                } else {
                                    ToastUtils.showTextShort(msg);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // A parse failure is only printed, and the user gets no feedback.
                        e.printStackTrace();
                    }
                }
            }
        } else {
            markRealAuthSuccess();
        }
    }

    public final void requestCameraPermission() {
        // Requests both permissions at once; the subscriber gets one combined result.
        tpDisposable = rxPermissions.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(this::onCameraPermissionResult);
    }

    public final void markRealAuthSuccess() {
        ToastUtils.showTextShort("认证成功");
        // The order matters: the cache must hold realauth "2" before "userChange" is posted,
        // because listeners, including this screen's own onUserChangeEvent, reread the user from
        // it.
        userInfoEntity.setRealauth("2");
        DbUtils.getInstance().getUserCache().saveAll(new UserInfoBean[]{userInfoEntity});
        RxBus.getInstance().postMessage("userChange", null);
        UserInfoUpdate.uploadLoginInfo(userInfoEntity);
        UserInfoUpdate.uploadUserInfo(userInfoEntity);
        refreshUserInfo();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // The helpers and mUserModel are created before refreshUserInfo, which depends on
        // mUserModel.
        rxPermissions = new RxPermissions(this);
        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
        builder.setType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage("加载中");
        mOwnTipDialog = builder.create(true);
        // Publishes this instance's dialog through the static getTipDialog accessor.
        mTipDialog = mOwnTipDialog;
        mUserModel = new UserModel();
        refreshUserInfo();
        phone_ll.setOnClickListener(this::onPhoneClick);
        renzheng_ll.setOnClickListener(this::onRealAuthClick);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void initView() {
        title_tv.setText("个人信息");
        left_iv.setOnClickListener(this::onBackClick);
        RxBus.getInstance().observeUri("userChange")
                .compose(bindToLifecycle())
                .subscribe(this::onUserChangeEvent);
    }

    @Override
    public void finishLogin() {
        // Success callback from the presenter after bindAccount completes the secure-info path.
        markRealAuthSuccess();
    }

    @Override
    public void onAccountBound(String accessToken) {

    }

    @Override
    public void showCaptcha(String uuid, String captchaImage) {

    }

    @Override
    public void showArticle(ArticleEntity article, String html) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for 4444 is passed on as OK to this screen's caller, and this screen
        // closes.
        if (requestCode == 4444) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 1122) {
            if (resultCode == RESULT_OK) {
                // Reads the capture result from the "det_result" extra; code 0 with a non-null
                // image list counts as a pass. Only the first image is decoded to a Bitmap and
                // Base64-encoded for verifyFace.
                FOSCheckResult checkResult = (FOSCheckResult) data.getSerializableExtra("det_result");
                if (checkResult.getCode() == 0 && null != checkResult.getImages()) {
                    byte[] bytes = checkResult.getImages().get(0);
                    String faceBase64 = BitmapToBase64.encodeBitmapToBase64(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    LoginUtils.verifyFace(userInfoEntity.getCardno(), userInfoEntity.getName(), faceBase64, new LoginUtils.LoginCallBack() {
                        @Override
                        public void onSuccess(String newTicket) {
                            // A passing face check continues to the auth-level update.
                            requestVerifyStatic(TjMyInfoActivity.this);
                        }

                        @Override
                        public void onFailure(String msg) {
                            // An empty failure message is dropped without a toast.
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showTextShort(msg);
                            }
                        }
                    });
                } else {
                    ToastUtils.showTextShort("检测失败");
                }
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtils.showTextShort("检测取消");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(tpDisposable!= null){
            tpDisposable.dispose();
        }
        // Clears the shared dialog only if it is still this instance's, so a newer instance's
        // dialog stays reachable.
        if (mTipDialog == mOwnTipDialog) {
            mTipDialog = null;
        }
    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void onIdCardExpiryChecked(boolean expired) {

    }

    @Override
    public void onWechatBound() {

    }

    @Override
    public void onThirdPartyAccountUnbound() {

    }
}
