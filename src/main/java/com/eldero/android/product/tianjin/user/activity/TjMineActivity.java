/*
 * Shows the user's profile page: the name, a verification label and a set of entries that open web
 * pages or other screens. User data arrives from TJMinePresenter through showUserInfo, first from
 * initData and again on each "userChange" event posted on RxBus. It is kept in userEntity for the
 * click handlers, so the work and wallet entries do nothing until it has loaded. Every entry
 * ignores a click that FastClickUtils reports as too fast.
 */
package com.eldero.android.product.tianjin.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.util.ImageUtils;
import app.util.FastClickUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.FileUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.RxEventMsg;
import com.eldero.android.product.utils.TextUtil;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.tianjin.base.BaseTJActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewActivity;
import com.eldero.android.product.tianjin.user.mvp.TJMineContract;
import com.eldero.android.product.tianjin.user.mvp.TJMinePresenter;

import java.util.List;

public class TjMineActivity extends BaseTJActivity<TJMinePresenter> implements View.OnClickListener, TJMineContract.View {

    @BindView(R.id.left_iv)
    ImageView left_iv;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.item_avatar_iv)
    ImageView avatarIv;

    @BindView(R.id.item_user_rl)
    RelativeLayout userRl;

    @BindView(R.id.item_name_tv)
    TextView nameTv;

    @BindView(R.id.renzheng_tv)
    TextView renzhengTv;

    @BindView(R.id.item_work_ll)
    LinearLayout item_work_ll;

    @BindView(R.id.item_wallet_ll)
    LinearLayout item_wallet_ll;

    @BindView(R.id.item_setting_ll)
    LinearLayout item_setting_ll;

    @BindView(R.id.item_myinfo_ll)
    LinearLayout item_myinfo_ll;

    @BindView(R.id.item_complain_ll)
    LinearLayout item_complain_ll;

    @BindView(R.id.item_feedback_ll)
    LinearLayout item_feedback_ll;

    @BindView(R.id.item_aboutus_ll)
    LinearLayout item_aboutus_ll;

    /**
     * Last user passed to showUserInfo; it is null until then, and the work and wallet entries
     * check it.
     */
    private UserInfoBean userEntity;
    /**
     * Set just before the ticket request so that the ticket callback can build its URL from it.
     */
    private String userCode = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tj_mine;
    }

    /**
     * A null entity clears userEntity but leaves the name and label already on screen.
     */
    @Override
    public void showUserInfo(UserInfoBean entity) {
        userEntity = entity;
        if (userEntity != null) {
            String userName = userEntity.getName();
            // Label text derived from usertype and realauth; when it is empty the label view is
            // hidden.
            String userVer = TextUtil.getAuthText(userEntity.getUsertype(), userEntity.getRealauth());
            if(StringUtils.isEmpty(userName)) {
                nameTv.setText("暂无");
            } else {
                // Names of user type "1" are masked, and other types are shown in full;
                // getUsertype() must not return null here.
                if(userEntity.getUsertype().equals("1")) {
                    userName = maskName(userName);
                }
                nameTv.setText(userName);
            }

            if (StringUtils.isEmpty(userVer)){
                renzhengTv.setVisibility(View.GONE);
            }else {
                renzhengTv.setVisibility(View.VISIBLE);
                renzhengTv.setText(userVer);
            }
        }
    }

    /**
     * Keeps only the last character, e.g. "abcd" (4 chars) gives 3 stars plus "d" = "***d". A
     * one-character name comes back unchanged, and an empty one as "".
     */
    private String maskName(String userName) {
        String masked = "";
        if (StringUtils.isEmpty(userName)) {
            return masked;
        }
        int maskedCount = userName.length() - 1;
        String lastChar = userName.substring(userName.length() - 1);
        String stars = maskStars(maskedCount);
        masked = stars + lastChar;
        return masked;
    }

    /**
     * Returns len asterisks, e.g. 3 gives "***"; zero or a negative len gives "".
     */
    private String maskStars(int len) {
        String result = "";
        for(int i = 0;i < len;i++) {
            result += "*";
        }
        return result;
    }

    public void showColumnList(List<ResourceBean> list) {

    }

    public void showError(String msg) {

    }

    public void showMessage(String msg) {

    }

    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        // The back arrow in the title bar closes the screen.
        left_iv.setOnClickListener(this::onBackClick);
        title_tv.setText("个人中心");
        nameTv.getPaint().setFakeBoldText(true);
        // Bound to the lifecycle, so the subscription ends with the screen; each event reloads the
        // user info.
        RxBus.getInstance()
                .observeUri("userChange")
                .compose(bindToLifecycle())
                .subscribe(o->onUserChange(o));
    }

    private void onUserChange(RxEventMsg event) throws Exception {
        presenter.loadUserInfo();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initData() {
        // First load of the user; later reloads come from userChange events.
        presenter.loadUserInfo();
        item_work_ll.setOnClickListener(this);
        item_wallet_ll.setOnClickListener(this);
        item_setting_ll.setOnClickListener(this);
        item_myinfo_ll.setOnClickListener(this);
        item_aboutus_ll.setOnClickListener(this);
        item_feedback_ll.setOnClickListener(this);
        item_complain_ll.setOnClickListener(this);
        saveDefaultShareImage();
    }

    /**
     * Writes the app logo as a PNG to share/default.png under the public Pictures folder, and only
     * when that file is missing, so an existing copy is kept. Any exception is printed and
     * ignored, so a failed write does not stop the screen from opening.
     */
    private void saveDefaultShareImage() {
        try {
            String shareImgLocalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/share/";
            String shareImgLocalFileName = shareImgLocalPath + "default.png";
            if (!FileUtils.fileExistsByPath(shareImgLocalFileName)) {
                ImageUtils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo), shareImgLocalFileName, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initPresenter() {
        presenter = new TJMinePresenter();
    }

    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used to open settings below. So a successful return from
        // settings closes this screen too.
        if(requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_work_ll://我的办件
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (userEntity != null) {
                    // Type "1" sends the card number as userCode, and other types send the corp
                    // code.
                    userCode = userEntity.getUsertype().equals("1") ? userEntity.getCardno() : userEntity.getCorpcode();
                    LoginUtils.getTicket(userEntity, new LoginUtils.LoginCallBack() {
                        @Override
                        public void onSuccess(String ticket) {
                            // e.g. userCode ABC, type 1 and ticket T give a query of
                            // userCode=ABC&userType=1&ticket=T.
                            String url = "https://portal.example/hcp/" + "?userCode=" + userCode + "&userType=" + userEntity.getUsertype() + "&ticket=" + ticket;
                            AppWebviewActivity.start(TjMineActivity.this,url, "我的办件", "", "", "", "", "");
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // A ticket failure only shows its message; no page opens.
                            ToastUtils.showTextShort(errMsg);
                        }
                    });
                }
                break;
            case R.id.item_wallet_ll://我的钱包
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if(userEntity != null) {
                    // Sends the card number for every user type, unlike the work entry.
                    NewWebviewActivity.startWebview(this,"https://portal.example/nwdzz/index.html?userType="+userEntity.getUsertype()+"&userCode="+userEntity.getCardno(),"","","");
                }
                break;
            case R.id.item_setting_ll://设置
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                startActivityForResult(new Intent(this, TjSettingActivity.class), 100);
                break;
            case R.id.item_myinfo_ll://个人资料
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                TjMyInfoActivity.startForResult(this);
                break;
            case R.id.item_complain_ll://我要投诉
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                AppWebviewActivity.start(TjMineActivity.this,"https://portal.example/service/wytc/index.html", "我要吐槽", "", "", "", "", "");
                break;
            case R.id.item_feedback_ll://意见反馈
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                AppWebviewActivity.start(TjMineActivity.this,"https://portal.example/service/yjfk/html", "意见反馈", "", "", "", "", "");
                break;
            case R.id.item_aboutus_ll://关于我们
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
        }
    }
}
