/*
 * Runs the login screen for personal and legal-person accounts. The user picks a tab and types a
 * name, a password and a captcha, and doLogin encrypts those three values and passes them to the
 * presenter with the captcha uuid and the account type. The presenter answers through the view
 * methods. showCaptcha fills the captcha image and codeUuid, and showTip stores the error, loads
 * article 3675 and refreshes the captcha. finishLogin asks for an ID card expiry check, and
 * onIdCardExpiryChecked then prompts, opens the weak-password tip or finishes with RESULT_OK. A
 * grid of four entries starts fingerprint, gesture, Alipay or WeChat login, and the WeChat auth
 * code is kept in unionid for the bind and retry paths in onActivityResult.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.jssdklib.intent.TjWebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.tianjin.login.adapter.LoginWayAdapter;
import com.eldero.android.product.tianjin.login.mvp.LoginWayBean;
import com.eldero.android.product.utils.BitmapToBase64;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.SecretKeyUtils;
import com.eldero.android.product.utils.TextUtil;
import com.eldero.android.product.widget.LoginFailDialog;
import com.taobao.weex.WXSDKInstance;

import app.util.ToastUtils;
import app.util.StatusBarUtils;
import app.util.DensityUtils;
import app.util.FastClickUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.ui.dialog.LoadingDialogFactory;
import app.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 天津门户登录页面
 */
public class TjLoginActivity extends BaseActivity<TJLoginPresenter> implements TJLoginContract.View {
    @BindView(R.id.top_ll)
    public LinearLayout top_ll;
    @BindView(R.id.geren_rl)
    public RelativeLayout geren_rl;
    @BindView(R.id.faren_rl)
    public RelativeLayout faren_rl;
    @BindView(R.id.geren_tv)
    public TextView geren_tv;
    @BindView(R.id.geren_view)
    public View geren_view;
    @BindView(R.id.faren_tv)
    public TextView faren_tv;
    @BindView(R.id.faren_view)
    public View faren_view;
    @BindView(R.id.other_login_ll)
    public LinearLayout other_login_ll;
    @BindView(R.id.user_to_login)
    public TextView user_to_login;

    @BindView(R.id.user_name)
    public EditText user_name;
    @BindView(R.id.user_password)
    public EditText user_password;
    /**
     * Set only in doLogin and read in onIdCardExpiryChecked for the weak-password check.
     */
    public String passwordStr = "";

    /**
     * Trimmed user name copied from the input field; only doLogin writes it.
     */
    public String loginnameStr = "";
    @BindView(R.id.user_code)
    public EditText user_code;
    @BindView(R.id.img_load_code)
    public ImageView img_load_code;

    @BindView(R.id.wj_password_tv)
    public TextView wj_password;
    @BindView(R.id.tv_register)
    public LinearLayout tv_register;

    @BindView(R.id.login_bg_rl)
    public RelativeLayout login_bg_rl;
    @BindView(R.id.login_guide_ll)
    public LinearLayout login_guide_ll;
    @BindView(R.id.question_login_ll)
    public LinearLayout question_login_ll;

    @BindView(R.id.login_rv)
    public RecyclerView login_rv;

    /**
     * The "登录中" loading dialog built in initData. Request paths show it first and the result
     * callbacks dismiss it. It is null-checked at each use because it exists only after initData
     * has run.
     */
    private LoadingDialogFactory mTipDialog;
    /**
     * Only switchLoginType assigns it, with "1" or "2". The click handlers treat any value other
     * than "1" as legal person, and doLogin sends it to the presenter as the account type.
     */
    private String type = "1";//1 个人，2 法人
    /**
     * Current user read in finishLogin. Its access token feeds the ID expiry check and is appended
     * to the certificate renewal page.
     */
    private UserInfoBean userInfoBean;
    /**
     * Empty until a WeChat authorization succeeds. It is then reused for binding and for repeating
     * the WeChat login.
     */
    private String unionid = "";
    /**
     * Decides which failure dialog showArticle uses. The first type-"1" article shows the fixed
     * retry dialog, and later ones show LoginFailDialog with the article HTML.
     */
    private boolean isFirstShowTip = true;
    /**
     * Message from the last showTip. showArticle shows it as a toast when the article is null or
     * its type is not "1".
     */
    private String errorMsg = "";
    /**
     * Uuid of the captcha now on screen. It is kept empty whenever no decodable image is shown,
     * and doLogin refuses to send a login in that state.
     */
    private String codeUuid = "";

