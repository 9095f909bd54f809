/*
 * Deletes the current user's account after they re-enter their password. The submit button shows a
 * loading dialog and calls the presenter's unregisterAccount with the login id, password, access
 * token and user type of the user loaded in initData. The contract's showTip closes the dialog and
 * shows a message; finishLogin closes it and returns RESULT_OK to the caller that opened this
 * screen with request code 777. The other contract callbacks are left empty.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.login.activity.TJLoginContract;
import com.eldero.android.product.tianjin.login.activity.TJLoginPresenter;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;

/**
 * 文件描述：注销用户
 */
public class TjLogoutActivity extends BaseTJActivity<TJLoginPresenter> implements TJLoginContract.View {

    @BindView(R.id.left_iv)
    public ImageView left_iv;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.psd_et)
    public EditText psd_et;
    @BindView(R.id.submit_tv)
    public TextView submit_tv;

    private UserInfoBean userInfoBean;
    /**
     * Replaced by a new dialog each time initData runs.
     */
    private LoadingDialogFactory mTipDialog;
    /**
     * 跳转注销界面
     *
     * @param activity
     */
    public static void start(Activity activity) {
        // Request code 777 lets the caller tell this screen's result apart from others.
        activity.startActivityForResult(new Intent(activity, TjLogoutActivity.class), 777);
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        String psd = psd_et.getText().toString();
        // An empty password only shows a toast; with no current user the click does nothing and no
        // dialog appears.
        if (!StringUtils.isEmpty(psd)) {
            if (userInfoBean != null) {
                // The null check covers a click arriving before initData has built the dialog.
                if (mTipDialog != null) {
                    mTipDialog.show();
                }
                presenter.unregisterAccount(userInfoBean.getLoginid(), psd, userInfoBean.getAccessToken(), userInfoBean.getUsertype());
            }
        } else {
            ToastUtils.showTextShort("请输入账号密码");
        }
    }

    @Override
    public void showTip(String message) {
        // Every message, even an empty one, is shown, since this call also ends the loading state.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        ToastUtils.showTextShort(message);
    }

    @Override
    public void initData() {
        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
        builder.setType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage("加载中");
        mTipDialog = builder.create(true);
        userInfoBean = new UserModel().getCurrentUser();
    }

    @Override
    public void initView() {
        left_iv.setOnClickListener((view) -> onBackClick(view));
        title_tv.setText("用户注销");
        submit_tv.setOnClickListener((view) -> onSubmitClick(view));
    }

    @Override
    public void showCaptcha(String uuid, String captchaImage) {

    }

    @Override
    public void onAccountBound(String accessToken) {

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
    public void onIdCardExpiryChecked(boolean expired) {

    }

    @Override
    public void finishLogin() {
        // The dialog is closed before finishing so it is not left over the closing activity.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void createPresenter() {
        presenter = new TJLoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tj_logout_activity;
    }
}
