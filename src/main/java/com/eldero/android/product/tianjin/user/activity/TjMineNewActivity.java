/*
 * Personal-centre screen: the presenter loads the current user and calls back showUserInfo, which
 * stores it in userEntity and redraws the header. That stored user then gates the menu rows in
 * onClick, where most rows send a signed-out user to the login screen instead. The bus events
 * "login", "logout" and "userChange" each trigger a fresh load, and their subscriptions end with
 * the activity's lifecycle. Screens opened with request code 100 close this screen when they
 * return an OK result.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewActivity;
import com.eldero.android.product.tianjin.user.mvp.TJMineContract;
import com.eldero.android.product.tianjin.user.mvp.TJMinePresenter;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.eldero.android.product.utils.TextUtil;

import app.util.FastClickUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;

/**
 * 天津市的个人中心
 */
public class TjMineNewActivity extends BaseTJActivity<TJMinePresenter> implements TJMineContract.View, View.OnClickListener {

    @BindView(R.id.status_bar)
    public View status_bar;
    @BindView(R.id.left_iv)
    public ImageView left_iv;
    @BindView(R.id.user_ll)
    public LinearLayout user_ll;
    @BindView(R.id.item_name_tv)
    public TextView name_tv;
    @BindView(R.id.renzheng_iv)
    public ImageView renzheng_iv;
    @BindView(R.id.banjian_ll)
    public LinearLayout banjian_ll;
    @BindView(R.id.card_ll)
    public LinearLayout card_ll;
    @BindView(R.id.msg_ll)
    public LinearLayout msg_ll;
    @BindView(R.id.tucao_ll)
    public LinearLayout tucao_ll;
    @BindView(R.id.item_aboutus_ll)
    public LinearLayout item_aboutus_ll;
    @BindView(R.id.item_feedback_ll)
    public LinearLayout item_feedback_ll;
    @BindView(R.id.item_setting_ll)
    public LinearLayout item_setting_ll;
    /**
     * Null means no signed-in user, and refreshUserView then shows the "请登录" login prompt. Only
     * showUserInfo assigns it.
     */
    private UserInfoBean userEntity;
    /**
     * Filled by the banjian row just before it builds its web URL and exposed through getUserCode:
     * the card number when usertype is "1", otherwise the corp code.
     */
    private String userCode = "";

    /**
     * Static accessors let code that holds the activity instance read its private user state.
     */
    public static String getUserCode(TjMineNewActivity activity) {
        return activity.userCode;
    }

    public static UserInfoBean getUserEntity(TjMineNewActivity activity) {
        return activity.userEntity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tj_mine_fragment;
    }

    @Override
    public void createPresenter() {
        presenter = new TJMinePresenter();
    }


    /**
     * 登录成功后处理信息
     */
    private void onLoginEvent(RxEventMsg message) throws Exception {
        // Reloading makes the presenter call showUserInfo again, so the header follows the newly
        // signed-in user.
        presenter.loadUserInfo();
    }
    /**
     * 登出处理信息
     */
    private void onLogoutEvent(RxEventMsg message) throws Exception {
        // The same reload runs on logout, so the header shows whatever user the presenter reports
        // afterwards.
        presenter.loadUserInfo();
    }

    /**
     * 个人信息修改成功后处理信息
     */
    private void onUserChangeEvent(RxEventMsg message) throws Exception {
        presenter.loadUserInfo();
    }
    /**
     * 返回事件回调
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 生成指定长度的*字符串
     */
    public final String maskString(int length) {
        String stars = "";
        for (int i = 0; i < length; i++) {
            stars = stars + "*";
        }
        return stars;
    }

    public final void refreshUserView() {
        // A null user shows the login prompt and hides the auth badge.
        if(userEntity != null){
            String name = userEntity.getName();
            String aucthText = TextUtil.getAuthText(userEntity.getRealauth());
            // 用户名展示
            if (StringUtils.isEmpty(name)) {
                name_tv.setText("暂无");
            } else {
                // Names are masked only for usertype "1"; for example "张三丰" becomes maskString(2)
                // + "丰" = "**丰".
                name = userEntity.getUsertype().equals("1") ? maskName(name) : name;
                name_tv.setText(name);
            }

            // 实名认证标识
            if (StringUtils.isEmpty(aucthText)) {
                renzheng_iv.setVisibility(View.GONE);
            } else {
                renzheng_iv.setVisibility(View.VISIBLE);
                if (aucthText.contains("四级")) {
                    renzheng_iv.setImageResource(R.drawable.renzheng_g);
                } else {
                    renzheng_iv.setImageResource(R.drawable.renzheng_c);
                }

            }

        }else {
            name_tv.setText("请登录");
            renzheng_iv.setVisibility(View.GONE);
        }


    }


