/*
 * Shows the signed-in user's name and certification badge on the mine page, and routes taps on its
 * rows to login, web pages or native screens. The presenter loads user info and hands it back
 * through showUserInfo, which stores it in userEntity and redraws the header. Login, logout and
 * userChange events on RxBus trigger the same reload, so the page follows the latest load. A null
 * userEntity stands for a signed-out user: the header asks for login, and every row except about
 * us opens the login screen instead of its target.
 */
package com.eldero.android.product.tianjin.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewActivity;
import com.eldero.android.product.tianjin.user.activity.TjMyInfoActivity;
import com.eldero.android.product.tianjin.user.activity.TjSettingActivity;
import com.eldero.android.product.tianjin.user.mvp.TJMineContract;
import com.eldero.android.product.tianjin.user.mvp.TJMinePresenter;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.eldero.android.product.utils.TextUtil;

import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.FastClickUtils;
import app.ui.dialog.ConfirmDialog;

import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class TjMineFragment extends BaseFragment<TJMinePresenter> implements TJMineContract.View, View.OnClickListener {
    @BindView(R.id.status_bar)
    public View status_bar;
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
     * Last value passed to showUserInfo. updateUserInfo and onClick both treat null as signed out.
     */
    private UserInfoBean userEntity;
    /**
     * Kept as a field because the ticket callback in onClick reads it later to build the case-list
     * query. It holds the card number for user type 1 and the corporate code otherwise.
     */
    private String userCode = "";


    @Override
    public int getLayoutId() {
        return R.layout.tj_mine_fragment;
    }

    @Override
    public void createPresenter() {
        presenter = new TJMinePresenter();
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        presenter.loadUserInfo();

        // Each event only re-runs loadUserInfo, so the header and the login checks in onClick use
        // whatever user the presenter returns next. Each subscription is composed with
        // bindToLifecycle from the base class.
        RxBus.getInstance().observeUri("login").compose(bindToLifecycle()).subscribe(rxEventMsg -> onLoginEvent(rxEventMsg));
        RxBus.getInstance().observeUri("logout").compose(bindToLifecycle()).subscribe(rxEventMsg -> onLogoutEvent(rxEventMsg));
        RxBus.getInstance().observeUri("userChange").compose(bindToLifecycle()).subscribe(rxEventMsg -> onUserChangeEvent(rxEventMsg));
    }

    @Override
    public void initView(View view) {
        //状态栏高度设置
        ViewGroup.LayoutParams barLayoutParams = status_bar.getLayoutParams();
        // The placeholder view takes the device status bar height so the content starts below it.
        barLayoutParams.height = StatusBarUtils.getStatusBarHeight();

        user_ll.setOnClickListener(this);
        banjian_ll.setOnClickListener(this);
        card_ll.setOnClickListener(this);
        msg_ll.setOnClickListener(this);
        tucao_ll.setOnClickListener(this);
        item_aboutus_ll.setOnClickListener(this);
        item_feedback_ll.setOnClickListener(this);
        item_setting_ll.setOnClickListener(this);
    }

    /**
     * Builds a string of count asterisks by repeated concatenation. A count of zero or less
     * returns an empty string, and 3 gives "***".
     */
    public final String maskWithStars(int count) {
        String stars = "";
        for (int i = 0; i < count; i++) {
            stars = stars + "*";
        }
        return stars;
    }

    /**
     * 更新用户信息
     */
    public final void updateUserInfo(){
        if(userEntity!=null){
            String userName = userEntity.getName();
            String realAuth = TextUtil.getAuthLevel(userEntity.getRealauth());
            if (StringUtils.isEmpty(userName)) {
                name_tv.setText("暂无");
            } else {
                // Only user type 1 gets the masked name; other types show the name in full.
                if(userEntity.getUsertype().equals("1")){
                    userName = maskName(userName); //名字只显示最后一个字
                }
                name_tv.setText(userName); //展示名字
            }
            // An empty auth level hides the badge. A level containing the level-four marker gets
            // the renzheng_g image, and any other level gets the renzheng_c image.
            if (StringUtils.isEmpty(realAuth)) {
                renzheng_iv.setVisibility(View.GONE);
            } else {
                renzheng_iv.setVisibility(View.VISIBLE);
                if(realAuth.contains("四级")){
                    renzheng_iv.setImageResource(R.drawable.renzheng_g);
                }else {
                    renzheng_iv.setImageResource(R.drawable.renzheng_c);
                }
            }
        }else {
            name_tv.setText("请登录");
            renzheng_iv.setVisibility(View.GONE);
        }
    }

    /**
     * 个人名字返回
     */
    public final String maskName(String userName) {
        String maskedName = "";
        // Keeps only the last character and replaces each earlier one with an asterisk: "abcd"
        // (length 4) becomes maskWithStars(3) + "d" = "***d". A one-character name stays
        // unchanged, and empty input returns an empty string.
        if (!StringUtils.isEmpty(userName)) {
            int userNameLength = userName.length();
            maskedName = maskWithStars(userName.length() - 1) + userName.substring(userNameLength - 1);
        }
        return maskedName;
    }

    /**
     * 展示个人中心
     */
    @Override
    public void showUserInfo(UserInfoBean user) {
        // Called by the presenter with the loaded user. Storing it before redrawing lets onClick
        // see the same user the header shows.
        this.userEntity = user;
        updateUserInfo();
    }

    public final void gotoLogin() {
        TjLoginActivity.startLoginActivity(getActivity());
    }


    /**
     * 登录
     */
    private void onLoginEvent(RxEventMsg msg) throws Exception {
        presenter.loadUserInfo();
    }

    /**
     * 退出
     */
    private void onLogoutEvent(RxEventMsg msg) throws Exception {
        presenter.loadUserInfo();
    }

    /**
     * 更新
     */
    private void onUserChangeEvent(RxEventMsg msg) throws Exception {
        presenter.loadUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Tapping the header does something only while signed out, and it has no double-click
            // guard.
            case R.id.user_ll:
                if(userEntity == null){
                    //登录
                    gotoLogin();
                }
                break;
            case R.id.banjian_ll:
                // A fast second tap returns from onClick before anything else runs.
                if (FastClickUtils.isFastDoubleClick()) return;
                if(userEntity != null){
                    if(userEntity.getUsertype().equals("1")){
                        userCode = userEntity.getCardno();
                    }else {
                        userCode = userEntity.getCorpcode();
                    }
                    // The ticket request reports back through the callback, which reads userCode
                    // and userEntity from the fields at the moment it runs.
                    LoginUtils.getTicket(userEntity, new LoginUtils.LoginCallBack() {
                        @Override
                        public void onFailure(String message) {
                            // The failure message userinfo_out means the stored login expired. The
                            // user is logged out locally and told to sign in again, and the
                            // dialog's button only closes it. Any other message is shown as a
                            // toast.
                            if(message.equals("userinfo_out")){  //需要重新登录
                                new UserModel().logout();
                                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(TjMineFragment.this.getActivity());
                                builder.setTitle("温馨提示");
                                builder.setMessage("用户信息已过期，请重新登录");
                                builder.setPositiveButton("确定", (which, label, value) -> {
                                });
                                builder.create(false).show();
                            }else {
                                ToastUtils.showTextShort(message);
                            }
                        }

                        @Override
                        public void onSuccess(String ticket) {
                            // The portal page receives the user code, the user type and the fresh
                            // ticket as query parameters.
                            String url = "https://portal.example/jmaspub/jmopen_files/webapp/html5/wdbjtaxvf/index.html?"+
                                    "userCode="+userCode+"&userType="+userEntity.getUsertype()+
                                    "&ticket="+ticket;

                            WebviewCountActivity.start(TjMineFragment.this.getActivity(), url, "我的办件", "", "");
                        }
                    });
                }else {
                    //登录
                    gotoLogin();
                }
                break;
            case R.id.card_ll:
                //我的证照
                if (FastClickUtils.isFastDoubleClick()) return;
                if(userEntity != null){
                    // Unlike the case list, the licence page always sends the card number as
                    // userCode, whatever the user type.
                    String url = "https://portal.example/jmaspub/jmopen_files/webapp/html5/wdzznrofk/index.html?"+
                            "userType="+userEntity.getUsertype()+"&userCode="+userEntity.getCardno();
                    NewWebviewActivity.startWebview(getActivity(), url, "", "", "");
                }else {
                    //登录
                    gotoLogin();
                }
                break;
            case R.id.msg_ll: //个人信息
                if (FastClickUtils.isFastDoubleClick()) return;
                if(userEntity != null){
                    TjMyInfoActivity.startForResult(getActivity());
                }else {
                    //登录
                    gotoLogin();
                }
                break;
            case R.id.tucao_ll: //吐槽
                if (FastClickUtils.isFastDoubleClick()) return;
                if(userEntity != null){
                    WebviewCountActivity.start(getActivity(), "https://portal.example/jmaspub/jmopen_files/webapp/html5/wytctokyc/index.html", "我要吐槽","","");
                }else {
                    //登录
                    gotoLogin();
                }
                break;
            case R.id.item_aboutus_ll: //关于我们
                if (FastClickUtils.isFastDoubleClick()) return;
                // About us opens without a login check.
                Intent aboutintent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(aboutintent);
                break;
            case R.id.item_feedback_ll: //反馈
                if (FastClickUtils.isFastDoubleClick()) return;
                if(userEntity != null){
                    WebviewCountActivity.start(getActivity(), "https://portal.example/tjbmmgl/yjfk/html", "意见反馈", "", "");
                }else {
                    //登录
                    gotoLogin();
                }
                break;
            case R.id.item_setting_ll:  //设置
                if (FastClickUtils.isFastDoubleClick()) return;
                if(userEntity != null){
                    Intent intent = new Intent(getContext(), TjSettingActivity.class);
                    // Settings is started for a result under request code 100.
                    startActivityForResult(intent,100);
                }else {
                    //登录
                    gotoLogin();
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it sets the status bar mode back to true.
        // requireNonNull throws if the fragment is no longer attached to an activity.
        if(!hidden){
            StatusBarUtils.setStatusBarMode(Objects.requireNonNull(getActivity()),true);
        }
    }
}