    /**
     * One-button informational dialog. The confirm handler is empty, so the dialog carries no
     * action.
     */
    public final void showPromptDialog(String content) {
        MessageDialog.Builder builder = new MessageDialog.Builder(TjLoginActivity.this);
        builder.setTitle("提示");
        builder.setMessage(content);
        builder.setPositiveButton("确定", (which, buttonText, input) -> {
        });
        builder.create().show();
    }

    /**
     * 天津登录入口
     *
     * @param activity
     */
    public static void startLoginActivity(Activity activity) {
        // Started with startActivity rather than for a result, so the RESULT_OK this screen sets
        // is not delivered back to the caller on this path.
        Intent intent = new Intent(activity, TjLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tj_login;
    }

    @Override
    public void initPresenter() {
        presenter = new TJLoginPresenter();
    }

    @Override
    public void initData() {
        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
        builder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setTipWord("登录中");
        mTipDialog = builder.create(true);
    }

    @Override
    public void initView() {

        StatusBarUtils.setStatusBarStyle(this, 8);

        ViewGroup.LayoutParams layoutParams = login_bg_rl.getLayoutParams();
        // Header height is 40/75 of the screen width, multiplied before dividing so integer
        // division loses little. For example, a 1080 px wide screen gives 1080 * 40 / 75 = 576 px.
        layoutParams.height = ScreenUtils.getScreenWidth() * 40 / 75;
        RelativeLayout.LayoutParams topRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pushes the back row below the status bar with a further 10 dp gap.
        topRowParams.topMargin = StatusBarUtils.getStatusBarHeight() + DensityUtils.dpToPx(10f);
        top_ll.setLayoutParams(topRowParams);

        // Passing true also sets the password and captcha hints. Later tab switches pass false and
        // replace only the name hint.
        setInputHints("用户名/手机号/身份证号/护照/港澳/台湾通行证", true);

        // Loads the first captcha and makes a tap on the image fetch a new one.
        setupCaptcha();

        top_ll.setOnClickListener(this::onBackClicked);
        geren_rl.setOnClickListener(this::onPersonalTabClicked);
        faren_rl.setOnClickListener(this::onLegalTabClicked);

        // Four columns, so the four entries from createLoginWayList fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        login_rv.setLayoutManager(gridLayoutManager);
        LoginWayAdapter adapter = new LoginWayAdapter(this, createLoginWayList());
        login_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new LoginWayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the order of createLoginWayList: 0 fingerprint, 1 gesture, 2
                // Alipay, 3 WeChat. Reordering that list requires the same change here.
                if (position == 0) {//指纹
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0及以上才能使用指纹
                        if (isFingerprintAvailable()) {//判断是否支持指纹登陆
                            // Fingerprint login needs a stored login id and a lock value saved
                            // under that id plus "FINGERLOCK". If either is missing, the same
                            // not-enabled prompt is shown. A device below Android M, or one
                            // without enrolled fingerprints, gets the unsupported prompt instead.
                            String userLoginId = PreferenceUtils.getInstance().getString("USER_LOGIN_LOGINID", "");
                            if (!StringUtils.isEmpty(userLoginId)) {
                                String fingerLock = PreferenceUtils.getInstance().getString(userLoginId + "FINGERLOCK", "");//判断是否设置指纹
                                if (!StringUtils.isEmpty(fingerLock)) {
                                    FingerLoginActivity.start(TjLoginActivity.this, fingerLock);
                                } else {
                                    showPromptDialog("指纹登录暂未开启，请登录后前往个人中心-设置中开启");
                                }
                            } else {
                                showPromptDialog("指纹登录暂未开启，请登录后前往个人中心-设置中开启");
                            }
                        } else {
                            showPromptDialog("该设备暂不支持指纹登录");
                        }
                    } else {
                        showPromptDialog("该设备暂不支持指纹登录");
                    }
                } else if (position == 1) {//手势
                    // Gesture login follows the same lookup with the "GESTURELOCK" suffix but has
                    // no API-level or hardware check.
                    String userLoginId = PreferenceUtils.getInstance().getString("USER_LOGIN_LOGINID", "");
                    if (!StringUtils.isEmpty(userLoginId)) {
                        String gestureLock = PreferenceUtils.getInstance().getString(userLoginId + "GESTURELOCK", "");//判断是否设置手势
                        if (!StringUtils.isEmpty(gestureLock)) {
                            GestureLoginActivity.start(TjLoginActivity.this, gestureLock);
                        } else {
                            showPromptDialog("手势登录暂未开启，请登录后前往个人中心-设置中开启");
                        }
                    } else {
                        showPromptDialog("手势登录暂未开启，请登录后前往个人中心-设置中开启");
                    }
                } else if (position == 2) {//支付宝
                    startAlipayLogin();
                } else if (position == 3) {//微信
                    startWechatLogin();
                }
            }
        });

        user_to_login.setOnClickListener(this::onLoginButtonClicked);
        wj_password.setOnClickListener(this::onForgotPasswordClicked);
        tv_register.setOnClickListener(this::onRegisterClicked);
        login_guide_ll.setOnClickListener(this::onGuideClicked);
        question_login_ll.setOnClickListener(this::onQuestionRobotClicked);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onPersonalTabClicked(View v) {
        switchLoginType("1");
    }

    private void onLegalTabClicked(View v) {
        switchLoginType("2");
    }

    private void onLoginButtonClicked(View v) {
        doLogin();
    }

    private void onForgotPasswordClicked(View v) {
        // Drops rapid repeat taps so the web page is not opened twice.
        if (FastClickUtils.isFastClick()) return;

        // A type of "1" opens the personal page. Any other value opens the legal-person page.
        if (type.equals("1")) {//个人登录忘记密码
            TjWebviewActivity.launch(this, "https://jxb.tj.gov.cn/jmaspub/jmopen_files/webapp/html5/wjmmjmbpw/index.html?userType=1", "忘记密码", "", "");
        } else {//法人登录忘记密码
            TjWebviewActivity.launch(this, "https://jxb.tj.gov.cn/jmaspub/jmopen_files/webapp/html5/wjmmjmbpw/index.html?userType=2", "忘记密码", "", "");
        }
    }

    private void onRegisterClicked(View v) {
        if (FastClickUtils.isFastClick()) return;

        if (type.equals("1")) {//个人注册
            TjWebviewActivity.launch(this, "https://jxb.tj.gov.cn/jmaspub/jmopen_files/webapp/html5/grzcngnhy/index.html?type=1", "个人注册", "", "");
        } else {//法人注册
            TjWebviewActivity.launch(this, "https://jxb.tj.gov.cn/jmaspub/jmopen_files/webapp/html5/frzcdhocj/index.html", "法人注册", "", "");
        }
    }

    private void onGuideClicked(View v) {
        if (FastClickUtils.isFastClick()) return;

        if (type.equals("1")) {//个人
            TjWebviewActivity.launch(this, "https://tysfrzcs.tj.gov.cn/frontend/mobile#/guidance?userType=NATURAL_PERSON", "登录指南", "", "");
        } else {//法人
            TjWebviewActivity.launch(this, "https://tysfrzcs.tj.gov.cn/frontend/mobile#/guidance?userType=LEGAL_PERSON", "登录指南", "", "");
        }
    }

    private void onQuestionRobotClicked(View v) {
        if (FastClickUtils.isFastClick()) return;

        // The help page is the same for both account types.
        TjWebviewActivity.launch(this, BaseConfig.LOGIN_QUEST_ROBOT, "", "", "");
    }

    /**
     * Checks run in this order: name, password, captcha text, then codeUuid. The first failure
     * shows a toast and returns before the loading dialog appears, so no request is sent. An empty
     * codeUuid means the captcha image failed to load or decode, so it is reported as a captcha
     * error even when the user typed a code.
     */
    public final void doLogin() {
        // The captcha text is not trimmed, unlike the name and password.
        String code = user_code.getText().toString();
        loginnameStr = user_name.getText().toString().trim();
        passwordStr = user_password.getText().toString().trim();

        if (TextUtils.isEmpty(loginnameStr)) {
            ToastUtils.showTextShort("请输入账户名");
            return;
        } else if (TextUtils.isEmpty(passwordStr)) {
            ToastUtils.showTextShort("请输入密码");
            return;
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.showTextShort("请输入验证码");
            return;
        } else if (StringUtils.isEmpty(codeUuid)) {
            ToastUtils.showTextShort("图形验证码错误");
            return;
        }
        if (null != mTipDialog) {
            mTipDialog.show();
        }
        // Name, password and captcha are each encrypted with the public key. The type and codeUuid
        // are sent as plain values.
        String encryptedName = SecretKeyUtils.encryptByPublicKey(loginnameStr);
        String encryptedPassword = SecretKeyUtils.encryptByPublicKey(passwordStr);
        code = SecretKeyUtils.encryptByPublicKey(code);
        presenter.loginWithCode(encryptedName, encryptedPassword, type, code, codeUuid);
    }

    @Override
    public void showCaptcha(String uuid, String captcha) {
        // An empty uuid, an empty image, or an image that fails to decode all clear codeUuid and
        // show the placeholder. doLogin therefore stays blocked until a usable captcha arrives.
        if (StringUtils.isEmpty(uuid) || StringUtils.isEmpty(captcha)) {
            codeUuid = "";
            img_load_code.setImageResource(R.drawable.general_default_imagebg3_1);
        } else {
            codeUuid = uuid;
            Bitmap bitmap = BitmapToBase64.decodeBase64ToBitmap(captcha);
            if (null != bitmap) {
                img_load_code.setImageBitmap(bitmap);
            } else {
                codeUuid = "";
                img_load_code.setImageResource(R.drawable.general_default_imagebg3_1);
            }
        }
    }

    /**
     * Hands the stored unionid to the bind screen so that account can be linked to the WeChat
     * identity.
     */
    private void onWechatBindConfirm(int which, String buttonText, String input) {
        WechatBindActivity.start(TjLoginActivity.this, unionid);
    }

    private void onNoAccountClicked(int which, String buttonText, String input) {
        // Opens the information page via launchForResult instead of the plain launch used
        // elsewhere.
        TjWebviewActivity.launchForResult(this, "https://jxb.tj.gov.cn/jmaspub/jmopen_files/webapp/html5/grzcngnhy/index.html?type=2", "完善信息", "", "");
    }

    private void finishWithResult(int which, String buttonText, String input) {
        // Ends the screen with RESULT_OK so a caller waiting for a result continues as if logged
        // in.
        setResult(RESULT_OK);
        finish();
    }

    private void openCertificateRenewal(int which, String buttonText, String input) {
        // Appends the current user's access token to the renewal page query, then closes this
        // screen.
        TjWebviewActivity.launch(TjLoginActivity.this, "https://jxb.tj.gov.cn/jmaspub/jmopen_files/webapp/html5/wsxxtwtkv/index.html?accessToken=" + userInfoBean.getAccessToken(), "", "", "");
        finish();
    }

    @Override
    public void onIdCardExpiryChecked(boolean expired) {
        if (null != mTipDialog) {
            mTipDialog.dismiss();
        }
        if (expired) {
            // 没有补充证件失效日弹补充证件
            MessageDialog.Builder builder = new MessageDialog.Builder(TjLoginActivity.this);
            builder.setTitle("提示");
            builder.setMessage("当前账号需要补全证件有效时间，是否前往？");
            builder.setPositiveButton("前往", (which, buttonText, input) -> openCertificateRenewal(which, buttonText, input));
            builder.setNegativeButton("取消", (which, buttonText, input) -> finishWithResult(which, buttonText, input));
            builder.create().show();
        } else {
            // 密码不安全弹功能
            if (!StringUtils.isEmpty(passwordStr) && !TextUtil.isStrongPassword(passwordStr)) {
                TipDialogActivity.startForResult(TjLoginActivity.this);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void finishLogin() {
        if (null != mTipDialog) {
            mTipDialog.dismiss();
        }
        // Sent through LocalBroadcastManager, so only receivers in this app process get the Weex
        // refresh action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
        if (null != mTipDialog) {
            mTipDialog.show();
        }
        UserModel userModel = new UserModel();
        userInfoBean = userModel.getCurrentUser();
        if (userInfoBean != null) {
            presenter.checkIdCardExpiry(userInfoBean.getAccessToken());
        }
    }

    @Override
    public void onAccountBound(String accessToken) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && resultCode == RESULT_OK) {

            if (data != null) {
                String accessToken = data.getStringExtra("accessToken");
                if (StringUtils.isEmpty(accessToken)) {
                    return;
                }
                if (null != mTipDialog) {
                    mTipDialog.show();
                }
                presenter.bindWechat(unionid, accessToken);
            }
        } else if (requestCode == 5555 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 6666 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 7777 && resultCode == RESULT_OK) {
            // 重新触发第三方用户的验证方法
            if (null != mTipDialog) {
                mTipDialog.show();
            }
            presenter.loginWithThirdParty(unionid, "wechat");
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onThirdPartyAccountUnbound() {
        if (null != mTipDialog) {
            mTipDialog.dismiss();
        }
        MessageDialog.Builder builder = new MessageDialog.Builder(TjLoginActivity.this);
        builder.setTitle("提示");
        builder.setMessage("是否已有账号？");
        builder.setPositiveButton("有账号绑定", (which, buttonText, input) -> onWechatBindConfirm(which, buttonText, input));
        builder.setNegativeButton("无账号", (which, buttonText, input) -> onNoAccountClicked(which, buttonText, input));
        builder.create().show();
    }

    @Override
    public void onWechatBound() {
        presenter.loginWithThirdParty(unionid, "wechat");
    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String html) {
        if (null != articleEntity) {
            String type = articleEntity.getType();
            if (StringUtils.isEmpty(type) || !type.equals("1")) {
                ToastUtils.showTextShort(errorMsg);
            } else {
                if (isFirstShowTip) {
                    isFirstShowTip = false;
                    MessageDialog.Builder builder = new MessageDialog.Builder(TjLoginActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("非常抱歉，用户信息认证失败，建议您重新登录！");
                    builder.setPositiveButton("重试", (which, buttonText, input) -> {

                    });
                    builder.setNegativeButton("取消", (which, buttonText, input) -> {

                    });
                    MessageDialog retryDialog = builder.create();
                    // The retry dialog cannot be dismissed with the back key or an outside tap, so
                    // one of its buttons must be used.
                    retryDialog.setCancelable(false);
                    retryDialog.show();
                } else {
                    LoginFailDialog.Builder failBuilder = new LoginFailDialog.Builder(TjLoginActivity.this);
                    failBuilder.setContent(html);
                    failBuilder.setNegativeListener(() -> {
                    });
                    failBuilder.create().show();
                }
            }
        } else {
            ToastUtils.showTextShort(errorMsg);
        }
    }

    @Override
    public void showTip(String errorMsg) {
        if (null != mTipDialog) {
            mTipDialog.dismiss();
        }
        this.errorMsg = errorMsg;

        InfoBean infoBean = new InfoBean();
        infoBean.setInfoId("3675");

        presenter.loadArticle(infoBean);
        presenter.requestCaptcha();
    }

    /**
     * True only when the hardware is present and at least one fingerprint is enrolled. It is
     * called only after the Android M check in the grid click handler.
     */
    public boolean isFingerprintAvailable() {
        if (!FingerprintManagerCompat.from(this).isHardwareDetected()) {
            //判断硬件是否支持指纹识别
            return false;
        } else if (!FingerprintManagerCompat.from(this).hasEnrolledFingerprints()) {
            //判断 是否开启指纹识别
            return false;
        }
        return true;
    }

    //生成登录列表数据
    public final List<LoginWayBean> createLoginWayList() {
        List<LoginWayBean> loginWayBeans = new ArrayList<>();
        loginWayBeans.add(new LoginWayBean(R.drawable.login_finger_img, "指纹"));
        loginWayBeans.add(new LoginWayBean(R.drawable.login_gesturelock_img, "手势"));
        loginWayBeans.add(new LoginWayBean(R.drawable.login_ali_img, "支付宝"));
        loginWayBeans.add(new LoginWayBean(R.drawable.login_wechat_img, "微信"));
        return loginWayBeans;
    }

    /**
     * 初始化验证码
     */
    public final void setupCaptcha() {
        // Requests a captcha at once. Each later tap on the image requests another, and
        // showCaptcha replaces the image and codeUuid each time.
        presenter.requestCaptcha();

        img_load_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestCaptcha();
            }
        });
    }

    /**
     * Sets hints at 15 sp through AbsoluteSizeSpan, which sizes only the hint and not the typed
     * text. isPasswordHint also sets the password and captcha hints. The name hint is always
     * replaced.
     */
    public final void setInputHints(String inputHint, boolean isPasswordHint) {
        if (isPasswordHint) {
            SpannableString passwordHint = new SpannableString("请输入密码");//定义hint的值
            AbsoluteSizeSpan passwordHintSize = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
            passwordHint.setSpan(passwordHintSize, 0, passwordHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            user_password.setHint(new SpannedString(passwordHint));
            SpannableString codeHint = new SpannableString("请输入验证码");//定义hint的值
            AbsoluteSizeSpan codeHintSize = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
            codeHint.setSpan(codeHintSize, 0, codeHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            user_code.setHint(new SpannedString(codeHint));
        }
        SpannableString nameHint = new SpannableString(inputHint);//定义hint的值
        AbsoluteSizeSpan nameHintSize = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
        nameHint.setSpan(nameHintSize, 0, nameHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_name.setHint(new SpannedString(nameHint));
    }

    /**
     * 触发支付宝登录
     */
    public final void startAlipayLogin() {
        // The dialog stays up through the Alipay authorization. A failure dismisses it and shows
        // the library's message as a toast.
        if (null != mTipDialog) {
            mTipDialog.show();
        }
        // On success the loading dialog stays up for loginWithThirdParty. The value passed to
        // onSuccess is the Alipay id, and an empty one is treated as a failed authorization.
        LoginUtils.alipayLogin(TjLoginActivity.this, new LoginUtils.LoginCallBack() {
            @Override
            public void onFailure(String message) {
                if (null != mTipDialog) {
                    mTipDialog.dismiss();
                }
                ToastUtils.showTextShort(message);
            }

            @Override
            public void onSuccess(String alipayUserId) {
                if (StringUtils.isEmpty(alipayUserId)) {
                    if (null != mTipDialog) {
                        mTipDialog.dismiss();
                    }
                    ToastUtils.showTextShort("授权失败");
                } else {
                    presenter.loginWithThirdParty(alipayUserId, "alipay");
                }
            }
        });

    }

    /**
     * 触发微信登录
     */
    public final void startWechatLogin() {
        // The dialog stays up through the WeChat authorization. Unlike the Alipay path, a
        // successful callback dismisses it before the presenter call.
        if (null != mTipDialog) {
            mTipDialog.show();
        }
        LoginUtils.wechatLogin(new LoginUtils.LoginCallBack() {
            @Override
            public void onFailure(String message) {
                if (null != mTipDialog) {
                    mTipDialog.dismiss();
                }
                ToastUtils.showTextShort(message);
            }

            @Override
            public void onSuccess(String authCode) {
                if (null != mTipDialog) {
                    mTipDialog.dismiss();
                }
                if (StringUtils.isEmpty(authCode)) {
                    ToastUtils.showTextShort("授权失败");
                } else {
                    // unionid is reused by the bind dialog, request code 1234, 7777 and
                    // onWechatBound. Only the WeChat flow sets it.
                    unionid = authCode;
                    presenter.loginWithThirdParty(authCode, "wechat");
                }
            }
        });
    }

    /**
     * "1" selects the personal tab and shows the third-party login row. Any other value selects
     * the legal-person tab and hides that row. Both branches clear the name and password but keep
     * the captcha input and codeUuid. Setting this.type changes the page targets and the type sent
     * by doLogin.
     */
    public final void switchLoginType(String type) {
        if (type.equals("1")) {
            login_bg_rl.setBackgroundResource(R.drawable.login_person_head_bg);

            geren_tv.setTextColor(getResources().getColor(R.color.app_theme_color));
            geren_view.setVisibility(View.VISIBLE);
            other_login_ll.setVisibility(View.VISIBLE);

            faren_tv.setTextColor(getResources().getColor(R.color.app_theme_color1));
            faren_view.setVisibility(View.GONE);

            this.type = "1";
            user_name.setText("");
            user_password.setText("");

            setInputHints("用户名/手机号/身份证号/护照/港澳/台湾通行证", false);
        } else {
            login_bg_rl.setBackgroundResource(R.drawable.login_legal_head_bg);

            geren_tv.setTextColor(getResources().getColor(R.color.app_theme_color1));
            geren_view.setVisibility(View.GONE);
            other_login_ll.setVisibility(View.GONE);

            faren_tv.setTextColor(getResources().getColor(R.color.app_theme_color));
            faren_view.setVisibility(View.VISIBLE);

            this.type = "2";
            user_name.setText("");
            user_password.setText("");

            setInputHints("请输入用户名/统一社会信用代码", false);
        }
    }

}