    /**
     * 只保留姓名最后一个字，其余用*代替
     */
    public final String maskName(String name) {
        // Keeps only the last character, so a one-character name comes back unchanged because
        // maskString(0) is empty.
        if (StringUtils.isEmpty(name)) {
            return "";
        }
        return maskString(name.length() - 1) + name.substring(name.length() - 1);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        userEntity = userInfo;
        refreshUserView();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        presenter.loadUserInfo();
        // Each subscription goes through bindToLifecycle so it is disposed with the activity; the
        // load on the line above covers the first display before any event arrives.
        RxBus.getInstance().observeUri("login")
                .compose(bindToLifecycle())
                .subscribe(this::onLoginEvent);
        RxBus.getInstance().observeUri("logout")
                .compose(bindToLifecycle())
                .subscribe(this::onLogoutEvent);
        RxBus.getInstance().observeUri("userChange")
                .compose(bindToLifecycle())
                .subscribe(this::onUserChangeEvent);
        // The back arrow gets its listener here, while the other rows are wired in initView.
        left_iv.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        // Every row below routes to onClick, which dispatches on the view id.
        status_bar.setVisibility(View.GONE);
        left_iv.setVisibility(View.VISIBLE);

        user_ll.setOnClickListener(this);
        banjian_ll.setOnClickListener(this);
        card_ll.setOnClickListener(this);
        msg_ll.setOnClickListener(this);
        tucao_ll.setOnClickListener(this);
        item_aboutus_ll.setOnClickListener(this);
        item_feedback_ll.setOnClickListener(this);
        item_setting_ll.setOnClickListener(this);
    }

    // 去登录页面
    public final void goToLogin() {
        TjLoginActivity.startLoginActivity(TjMineNewActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the settings row and TjMyInfoActivity.startForResult use request code 100, so an OK
        // result from either closes this screen. Other codes and results are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_ll:
                // A tap on the user row acts only when signed out; a signed-in tap does nothing.
                if (userEntity == null) {
                    goToLogin();
                }
                break;
            case R.id.banjian_ll:
                // Rapid repeat taps return early and skip the whole row action.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (userEntity != null) {
                    // Chooses the identifier sent as userCode: the ID card number for usertype
                    // "1", otherwise the corp code.
                    if (userEntity.getUsertype().equals("1")) {
                        userCode = userEntity.getCardno();
                    } else {
                        userCode = userEntity.getCorpcode();
                    }
                    // verifyUserInfo returns a fresh ticket on success, and the URL is then built
                    // from userCode, usertype and that ticket before opening the "我的办件" page.
                    LoginUtils.verifyUserInfo(userEntity, new LoginUtils.LoginCallBack() {
                        @Override
                        public void onSuccess(String newTicket) {
                            String url = "https://portal.example/jmaspub/jmopen_files/webapp/html5/wdbjtaxvf/index.html?userCode=" + userCode + "&userType=" + userEntity.getUsertype() + "&ticket=" + newTicket;
                            WebviewCountActivity.start(TjMineNewActivity.this, url, "我的办件", "", "");
                        }

                        @Override
                        public void onFailure(String msg) {
                            // "userinfo_out" logs the user out and shows a dialog that can't be
                            // dismissed and whose confirm button closes this screen. Any other
                            // message is only toasted.
                            if (msg.equals("userinfo_out")) {
                                new UserModel().logout();
                                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(TjMineNewActivity.this);
                                builder.setTitle("温馨提示");
                                builder.setMessage("用户信息已过期，请重新登录");
                                builder.setPositiveButton("确定", (position, text, value) -> finish());
                                builder.setCancelable(false).show();
                            } else {
                                ToastUtils.showTextShort(msg);
                            }
                        }
                    });
                } else {
                    goToLogin();
                }
                break;
            case R.id.card_ll:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (userEntity != null) {
                    // Unlike the banjian row, this always sends the card number as userCode,
                    // whatever the usertype.
                    NewWebviewActivity.startWebview(TjMineNewActivity.this, "https://portal.example/jmaspub/jmopen_files/webapp/html5/wdzznrofk/index.html?userType=" + userEntity.getUsertype() + "&userCode=" + userEntity.getCardno(), "", "", "");
                } else {
                    goToLogin();
                }
                break;
            case R.id.msg_ll:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (userEntity != null) {
                    // Opens with request code 100, so an OK result from that screen closes this
                    // one (see onActivityResult).
                    TjMyInfoActivity.startForResult(TjMineNewActivity.this);
                } else {
                    goToLogin();
                }
                break;
            case R.id.tucao_ll:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (userEntity != null) {
                    WebviewCountActivity.start(this, "https://portal.example/jmaspub/jmopen_files/webapp/html5/wytctokyc/index.html", "我要吐槽", "", "");
                } else {
                    goToLogin();
                }
                break;
            case R.id.item_aboutus_ll:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // About-us is the one row besides the user row with no login check.
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.item_feedback_ll:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (userEntity != null) {
                    WebviewCountActivity.start(this, "https://portal.example/tjbmmgl/yjfk/html", "意见反馈", "", "");
                } else {
                    goToLogin();
                }
                break;
            case R.id.item_setting_ll:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (userEntity != null) {
                    Intent intent = new Intent(TjMineNewActivity.this, TjSettingActivity.class);
                    // Request code 100 ties the settings result to onActivityResult.
                    startActivityForResult(intent, 100);
                } else {
                    goToLogin();
                }
                break;
        }
    }

}
