/*
 * Drives a settings screen whose rows are shown or hidden by the current user's login id and user
 * type, and whose taps lead to password change, cache clearing, lock setup, update checks, logout
 * and account deactivation. initView must run before initData, because initData reads the user and
 * cache size through models that initView creates. Lock labels come from preferences and are
 * re-read whenever an isOpenFingerprint or isOpenGesture event arrives on RxBus. Deactivation
 * chains camera permission, face capture, face login, a confirm dialog and a logout screen, with
 * results returning through onActivityResult. A local receiver shows download progress in an
 * overlay that also blocks back presses.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.navigation.NavigationContract;
import com.eldero.android.product.appproject.navigation.NavigationModel;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.fosaction.FOSActionAct;
import com.eldero.android.product.tianjin.fosaction.FOSCheckResult;
import com.eldero.android.product.tianjin.login.activity.TJLoginContract;
import com.eldero.android.product.tianjin.login.activity.TJLoginPresenter;
import com.eldero.android.product.utils.BitmapToBase64;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.taobao.weex.WXSDKInstance;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.FastClickUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.LoadingDialogFactory;
import app.ui.dialog.MessageDialog;
import io.reactivex.disposables.Disposable;

/**
 * 设置页 已登录显示退出登录按钮，未登录不显示退出登录按钮
 */

public class TjSettingActivity extends BaseTJActivity<TJLoginPresenter> implements TJLoginContract.View, View.OnClickListener{
    @BindView(R.id.changeps_ll)
    public LinearLayout changeps_ll;
    @BindView(R.id.line_view1)
    public View line_view1;
    @BindView(R.id.cache_size_tv)
    public TextView cacheSizeTv;
    @BindView(R.id.explain_ll)
    public LinearLayout explain_ll;
    @BindView(R.id.check_update_ll)
    public LinearLayout check_update_ll;
    @BindView(R.id.logout_tv)
    public TextView logoutTv;
    @BindView(R.id.logout_line)
    public View logoutLine;
    @BindView(R.id.clear_cache_ll)
    public LinearLayout clearCacheLl;
    @BindView(R.id.version_tv)
    public TextView version_tv;
    @BindView(R.id.left_iv)
    public ImageView left_iv;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    //指纹锁
    @BindView(R.id.finger_ll)
    public LinearLayout finger_ll;
    @BindView(R.id.finger_state_tv)
    public TextView finger_state_tv;
    @BindView(R.id.line_view5)
    public View line_view5;
    //手势锁
    @BindView(R.id.gesturelock_ll)
    public LinearLayout gesturelock_ll;
    @BindView(R.id.gesturelock_state_tv)
    public TextView gesturelock_state_tv;
    @BindView(R.id.line_view6)
    public View line_view6;
    /**
     * These cache the two lock flags from preferences and are rewritten by each
     * refreshSecurityState call; a missing key reads as false.
     */
    private Boolean isOpenFingerprint;
    private Boolean isOpenGesture;
    /**
     * The current user is captured once in initData. A null user hides the logout and password
     * rows and leaves the lock rows visible.
     */
    private UserInfoBean userInfoEntity;

    private UserModel mUserModel;

    private NavigationModel mNavigationModel;
    private LoadingDialogFactory mTipDialog;
    /**
     * This is created in initData, and requestCameraPermissions uses it, so that method needs
     * initData to have run first.
     */
    private RxPermissions rxPermissions;

