/*
 * Drives the personal-centre screen. It shows the user's name and avatar, replaces the avatar from
 * the camera or gallery, logs the user out, and opens the subscription, favourite, message,
 * setting and feedback screens. initData asks the presenter for user info; onUserInfoLoaded stores
 * it and shows the logout button. That button's visibility serves as the logged-in flag that
 * onClick checks. An avatar change flows from showAvatarChooser through the permission callbacks
 * and onActivityResult to presenter.uploadHeadPic, and comes back through onAvatarUploaded.
 */
package com.eldero.android.product.component.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.component.user.activity.UserGroupLogin;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;
import com.eldero.android.product.component.user.activity.UserSocialLogin;
import com.eldero.android.product.tianjin.base.BaseFragment;

import com.jakewharton.rxbinding2.view.RxView;
import app.image.GlideHelper;
import app.util.FileUtils;
import app.util.IntentUtils;
import app.util.PreferenceUtils;
import app.util.StorageUtils;
import app.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View, View.OnClickListener {

    @BindView(R.id.mine_subscribe_tv)
    public TextView subscribeTv;
    @BindView(R.id.mine_myfavor_tv)
    public TextView favoriteTv;
    @BindView(R.id.mine_message_tv)
    public TextView messageTv;
    @BindView(R.id.mine_offlinedownload_tv)
    public TextView offlineTv;
    @BindView(R.id.mine_feedback_tv)
    public TextView feedbackTv;
    @BindView(R.id.mine_setting_tv)
    public TextView settingTv;
    @BindView(R.id.mine_user_avatar)
    public ImageView avatarImg;
    @BindView(R.id.user_avatar_linear)
    public LinearLayout avatarLinear;
    @BindView(R.id.home_right_logout)
    public Button logoutBtn;
    @BindView(R.id.home_right_user_name)
    public TextView user_name;

    /**
     * Path the camera is asked to write to. It is kept between starting the capture and
     * onActivityResult so that the result handler can find the photo.
     */
    private String fileName;

    /**
     * Set by onUserInfoLoaded. The upload, subscription and logout paths read its login id, name
     * and type, so they depend on user info having arrived.
     */
    private UserInfoBean mUserInfoEntity;

    // 1 手机号登录 2 普通登录 3 社交平台登录 4 群组登录
    private String logintype;

    /**
     * Created only when showWaitDialog finds the window focused, so it may still be null;
     * onAvatarUploaded checks for that.
     */
    private ProgressDialog waitDialog;


    @Override
    public void initData() {
        // The result comes back through onUserInfoLoaded, which is what makes the logout button
        // visible.
        presenter.refreshUserInfo();
        // Falls back to "1", phone login, when no type has been saved.
        logintype = PreferenceUtils.getInstance().getString("login_type", "1");
    }

    @Override
    public void initView(android.view.View rootView) {
        // This fragment is the one listener for all eight views; onClick tells them apart by id.
        avatarLinear.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        subscribeTv.setOnClickListener(this);
        favoriteTv.setOnClickListener(this);
        messageTv.setOnClickListener(this);
        offlineTv.setOnClickListener(this);
        feedbackTv.setOnClickListener(this);
        settingTv.setOnClickListener(this);

    }

    //加载头像
    public final void loadAvatar(String resPath, ImageView imageView) {
        // Circle-cropped, with the default avatar drawable shown while loading and when loading
        // fails, so the avatar slot never stays blank.
        GlideHelper.ImageRequest request = new GlideHelper.ImageRequest();
        request.setView(imageView);
        request.setUrl(resPath);
        request.setCircleCrop(true);
        request.placeholder(R.drawable.mine_user_avatar);
        request.error(R.drawable.mine_user_avatar);
        request.load();
    }

    @SuppressLint("CheckResult")
    public void showAvatarChooser() {
        RxPermissions permissionRequester = new RxPermissions(getActivity());
        final AlertDialog chooserDialog = new AlertDialog.Builder(getActivity()).create();
        chooserDialog.setCanceledOnTouchOutside(true);
        Window window = chooserDialog.getWindow();
        // Without a window the chooser cannot be shaped, so it is abandoned before being shown.
        if (window == null) {
            return;
        }
        chooserDialog.show();
        // The content is set after show(), because an AlertDialog installs its own layout when
        // first shown and would replace this one.
        window.setContentView(R.layout.submit_choose_bottom_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager manager = getActivity().getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Full screen width anchored to the bottom makes the chooser sit as a bottom sheet.
        params.width = outMetrics.widthPixels;
        params.gravity = Gravity.BOTTOM;
        // 添加动画
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(params);
        // Each take-photo tap first requests camera and storage permission and emits true only if
        // all are granted. bindToLifecycle ends the stream with the fragment's lifecycle.
        RxView.clicks(window.findViewById(R.id.takephoto))
                .compose(bindToLifecycle())
                .compose(permissionRequester.ensure(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> onCameraPermissionResult(chooserDialog, granted));
        RxView.clicks(window.findViewById(R.id.album))
                .compose(bindToLifecycle())
                .compose(permissionRequester.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> onAlbumPermissionResult(chooserDialog, granted));
        window.findViewById(R.id.cancle).setOnClickListener(v -> chooserDialog.dismiss());
    }

    /**
     * Closes the chooser before acting, whatever the permission outcome.
     */
    private void onCameraPermissionResult(AlertDialog dialog, Boolean granted) throws Exception {
        dialog.dismiss();
        if (granted) {
            File imgFolder = StorageUtils.getExternalCacheDir(Environment.DIRECTORY_PICTURES);
            // A null folder ends the flow quietly: no capture starts and no message is shown.
            if (imgFolder == null) {
                return;
            }
            // The name is the current millisecond count; for example, time 123456789 gives
            // "<folder>/123456789.jpg". The path is kept in fileName for onActivityResult.
            fileName = imgFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            Intent intent = IntentUtils.buildImageCaptureIntent(new File(fileName));
            // 1: 拍照
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showTextShort("相机权限申请失败");
        }
    }

    private void onAlbumPermissionResult(AlertDialog dialog, Boolean granted) throws Exception {
        dialog.dismiss();
        if (granted) {
            // A gallery pick needs no file of its own; the chosen image comes back as a content
            // Uri in the result intent.
            Intent mIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // 2: 从相册选择
            startActivityForResult(mIntent, 2);
        } else {
            ToastUtils.showTextShort("您没有授权，请在设置中打开授权");
        }
    }

    public void showWaitDialog() {
        // Without window focus no dialog is created, so waitDialog stays null or keeps an earlier
        // dialog.
        if (getActivity().hasWindowFocus()) {
            waitDialog = new ProgressDialog(getActivity());
            waitDialog.setMessage(getString(R.string.please_wait_uploadhead));
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
        }
    }

    @Override
    public void onAvatarUploaded(String avatarUrl) {
        loadAvatar(avatarUrl, avatarImg);

        // Covers the case where showWaitDialog created nothing.
        if (null != waitDialog) {
            waitDialog.dismiss();
        }
        ToastUtils.showResourceShort(R.string.uploadhead_success);
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfo) {
        mUserInfoEntity = userInfo;
        // A visible logout button is the signal onClick uses to treat the user as logged in.
        logoutBtn.setVisibility(View.VISIBLE);
        user_name.setText(mUserInfoEntity.getName());
        loadAvatar(mUserInfoEntity.getHeadurl(), avatarImg);
    }

    public final void startLoginActivity() {
        Intent intent = new Intent();
        // Comparisons put the constant first, so a null logintype matches no branch instead of
        // throwing.
        if ("2".equals(logintype)) {
            intent.setClass(getActivity(), UserCommonLogin.class);
        } else if ("1".equals(logintype)) {
            intent.setClass(getActivity(), UserPhoneLogin.class);
        } else if ("3".equals(logintype)) {
            intent.setClass(getActivity(), UserSocialLogin.class);
        } else if ("4".equals(logintype)) {
            intent.setClass(getActivity(), UserGroupLogin.class);
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while resolving or uploading the picked image is logged and reported to
        // the user as a failed avatar upload.
        try {
            // Cancelled camera or gallery results are ignored.
            if (resultCode == Activity.RESULT_OK) {
                // Code 2 is the gallery pick. The returned Uri is resolved to a file before
                // upload, and a null Uri is skipped without a message.
                if (requestCode == 2) {
                    Uri uri = data.getData();
                    if (null != uri) {
                        File file = FileUtils.getFileFromUri(getActivity(), uri);
                        if (file.exists()) {
                            showWaitDialog();
                            // Uploads with the stored user's login id. The wait dialog shown first
                            // is closed in onAvatarUploaded.
                            presenter.uploadHeadPic(mUserInfoEntity.getLoginid(), file);
                        }
                    }
                } else if (requestCode == 1) {
                    // Code 1 is the camera. The photo is read back from the path saved in
                    // fileName, and the upload is skipped if that file does not exist.
                    File file = new File(fileName);
                    if (file.exists()) {
                        showWaitDialog();
                        presenter.uploadHeadPic(mUserInfoEntity.getLoginid(), file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showTextShort("头像上传失败");
        }
    }

    private void logout(DialogInterface dialog, int which) {
        // The view switches to logged-out right after the presenter call. Hiding the logout button
        // makes later avatar and subscription taps open the login screen.
        presenter.logout(mUserInfoEntity.getName(), mUserInfoEntity.getType());
        logoutBtn.setVisibility(View.GONE);
        avatarImg.setImageResource(R.drawable.mine_user_avatar);
        user_name.setText("立即登录");
        dialog.dismiss(); // 关闭alertDialog
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.user_avatar_linear:
                // A GONE logout button means no user is logged in, so the tap opens login instead
                // of the avatar chooser.
                if (logoutBtn.getVisibility() == View.GONE) {
                    startLoginActivity();
                } else {
                    showAvatarChooser();
                }
                break;
            case R.id.mine_subscribe_tv: // 我的订阅
                // Same login check; the subscription list needs the loaded user's login id.
                if (logoutBtn.getVisibility() == View.GONE) {
                    startLoginActivity();
                } else {
                    SubscribeMyListActivity.start(getActivity(), mUserInfoEntity.getLoginid());
                }
                break;
            case R.id.mine_myfavor_tv: // 我的收藏
                // Favourites, messages, settings and feedback open without any login check.
                Intent favorIntent = new Intent(getActivity(), FavoriteActivity.class);
                startActivity(favorIntent);
                break;
            case R.id.mine_message_tv:
                Intent msgIntent = new Intent(getActivity(), MessageActivity.class);
                startActivity(msgIntent);
                break;
            case R.id.mine_offlinedownload_tv: // 离线下载
                break;
            case R.id.mine_setting_tv:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.mine_feedback_tv:
                Intent opinionIntent = new Intent(getActivity(), OpinionActivity.class);
                startActivity(opinionIntent);
                break;
            case R.id.home_right_logout:
                // Logout runs only after the user confirms; the negative button just closes the
                // dialog.
                new AlertDialog.Builder(getActivity()).setTitle(R.string.mine_logout_title)
                        .setMessage(R.string.mine_logout_message).setPositiveButton(R.string.sure, this::logout)
                        .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * onLightAppsLoaded, onSubmitResult and onMedalsLoaded ignore their results on this screen.
     */
    @Override
    public void onLightAppsLoaded(List<LightAppBean> lightApps) {

    }

    @Override
    public void onSubmitResult(String result, String orderNo, String medalId) {

    }

    @Override
    public void onMedalsLoaded(List<WearingMedalBean> medals) {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showTextShort(msg);
    }

    @Override
    public void initPresenter() {
        // initData calls this presenter, so it must be set before initData runs.
        presenter = new MinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_mine_fragment;
    }

}
