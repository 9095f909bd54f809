/*
 * Links an existing account to a WeChat identity given by a unionid. The user enters a username,
 * password and graphic captcha; each value is encrypted with a public key and sent through
 * TJLoginPresenter. On success the presenter calls onAccountBound, which calls bindWechat; when
 * that finishes, onWechatBound returns RESULT_OK to the caller. The class implements the shared
 * login view contract, so callbacks this screen does not need are left empty. codeUuid ties the
 * captcha shown on screen to the one submitted.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.utils.BitmapToBase64;
import com.eldero.android.product.utils.SecretKeyUtils;

import app.ui.dialog.LoadingDialogFactory;
import app.util.StringUtils;
import app.util.ToastUtils;

public class WechatBindActivity extends BaseTJActivity<TJLoginPresenter> implements TJLoginContract.View {

    @BindView(R.id.left_iv)
    public ImageView left_iv;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.username_et)
    public EditText username_et;
    @BindView(R.id.psd_et)
    public EditText psd_et;
    @BindView(R.id.user_code)
    public EditText user_code;
    @BindView(R.id.img_load_code)
    public ImageView img_load_code;
    @BindView(R.id.submit_tv)
    public TextView submit_tv;

    /**
     * Created in initData, shown when a bind is submitted, and dismissed by showTip or
     * onWechatBound.
     */
    private LoadingDialogFactory mTipDialog;
    public static final String UNIONID = "UNIONID";
    /**
     * Replaced in initData by the Intent extra, which may be null if the caller did not pass one.
     */
    private String unionid = "";
    private String accessToken = "";
    /**
     * An empty value means no valid captcha is shown; submitBind refuses to send while it is
     * empty.
     */
    private String codeUuid = "";

    /**
     * initData uses presenter at once to load the captcha, so presenter must already be assigned
     * here.
     */
    @Override
    public void initPresenter() {
        presenter = new TJLoginPresenter();
    }

    @Override
    public void initData() {
        // Loads the first captcha and makes the image tappable for a new one.
        initCaptchaRefresh();
        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
        builder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage("加载中");
        mTipDialog = builder.create(true);
        unionid = getIntent().getStringExtra(UNIONID);
        submit_tv.setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    public void initView() {
        left_iv.setOnClickListener(v -> onBackClick(v));
        title_tv.setText("已有帐号绑定");
    }

    private void onSubmitClick(View v) {
        submitBind();
    }

    @Override
    public void onIdCardExpiryChecked(boolean expired) {

    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String html) {

    }

    // Shows the Base64 captcha image; the uuid is cleared when the image is missing or can't be decoded
    @Override
    public void showCaptcha(String uuid, String captchaImage) {
        if (StringUtils.isEmpty(uuid) || StringUtils.isEmpty(captchaImage)) {
            codeUuid = "";
            img_load_code.setImageResource(R.drawable.general_default_imagebg3_1);
        } else {
            codeUuid = uuid;
            // A null bitmap means the Base64 data could not be decoded, so the uuid is dropped to
            // block submission.
            Bitmap bitmap = BitmapToBase64.decodeBase64ToBitmap(captchaImage);
            if (bitmap != null) {
                img_load_code.setImageBitmap(bitmap);
            } else {
                codeUuid = "";
                img_load_code.setImageResource(R.drawable.general_default_imagebg3_1);
            }
        }
    }

    @Override
    public void finishLogin() {

    }

    @Override
    public void onThirdPartyAccountUnbound() {

    }

    /**
     * Uses the token passed in, together with the unionid from the Intent, for the second step of
     * the bind.
     */
    @Override
    public void onAccountBound(String accessToken) {
        presenter.bindWechat(unionid, accessToken);
    }

    /**
     * Every message, including failures, fetches a fresh captcha, so after any tip the user has to
     * read and enter a new code.
     */
    @Override
    public void showTip(String message) {
        presenter.requestCaptcha();
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showTextShort(message);
        }
    }

    /**
     * Started for result with request code 7777. In this class only onWechatBound sets RESULT_OK,
     * so back returns the default result.
     */
    public static void start(Activity activity, String unionid) {
        Intent intent = new Intent(activity, WechatBindActivity.class);
        intent.putExtra(WechatBindActivity.UNIONID, unionid);
        activity.startActivityForResult(intent, 7777);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Each tap on the image asks for a new captcha; the result arrives through showCaptcha.
     */
    private void initCaptchaRefresh() {
        presenter.requestCaptcha();
        img_load_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestCaptcha();
            }
        });
    }

    /**
     * Final step of the bind chain; RESULT_OK lets the caller of start() know the link succeeded.
     */
    @Override
    public void onWechatBound() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Checks run in order and only the first problem is shown. For example, "  bob " is trimmed to
     * "bob", but the captcha is not trimmed. An empty codeUuid is reported as a captcha error even
     * if a code was typed.
     */
    private void submitBind() {
        String username = username_et.getText().toString().trim();
        String password = psd_et.getText().toString().trim();
        String captcha = user_code.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showTextShort("请输入账户名");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showTextShort("请输入密码");
        } else if (StringUtils.isEmpty(captcha)) {
            ToastUtils.showTextShort("请输入验证码");
        } else if (StringUtils.isEmpty(codeUuid)) {
            ToastUtils.showTextShort("图形验证码错误");
        } else {
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            String netUsername = SecretKeyUtils.encryptByPublicKey(username);
            String netPassword = SecretKeyUtils.encryptByPublicKey(password);
            String netCaptcha = SecretKeyUtils.encryptByPublicKey(captcha);
            // Each value is encrypted separately; "1" and the uuid are sent as plain values.
            presenter.bindAccountWithCode(netUsername, netPassword,"1", netCaptcha, codeUuid);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wechat_bind_activity;
    }
}