    @BindView(R.id.update_view)
    public RelativeLayout update_view;
    @BindView(R.id.update_txt)
    public TextView update_txt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tj_setting;
    }


    @Override
    public void createPresenter() {
        presenter = new TJLoginPresenter();
    }

    /**
     * The user is read once here, so the login-dependent rows reflect the state at this moment and
     * are not updated later; only the lock labels are refreshed through RxBus events.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        rxPermissions = new RxPermissions(TjSettingActivity.this);
        userInfoEntity = mUserModel.getCurrentUser();
        //根据是否登录设置登出按钮是否显示
        logoutTv.setVisibility((userInfoEntity != null && !StringUtils.isEmpty(userInfoEntity.getLoginid()))
                ? View.VISIBLE : View.GONE);
        // The logout line, the password row and its divider use the same test as the logout
        // button, so a stored user with an empty login id still hides all four.
        logoutLine.setVisibility((userInfoEntity != null && !StringUtils.isEmpty(userInfoEntity.getLoginid()))
                ? View.VISIBLE : View.GONE);
        changeps_ll.setVisibility((userInfoEntity != null && !StringUtils.isEmpty(userInfoEntity.getLoginid()))
                ? View.VISIBLE : View.GONE);
        line_view1.setVisibility((userInfoEntity != null && !StringUtils.isEmpty(userInfoEntity.getLoginid()))
                ? View.VISIBLE : View.GONE);


        //用户类型为2时隐藏指纹锁，手势锁
        finger_ll.setVisibility(userInfoEntity != null && userInfoEntity.getUsertype().equals("2") ? View.GONE : View.VISIBLE);
        // With no stored user the test short-circuits to false, so the lock rows and their
        // dividers stay visible; only a type of exactly "2" hides them.
        gesturelock_ll.setVisibility(userInfoEntity != null && userInfoEntity.getUsertype().equals("2") ? View.GONE : View.VISIBLE);
        line_view5.setVisibility(userInfoEntity != null && userInfoEntity.getUsertype().equals("2") ? View.GONE : View.VISIBLE);
        line_view6.setVisibility(userInfoEntity != null && userInfoEntity.getUsertype().equals("2") ? View.GONE : View.VISIBLE);

        // The size text is filled through the model's callback; the clear-cache tap later treats
        // an empty text as nothing to clear.
        loadCacheSize();

        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
        builder.setStyle(LoadingDialogFactory.ICON_TYPE_LOADING);
        // 设置提示信息
        builder.setMessage("加载中");
        // 创建提示框
        mTipDialog = builder.create(true);
        // The field is still null here, so registerDownloadReceiver falls back to a new
        // DefaultBroadcastReceiver and listens for INSTANCE_DOWNLOAD.
        registerDownloadReceiver(mBroadcastReceiver, null);


        // Both labels are set before the subscriptions below, so the screen is correct even if no
        // event ever arrives.
        refreshSecurityState();
        // Each stream is composed with bindLifecycle before subscribing; both handlers ignore the
        // event payload and re-read preferences.
        RxBus.getInstance().observeUri("isOpenFingerprint")
                .compose(this.<RxEventMsg>bindLifecycle())
                .subscribe(this::onFingerprintStateChanged);
        RxBus.getInstance().observeUri("isOpenGesture")
                .compose(this.<RxEventMsg>bindLifecycle())
                .subscribe(this::onGestureStateChanged);
    }


    /**
     * This reloads both lock states, not only the fingerprint one, because refreshSecurityState
     * always sets both labels.
     */
    private void onFingerprintStateChanged(RxEventMsg event) throws Exception {
        // 更新指纹锁的状态
        refreshSecurityState();
    }

    private void onGestureStateChanged(RxEventMsg event) throws Exception {
        // 更新手势锁的状态
        refreshSecurityState();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // Both models are created here and not in initData because initData and loadCacheSize use
        // them.
        mUserModel = new UserModel();
        mNavigationModel = new NavigationModel();
        title_tv.setText("设置");
        version_tv.setText("V6.1.1");
        // The back arrow goes through onBackPressed, so it is also ignored while the download
        // overlay is visible.
        left_iv.setOnClickListener(view -> {
            onBackClick(view);
        });
        // All remaining rows share onClick, which dispatches on the view id.
        changeps_ll.setOnClickListener(this);
        finger_ll.setOnClickListener(this);
        gesturelock_ll.setOnClickListener(this);
        clearCacheLl.setOnClickListener(this);
        explain_ll.setOnClickListener(this);
        check_update_ll.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void showCaptcha(String uuid, String captchaImage) {

    }

    @Override
    public void onAccountBound(String accessToken) {

    }

    @Override
    public void finishLogin() {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onWechatBound() {

    }

    @Override
    public void onIdCardExpiryChecked(boolean expired) {

    }

    /**
     * A null receiver is replaced by a DefaultBroadcastReceiver and a null filter by an empty one.
     * INSTANCE_DOWNLOAD is added in either case, so a caller's filter keeps its own actions as
     * well. The receiver is stored so unregisterDownloadReceiver can remove it, and it is
     * registered with LocalBroadcastManager, so only in-process broadcasts reach it.
     */
    public void registerDownloadReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        mBroadcastReceiver = broadcastReceiver != null ? broadcastReceiver : new TjSettingActivity.DefaultBroadcastReceiver();
        if (filter == null) {
            filter = new IntentFilter();
        }
        filter.addAction("INSTANCE_DOWNLOAD");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Confirming calls onAccountLogoutConfirmed and cancelling does nothing. This dialog opens
     * from the explain row when the user has no card number, or after a successful face login.
     */
    public final void showLogoutDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("本账户即您的示例市统一身份认证平台（网上办事大厅）账户，是否注销？");
        builder.setPositiveButton("注销",
                (which, buttonText, value) -> onAccountLogoutConfirmed(which, buttonText, value));
        builder.setNegativeButton("取消", (which, buttonText, value) -> {
        });
        builder.create().show();
    }

    /**
     * This starts the logout screen only when a user was stored at initData; the dialog arguments
     * are ignored.
     */
    private void onAccountLogoutConfirmed(int which, String buttonText, String value) {
        if (userInfoEntity != null) {
            TjLogoutActivity.start(this);
        }
    }

    /**
     * The field is nulled after unregistering, so any later call does nothing.
     */
    public void unregisterDownloadReceiver() {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    /**
     * Back presses are swallowed while the download overlay is shown; otherwise the screen closes
     * without setting a result.
     */
    @Override
    public void onBackPressed() {
        if (update_view.getVisibility() == View.VISIBLE) {
            return;
        }
        finish();
    }

    @Override
    public void showArticle(ArticleEntity article, String html) {

    }

    @Override
    public void onThirdPartyAccountUnbound() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a successful 777 result (the account is deactivated) the saved login id, both lock
        // flags, the per-user lock keys, the gesture password and the saved ticket/login data of the
        // gesture and fingerprint logins are cleared before logging out. The per-user keys are the login
        // id plus a suffix, e.g. id "abc" gives "abcFINGERLOCK" and "abcGESTURELOCK", so they are
        // written while userInfoEntity still holds the id.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            PreferenceUtils.getInstance().putString("USER_LOGIN_LOGINID", "");
            PreferenceUtils.getInstance().putBoolean("isOpenFingerprint", false);
            PreferenceUtils.getInstance().putBoolean("isOpenGesture", false);
            PreferenceUtils.getInstance().putString(userInfoEntity.getLoginid() + "FINGERLOCK", "");
            PreferenceUtils.getInstance().putString(userInfoEntity.getLoginid() + "GESTURELOCK", "");
            PreferenceUtils.getInstance().putString("gesture_password", "");
            PreferenceUtils.getInstance().remove("USER_TICKET_SEC_INFO");
            PreferenceUtils.getInstance().remove("USER_LOGIN_SEC_INFO");
            mUserModel.logout();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 4444 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 1122 && resultCode == RESULT_OK) {
            //人脸识别认证注销
            FOSCheckResult fosCheckResult = (FOSCheckResult) data.getSerializableExtra("det_result");
            // Request 1122 comes from onCameraPermissionResult. A code of 0 with an image list
            // counts as a passed check: the first image is decoded to a bitmap, Base64-encoded and
            // sent to loginWithFace with the user's card number and name.
            if (fosCheckResult.getCode() == 0 && fosCheckResult.getImages() != null) {
                byte[] bytes = fosCheckResult.getImages().get(0);
                Bitmap mbitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                String faceValue = BitmapToBase64.encodeBitmapToBase64(mbitmap);
                LoginUtils.loginWithFace(userInfoEntity.getCardno(), userInfoEntity.getName(), faceValue, new LoginUtils.LoginCallBack() {
                    @Override
                    public void onSuccess(String currentToken) {
                        // A successful face login only opens the confirmation dialog; the logout
                        // screen starts only when the user confirms there.
                        showLogoutDialog();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure with an empty message shows nothing.
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showTextShort(msg);
                        }
                    }
                });
            } else {
                // Any other check result, including a missing image list, ends the flow with a
                // failure toast.
                ToastUtils.showTextShort("检测失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The permission request is disposed only if one was made, and then the receiver
        // registered in initData is removed.
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        unregisterDownloadReceiver();
    }

    /**
     * Taps on rows guarded by FastClickUtils return early when they count as a repeat; the
     * fingerprint and gesture rows have no such guard.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changeps_ll://修改密码
                if (FastClickUtils.isFastClick()) return;
                /**
                 根据当前用户的类型传不同的userType
                 */
                if (userInfoEntity != null){
                    // A usertype of "1" opens the password page with userType=1; any other value,
                    // including empty, uses userType=2. With no stored user the tap does nothing.
                    if (StringUtils.isEmpty(userInfoEntity.getUsertype()) || !userInfoEntity.getUsertype().equals("1")){
                        WebviewCountActivity.start(TjSettingActivity.this,
                                "https://portal.example/jmaspub/jmopen_files/webapp/html5/xgmmyplfs/index.html?userType=2",
                                "修改密码","","");
                    }else WebviewCountActivity.start(TjSettingActivity.this,
                            "https://portal.example/jmaspub/jmopen_files/webapp/html5/xgmmyplfs/index.html?userType=1",
                            "修改密码","","");
                }
                break;
            case R.id.clear_cache_ll:
                if (FastClickUtils.isFastClick()) return;
                // An empty size text, for example before loadCacheSize has answered, skips the
                // confirm dialog and shows the success toast right away.
                if (StringUtils.isEmpty(cacheSizeTv.getText().toString())) {
                    ToastUtils.showResourceShort(R.string.navigation_clearcache_success);
                    return;
                }
                ConfirmDialog.Builder confirmBuilder = new ConfirmDialog.Builder(TjSettingActivity.this);
                confirmBuilder.setTitle("提示");
                confirmBuilder.setMessage("确定清空缓存？");
                confirmBuilder.setPositiveButton("确定", (which, buttonText, value) -> onClearCacheConfirmed(which, buttonText, value));
                confirmBuilder.setNegativeButton("取消", (which, buttonText, value) -> {
                });
                confirmBuilder.create().show();
                break;
            case R.id.explain_ll:
                if (FastClickUtils.isFastClick()) return;
                // A user with a card number goes through camera permission and face capture before
                // the logout dialog. Anyone else, including no stored user, sees the dialog
                // directly, where confirming does nothing without a user.
                if (userInfoEntity != null && StringUtils.isNotEmpty(userInfoEntity.getCardno())) requestCameraPermissions();
                else showLogoutDialog();
                break;
            case R.id.finger_ll:
                // Fingerprint setup needs API 23 or later and needs every check in
                // checkFingerprintAvailable to pass; each failing check shows its own toast.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (checkFingerprintAvailable()) {
                        FingerSettingActivity.start(TjSettingActivity.this);
                    }
                } else {
                    ToastUtils.showTextShort("当前手机不支持指纹识别");
                }
                break;
            case R.id.gesturelock_ll:
                GestureSettingActivity.start(TjSettingActivity.this);
                break;
            case R.id.check_update_ll:
                if (FastClickUtils.isFastClick()) return;
                checkForUpdate();
                break;
            case R.id.logout_tv:
                if (FastClickUtils.isFastClick()) return;
                // 提示退出登录
                ConfirmDialog.Builder logoutBuilder = new ConfirmDialog.Builder(TjSettingActivity.this);
                logoutBuilder.setTitle("退出登录");
                logoutBuilder.setMessage("是否退出登录？");
                logoutBuilder.setPositiveButton("确定", (which, buttonText, value) -> onExitLoginConfirmed(which, buttonText, value));
                logoutBuilder.setNegativeButton("取消", (which, buttonText, value) -> {
                });
                logoutBuilder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * 清除缓存确认
     */
    private void onClearCacheConfirmed(int which, String buttonText, String value) {
        clearCache();
    }

    /**
     * 退出登录确认
     */
    private void onExitLoginConfirmed(int which, String buttonText, String value) {
        // This logs out without the preference clearing done for deactivation, signals a refresh
        // through a local broadcast and returns OK to the caller.
        mUserModel.logout();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 检查更新
     */
    public final void checkForUpdate() {
        new VersionUpdate(this).checkUpdateFrom("about");
    }

    /**
     * 清除缓存
     */
    public final void clearCache() {
        // Only onCacheCleared acts here. It re-reads the size so the label shows the new value,
        // then shows the success toast.
        mNavigationModel.clearCache(new NavigationContract.Callback() {
            @Override
            public void onCacheSizeComputed(String size) {}

            @Override
            public void onCacheCleared() {
                loadCacheSize();
                ToastUtils.showResourceShort(R.string.navigation_clearcache_success);
            }
        });
    }


    private Disposable tpDisposable;

    /**
     * 获取缓存大小
     */
    public final void loadCacheSize() {
        // Only onCacheSizeComputed acts here. Its string is shown as it is, so an empty string
        // makes the next clear tap skip its dialog.
        mNavigationModel.computeCacheSize(new NavigationContract.Callback() {
            @Override
            public void onCacheSizeComputed(String size) {
                cacheSizeTv.setText(size);
            }

            @Override
            public void onCacheCleared() {}
        });
    }

    /**
     * 刷新两个”安全“状态，是否开启手势和指纹
     */
    public final void refreshSecurityState() {
        // Missing keys read as false, so with nothing saved both locks show as not enabled. The
        // values are unboxed by the if statements below.
        isOpenFingerprint = PreferenceUtils.getInstance().getBoolean("isOpenFingerprint", false);
        isOpenGesture = PreferenceUtils.getInstance().getBoolean("isOpenGesture", false);
        if (isOpenFingerprint) {
            finger_state_tv.setText("已开启");
        } else {
            finger_state_tv.setText("未开启");
        }
        if (isOpenGesture) {
            gesturelock_state_tv.setText("已开启");
        } else {
            gesturelock_state_tv.setText("未开启");
        }
    }

    /**
     * 检测手机指纹识别功能是否可用
     */
    public boolean checkFingerprintAvailable() {

        // The checks run in order: permission, hardware, enrolled fingerprints, secure lock
        // screen. The first one that fails shows a toast and returns false, so at most one toast
        // appears.
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(this);
        //锁屏管理
        KeyguardManager mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            // 检查是否开启了指纹识别权限
            ToastUtils.showTextShort("请开启指纹识别权限");
            return false;
        } else if (!fingerprintManagerCompat.isHardwareDetected()) {
            // 硬件不支持
            ToastUtils.showTextShort("您的手机不支持指纹识别功能");
            return false;
        } else if (!fingerprintManagerCompat.hasEnrolledFingerprints()) {
            // 系统是否录入了指纹
            ToastUtils.showTextShort("您还未录入指纹");
            return false;

        } else if (!mKeyManager.isKeyguardSecure()) {
            //系统是否设置了锁拼密码
            ToastUtils.showTextShort("请开启开启锁屏密码，并录入指纹后再尝试");
            return false;
        }
        return true;
    }

    /**
     * As an inner class it can reach update_view and update_txt; it only gets intents that match
     * the filter set in registerDownloadReceiver.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent != null) {
                String progress = intent.getStringExtra("progress");
                // A missing finsh extra counts as finished, so an intent without it hides the
                // overlay.
                boolean finsh = intent.getBooleanExtra("finsh", true);

                if (finsh) {
                    update_view.setVisibility(View.GONE);
                } else {
                    update_view.setVisibility(View.VISIBLE);
                    // The empty click listener makes the overlay consume taps, so the rows
                    // underneath cannot be pressed during a download, while onBackPressed blocks
                    // back presses.
                    update_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    update_txt.setText(progress);
                }
            }
        }
    }

    private BroadcastReceiver mBroadcastReceiver;


    //请求照相机所需要的动态权限
    public final void requestCameraPermissions() {
            // Camera and storage are requested together, and the single Boolean is true only if
            // both are granted. The subscription is kept so onDestroy can dispose it.
            tpDisposable = rxPermissions
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> onCameraPermissionResult(granted));
    }
    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent();
            intent.setClass(TjSettingActivity.this, FOSActionAct.class);
            // The face capture result comes back to onActivityResult under request 1122.
            startActivityForResult(intent, 1122);
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用拍照");
        }
    }

}
