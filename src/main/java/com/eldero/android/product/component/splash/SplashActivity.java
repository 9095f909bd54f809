/*
 * Drives the launch screen: on first launch an agreement dialog must be accepted, then local data
 * is migrated when the database schema moved ahead, the signature is checked, and phone, storage
 * and location permissions are requested. After the permission result, a view intent carrying a
 * url parameter opens a web page, and any other launch plays a one-shot GIF before moving on. A
 * separate path through startCountdown runs a 4-second progress timer and a location request,
 * whose result MyHandler turns into the static region fields, a splash config load and a data
 * report. Several paths can reach startNextActivity, which opens the guide or the main screen and
 * finishes.
 */
package com.eldero.android.product.component.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.base.BaseSplashActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.SecretKeyUtils;
import com.eldero.android.product.widget.GifLoadOneTimeGif;
import com.eldero.android.product.widget.RoundProgressBar;
import com.eldero.android.product.widget.dialog.TipJmDialog;
import com.mpaas.mas.adapter.api.MPLogger;

import app.util.CityData;
import app.util.LocationHelper;
import app.util.LogUtils;
import app.util.PreferenceUtils;
import app.util.SignatureHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.ui.dialog.ConfirmDialog;
import app.privacy.dialog.BottomPrivacyDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class SplashActivity extends BaseSplashActivity<SplashPresenter> implements SplashContract.View{
    /**
     * Set to true once a location result has been handled and the report sent; it is static, so it
     * keeps its value after this activity is gone.
     */
    public static boolean statson = false;
    /**
     * Region names written by MyHandler from the location result, left as empty strings when the
     * bundle lacks them.
     */
    public static String province = "";
    public static String city = "";
    public static String district = "";
    private LocationHelper locationHelper;
    /**
     * Link of the first splash picture, set in showSplashContent and opened by gotolinkOnClick
     * when non-empty.
     */
    private String linkUrl ="";
    private RxPermissions rxPermissions;
    /**
     * Set when the user skips, so the GIF finish callback does not start the next screen a second
     * time.
     */
    private boolean isClickJump = false;
    private BottomPrivacyDialog mPrivacyPolicyDialog;
    /**
     * Reports true when an su binary exists in any of the listed directories; an exception while
     * probing is printed and the method returns false.
     */
    public static boolean isDeviceRooted() {
        String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    @BindView(R.id.splash_round_pb)
    public RoundProgressBar mRoundProgressBar;
    @BindView(R.id.splash_jump_rl)
    public RelativeLayout jumpRl;
    @BindView(R.id.splash_bg_iv)
    public ImageView bgIv;
    @BindView(R.id.splash_title_tv)
    public TextView titleTv;
    @BindView(R.id.splash_download_iv)
    public ImageView downloadIv;
    @BindView(R.id.tv_jump)
    public TextView tv_jump;
    @BindView(R.id.gif_iv)
    public ImageView gif_iv;
    /**
     * Created by startCountdown and null until then, which is why the skip handler and onDestroy
     * check it before cancelling.
     */
    private MyCount myCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        presenter = new SplashPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        rxPermissions = new RxPermissions(this);
        // SHOWYS defaults to true, so a fresh install shows the agreement dialog; once accepted
        // the flag is false and later launches go straight to the checks.
        if (PreferenceUtils.getInstance().getBoolean("SHOWYS", true)) {
            showUserAgreementDialog();//第一次是出现用户协议
        } else {
            checkPrivacyAndPermissions();
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setLightStatusBar(this, false);
        UserInfoUtils.setGrayscaleEnabled(false);
        // The translucent navigation flag exists from API 19, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        jumpRl.setVisibility(View.GONE);   //跳过按钮和背景图先隐藏
        bgIv.setVisibility(View.GONE);
        // This only warns; launch continues on a rooted device.
        if (SplashActivity.isDeviceRooted()) {
            ToastUtils.showShortToast("当前设备已被root，请注意数据安全");
        }
    }

    @Override
    public void showSplashContent(SplashEntity entity) {
        final List<PicsBean> pics = entity.getPics();
        // Requires at least one picture, because get(0) on an empty list throws.
        final PicsBean picsBean = pics.get(0);
        //只用第一张图片
        linkUrl = picsBean.getLink();
        // The title is set and faded in from transparent to opaque over 500 ms only when the
        // picture text is non-empty.
        if (picsBean.getText() != null && !"".equals(picsBean.getText())) {
            titleTv.setText(picsBean.getText());
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
            titleTv.startAnimation(animationSet);
        }
    }

    @Override
    public void showSplashBackground(String image) {//显示启动页背景
        UserInfoUtils.applyGrayscale(getWindow().getDecorView());//置灰
        downloadIv.setVisibility(View.GONE);
        bgIv.setImageResource(R.drawable.splash_content_bg);
    }

    /**
     * Migration runs first, so if it wipes preferences, PHONESTATE_LOCATION falls back to its
     * default of true and the explanation dialog shows again.
     */
    public final void checkPrivacyAndPermissions() {
        migrateUserData();

        // 签名校验
        SignatureHelper signatureHelper = new SignatureHelper(this, "A1:B2:86:A7:EF:F8:4C:7D:C7:22:6D:84:13:F4:92:72:51:33:56:E7");
        // A signature mismatch ends the activity before any permission is requested.
        if (!signatureHelper.verify()) {
            ToastUtils.showShortToast("非法应用！");
            finish();
            return;
        }


        // 手机权限申请逻辑（根据SP判断是否先弹说明）
        if (PreferenceUtils.getInstance().getBoolean("PHONESTATE_LOCATION", true)) {
            // Shown while PHONESTATE_LOCATION is true. Both buttons clear the flag and request
            // permissions, so the explanation appears once and the answer does not change what
            // follows.
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setTitle("权限申请");
            builder.setMessage("获取手机信息、储存权限及开启定位权限，用于周边服务、“随手拍”和地图相关导航相关功能，是否同意？");
            builder.setPositiveButton("同意", ((which, text, extra) -> onPhoneStateAgreed(which, text, extra)));
            builder.setNegativeButton("不同意", ((which, text, extra) -> onPhoneStateDenied(which, text, extra)));
            builder.create(false).show();
        } else {
            requestPhonePermissions();
        }
    }
    /**
     * Carries the logged-in user across a schema upgrade. The lock flags, gesture password and
     * user are read before anything is wiped, because clear() below erases them.
     */
    public final void migrateUserData() {
        boolean isOpenFinger = PreferenceUtils.getInstance().getBoolean("isOpenFingerprint", false);
        boolean isOpenGesture = PreferenceUtils.getInstance().getBoolean("isOpenGesture", false);
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        String personal_id = "";
        String gesturePassword = preferenceUtils.getString("gesture_password", "");
        UserInfoBean toUser = new UserModel().getUserInfo();
        // The login id is kept only when a fingerprint or gesture lock is on and a user exists;
        // otherwise an empty string is saved later.
        if ((isOpenFinger || isOpenGesture) && toUser != null) {
            personal_id = PreferenceUtils.getInstance().getString("USER_LOGIN_LOGINID", "");
        }
        SecretKeyUtils.initKeys();
        // oldVersion defaults to 0, so the first run with any positive schema version takes the
        // wipe branch (for example, 3 > 0).
        int version = PreferenceUtils.getInstance().getInt("oldVersion", 0);
        int newVersion = DbUtils.getInstance().getDaoMaster().getSchemaVersion();
        if(newVersion>version){
            // Wipes every preference, then restores the version marker and marks the agreement as
            // seen so the next launch skips that dialog.
            PreferenceUtils.getInstance().clear();
            PreferenceUtils.getInstance().putInt("oldVersion", newVersion);
            PreferenceUtils.getInstance().putBoolean("SHOWYS", false);
            if (toUser != null) {
              // Logs out, then re-saves the login info and the lock flags; lock entries are keyed
              // by login id, so loginid + "FINGERLOCK" maps to the user id.
              new UserModel().logout();
                saveLoginInfo(toUser, personal_id);  //重新保存登陆信息
                if (isOpenFinger) {
                    PreferenceUtils.getInstance().putBoolean("isOpenFingerprint", true);
                    PreferenceUtils.getInstance().putString(toUser.getLoginid() + "FINGERLOCK", toUser.getUserid());
                }
                if (isOpenGesture) {
                    PreferenceUtils.getInstance().putBoolean("isOpenGesture", true);
                    PreferenceUtils.getInstance().putString(toUser.getLoginid() + "GESTURELOCK", toUser.getUserid());
                    PreferenceUtils.getInstance().putString("gesture_password", gesturePassword);
                }
                String phone = toUser.getPhone();
                String userType = toUser.getUsertype();
                if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(userType)) {
                    LoginUtils.uploadLoginInfo(phone, userType);
                }
            }
        }
    }
    /**
     * Reached from onSplashAgreed after the checks start; the agreed state is set before
     * QuinoxlessFramework.init and auto logging are enabled.
     */
    public final void initPrivacySdk() {
        QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(getApplicationContext());
        QuinoxlessPrivacyUtil.isUserAgreed(getApplicationContext());

        QuinoxlessPrivacyUtil.setUserAgreedState(getApplicationContext(),true);
        QuinoxlessFramework.init();
        MPLogger.enableAutoLog();
    }
    /**
     * Rejecting the privacy policy behaves like pressing back.
     */
    private void onPrivacyRejected(int which, String text) {

        onBackPressed();
    }

    /**
     * Stores policy consent, then starts the countdown and the location request.
     */
    private void onPolicyAgreed(int which, String text) {
        PreferenceUtils.getInstance().put("agreePolicy", Boolean.TRUE);

        startCountdown();
    }

    private void onPhoneStateAgreed(int which, String text, String extra) {
        PreferenceUtils.getInstance().putBoolean("PHONESTATE_LOCATION", false);
        requestPhonePermissions();
    }

    @SuppressLint("CheckResult")
    public final void requestPhonePermissions() {
        // Asks for all four permissions together; binding until DESTROY disposes the subscription,
        // so the callback does not run after the activity is destroyed.
        rxPermissions.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::handleIntentAndSplash);
    }

    private void onPhoneStateDenied(int which, String text, String extra) {
        PreferenceUtils.getInstance().putBoolean("PHONESTATE_LOCATION", false);
        requestPhonePermissions();
    }

    /**
     * granted is true only when all four permissions were granted, but the flow continues either
     * way; with no intent nothing happens.
     */
    private void handleIntentAndSplash(Boolean granted) throws Exception {
        Intent intent = getIntent();
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                // The url is read from the data URI's url query parameter, and a missing URI or
                // parameter sends the user to the next screen instead.
                String url = intent.getData() != null ? intent.getData().getQueryParameter("url") : null;
                if(StringUtils.isEmpty(url)) {
                    startNextActivity();
                    return;
                }
                // Only http and https urls open the web view; any other scheme leads nowhere on
                // this path.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    NewWebviewCountActivity.startSimple(this, url, "", "", "");
                }
            } else {
                // Ordinary launches play the GIF once, and its finish callback navigates unless
                // the user already skipped.
                gif_iv.setVisibility(View.VISIBLE);
                GifLoadOneTimeGif.loadOneTimeGif(this, R.drawable.splash_gif_bg, gif_iv, 1, new GifLoadOneTimeGif.GifListener() {
                    @Override
                    public void onPlayFinished() {
                        if(!isClickJump){
                            startNextActivity();
                        }

                    }
                });

            }


        }
    }

    /**
     * isFirst defaults to true, so the guide opens unless false was stored, otherwise the main
     * screen; the splash finishes in both cases.
     */
    public final void startNextActivity() {
        if (PreferenceUtils.getInstance().getBoolean("isFirst", true)) {
                HelpGuideActivity.start(SplashActivity.this);
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));

        }
        finish();
    }

    /**
     * 跳过
     */
    public void jumpRlOnClick(View view) {
        // Cancel the countdown first so its onFinish cannot navigate again after the skip.
        if(myCount != null){
            myCount.cancel();
        }

        isClickJump = true;
        startNextActivity();
    }

    /**
     * Timer that advances the round progress bar and navigates when time runs out; it holds the
     * activity weakly so a running timer does not keep it alive.
     */
    public static class MyCount extends CountDownTimer {
        private int progress = 0;
        private WeakReference<SplashActivity> mActivity;

        public MyCount(long millisInFuture, long countDownInterval, SplashActivity splashActivity) {
            // 第一个millisInFuture表示总时间数，第二个countDownInterval表示间隔时间
            super(millisInFuture, countDownInterval);
            mActivity = new WeakReference<>(splashActivity);
        }

        @Override
        public void onFinish() {
            if (mActivity.get() != null) {
                // 计时结束后把进度补满
                mActivity.get().mRoundProgressBar.setProgress(100);
                mActivity.get().startNextActivity();

            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 每次计时都设置进度
            if (mActivity.get() != null) {
                // progress counts ticks received, not time elapsed.
                progress++;
                mActivity.get().mRoundProgressBar.setProgress(progress);
            }
        }
    }

    @Override
    public void startCountdown() {//倒计时并开始定位
        jumpRl.setVisibility(View.VISIBLE);

        // 4000 ms total at 40 ms steps gives about 100 ticks, one progress point each, matching
        // the bar's 0 to 100 range.
        myCount = new MyCount(4000, 40, SplashActivity.this);

        myCount.start();

        // Location results arrive through MyHandler, which loads the splash config and sends the
        // report.
        locationHelper = new LocationHelper(new MyHandler(this));

        locationHelper.startLocation();

    }
    /**
     * Handles location messages, where 123 is treated as a timeout and 456 as success; it holds
     * the activity weakly and checks it before each use.
     */
    public static class MyHandler extends Handler {
        private WeakReference<SplashActivity> mActivity;


        public MyHandler(SplashActivity splashActvity) {
            mActivity = new WeakReference<>(splashActvity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // There is no break here: after stopping location and toasting, the timeout case
                // falls into the success case and reads whatever the bundle holds.
                case 123:
                    if (mActivity.get() != null && mActivity.get().locationHelper != null) {
                        mActivity.get().locationHelper.stopLocation();
                    }
                    ToastUtils.showShortToast("定位超时");
                    // 定位失败时按空位置继续加载启动界面
                case 456:
                    if (mActivity.get() != null && mActivity.get().locationHelper != null) {
                        mActivity.get().locationHelper.stopLocation();
                    }
                    // getData() creates an empty bundle when none was set, so on timeout each
                    // region name reads as its empty default.
                    Bundle mBundle = msg.getData();
                    //定位成功
                    province = mBundle.getString("province", "");
                    city =mBundle.getString("city", "");
                    district = mBundle.getString("district", "");

                    // The static region fields are already updated even if the activity is gone;
                    // only the config load and the report need it.
                    SplashActivity activity = mActivity.get();
                    if (activity == null) {
                        break;
                    }
                    // Stores the selected region codes before the config is loaded.
                    CityData.updateSelectedCode(activity, province, city, district);

                    //定位后再加载启动界面
                    activity.presenter.loadSplashConfig();


                   //启动数据统计
                    statson = true;
                    activity.presenter.reportDataPoint(province, city);
                    break;
                default:
                    break;

            }
        }

    }

    /**
     * 点击跳转链接
     */
    public void gotolinkOnClick(View view) {
        // The splash finishes and opens its next screen first, then the link is started, so the
        // web page sits above that screen.
        if(linkUrl!=null&&!"".equals(linkUrl)){
            startNextActivity();
            WebviewActivity.start(this,linkUrl,"","","0");
        }
    }

    /**
     * Saves the phone as FIN_GES_PHONE, or the login id when the phone is empty, plus the given
     * login id, which may be empty.
     */
    public final void saveLoginInfo(UserInfoBean user,String personal_id) {
        if (!StringUtils.isEmpty(user.getPhone())) {
            PreferenceUtils.getInstance().putString("FIN_GES_PHONE", user.getPhone());
        } else {
            PreferenceUtils.getInstance().putString("FIN_GES_PHONE", user.getLoginid());
        }
        PreferenceUtils.getInstance().putString("USER_LOGIN_LOGINID", personal_id);
    }
    /**
     * 展示用户协议
     */
    public final void showUserAgreementDialog() {
        // Agreeing clears SHOWYS, starts the checks and initialises the privacy SDK, while
        // refusing finishes the activity.
        TipJmDialog.Builder builder = new TipJmDialog.Builder(this);
        builder.setTitle("用户协议和隐私政策")
                .setMessage("")
                .setPositiveButton("同意", (which, text, extra) -> onSplashAgreed(which, text, extra)).setNegativeButton("不同意并退出", (which, text, extra) -> onExitConfirmed(which, text, extra)).create().show();




    }
    @Override
    public void onLoadFailed(String errorMessage) {

    }

    /**
     * The checks start before the SDK init, and both run inside this click handler.
     */
    private void onSplashAgreed(int which, String text, String extra) {
        PreferenceUtils.getInstance().putBoolean("SHOWYS", false);
        checkPrivacyAndPermissions();
        initPrivacySdk();  //同意协议后再初始化SDK
    }

    private void onExitConfirmed(int which, String text, String extra) {
        finish();
    }

    //展示隐私协议弹窗
    @Override
    public void showPrivacyPolicy(PrivacyPolicy policy) {
        // A new dialog is built on each call, and the field keeps the latest one so onDestroy can
        // cancel it.
        BottomPrivacyDialog.BottomPrivacyDialogBuilder builder = new BottomPrivacyDialog.BottomPrivacyDialogBuilder(this);
        builder.setPolicy(policy);
        builder.setNegativeButton("不同意", (which, text) -> onPrivacyRejected(which, text));
        builder.setPositiveButton("同意", (which, text) -> onPolicyAgreed(which, text));
        mPrivacyPolicyDialog = builder.create();
        mPrivacyPolicyDialog.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from navigating after destruction; the location
        // helper and the dialog are released the same way.
        if (myCount != null) {
            myCount.cancel();

        }
        if(locationHelper != null){
            locationHelper.destroy();
        }
        if(mPrivacyPolicyDialog!=null){
            mPrivacyPolicyDialog.cancel();
        }
        bgIv=null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[]permissions,@NonNull int[]grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtils.log("===onSaveInstanceState===");
    }


}
