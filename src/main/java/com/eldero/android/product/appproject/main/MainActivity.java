/*
 * Hosts the home screen in main_fram and drives startup. initData asks the presenter for a notice,
 * whose reply leads either to showNotice or straight to checkPhoneStatePermission. That check
 * registers a local receiver for "INSTANCE_DOWNLOAD" progress broadcasts, then requests
 * READ_PHONE_STATE and checks for a version update only when the permission is granted. Back
 * presses are ignored while the update view is visible, and onDestroy unregisters the receiver and
 * dismisses open dialogs. Push intents arriving later either select a home tab or close the
 * screen.
 */
package com.eldero.android.product.appproject.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.tianjin.umeng.helper.PushHelper;
import com.eldero.android.product.widget.AttachSideButton;
import com.eldero.android.product.widget.CityChangeDialog;
import com.eldero.android.product.widget.UpdateVersionView;
import com.mob.MobSDK;
import com.mpaas.mas.adapter.api.MPLogger;

import app.gateway.AppConfig;
import app.util.FastClickUtils;
import app.util.LogUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    private CityChangeDialog changeDialog;

    @BindView(R.id.asBtn_debug)
    public AttachSideButton debugAsBtn;

    @BindView(R.id.update_version)
    public UpdateVersionView updateVersionView;

    /**
     * Created in initData before loadNotice, so it exists by the time a presenter callback reaches
     * checkPhoneStatePermission.
     */
    private RxPermissions rxPermissions;

    public static final String OFFLINEMSG = "OFFLINEMSG";

    /**
     * A bundle stored under this extra becomes the arguments of the first HomeCenterFragment in
     * initView.
     */
    public static final String OFFLINEMSGBUNDLE = "OFFLINEMSGBUNDLE";

    /**
     * Set by registerUpdateReceiver and cleared by unregisterUpdateReceiver, so null means nothing
     * is registered.
     */
    private BroadcastReceiver mBroadcastReceiver;

    private ConfirmDialog mDialog;

    private void onForceNoticeConfirmed(int which, String buttonText, String value) {
        // 退出app
        finish();
    }

    private void onNoticeConfirmed(int which, String buttonText, String value) {
        // 开始检查权限
        checkPhoneStatePermission();
    }

    /**
     * Any type other than "1", null included, takes the else branch, which moves on to the
     * permission check when confirmed.
     */
    @Override
    public void showNotice(String title, String text, String type) {

        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(text);

        if ("1".equals(type)) {
            // 类型为1，强制需要点击后退出软件
            builder.setPositiveButton("确定", this::onForceNoticeConfirmed);
        } else {
            // 否则点击后开始检查权限
            builder.setPositiveButton("确定", this::onNoticeConfirmed);
        }

        // Kept in a field so onDestroy can dismiss it if it is still showing.
        mDialog = builder.create(false);
        mDialog.show();
    }

    /**
     * Receives the grant result of the READ_PHONE_STATE request. A denial skips the update check
     * entirely.
     */
    private void checkVersionUpdate(Boolean granted) {
        if (granted) {
            new VersionUpdate(this).checkUpdate();
        }
    }

    /**
     * Mirrors download progress into updateVersionView. An intent with "finsh" false shows the
     * view with the "progress" text, while a missing or true "finsh" hides it. Example:
     * finsh=false with progress "45%" shows "45%", and a later broadcast without the extra hides
     * the view.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {

        private DefaultBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String progress = intent.getStringExtra("progress");
            boolean finsh = intent.getBooleanExtra("finsh", true);
            if (finsh) {
                updateVersionView.setVisibility(View.GONE);
            } else {
                updateVersionView.setVisibility(View.VISIBLE);
                updateVersionView.setText(progress);
            }
        }
    }

    /**
     * A null receiver is replaced by a DefaultBroadcastReceiver and a null filter by a new one.
     * "INSTANCE_DOWNLOAD" is added whatever filter is passed. Registration goes through
     * LocalBroadcastManager, so only broadcasts sent within this app's process reach the receiver.
     */
    public final void registerUpdateReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mBroadcastReceiver = (receiver != null ? receiver : new DefaultBroadcastReceiver());

        if (filter == null) {
            filter = new IntentFilter();
        }
        filter.addAction("INSTANCE_DOWNLOAD");

        LocalBroadcastManager.getInstance(getApplicationContext())
            .registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Does nothing when no receiver is registered. Clearing the field lets a later
     * registerUpdateReceiver create a fresh receiver.
     */
    public final void unregisterUpdateReceiver() {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        rxPermissions = new RxPermissions(this);

        presenter.loadNotice();
    }

    @Override
    public void initView() {
        // 正常进入主页
        Intent intent = getIntent();
        // Offline-message extras, when present, become the fragment's arguments; otherwise the
        // fragment starts without arguments.
        Fragment fragment = new HomeCenterFragment();
        if (intent != null && intent.getBundleExtra(OFFLINEMSGBUNDLE) != null) {
            fragment.setArguments(intent.getBundleExtra(OFFLINEMSGBUNDLE));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, fragment)
            .commit();

        // The debug button starts hidden, but its listener is attached anyway, so the debug menu
        // works as soon as the button is made visible.
        debugAsBtn.setVisibility(View.GONE);
        debugAsBtn.setOnClickListener(new DebugClickListener());

        MPLogger.reportLaunchTime(this);

        // SHOWYS未关闭时不初始化推送和MobSDK
        if (!PreferenceUtils.getInstance().getBoolean("SHOWYS", true)) {
            PushHelper.initUmengPush(this);
            MobSDK.submitPolicyGrantResult(true, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fram);
        // A selectSiteRequestCode success rebuilds the home screen; 3344 is only logged; other results go to
        // the home fragment if it occupies main_fram.
        if (requestCode == AppConfig.selectSiteRequestCode) {
            if (resultCode == RESULT_OK) {
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fram, new HomeCenterFragment()).commit();
            }
        } else if (requestCode == 3344) {
            LogUtils.log("news getticket callback");
        } else {
            if (fragment instanceof HomeCenterFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, nothing else happens.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        // 如果版本更新视图显示，不响应后退，以免影响UI
        if (updateVersionView.getVisibility() == View.VISIBLE) {
            return;
        }

        // 2秒内再次点击返回则退出
        if (FastClickUtils.isDoubleClick(2000)) {
            // Example: the first press shows the exit hint toast, and a second press within 2000
            // ms cancels that toast and finishes the activity.
            ToastUtils.cancel();
            finish();
        } else {
            ToastUtils.showResourceShort(R.string.apply_exit);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in checkPhoneStatePermission. Each dialog is dismissed
        // only if it exists and is still showing.
        unregisterUpdateReceiver();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (changeDialog != null && changeDialog.isShowing()) {
            changeDialog.dismiss();
        }
    }

    /**
     * <p>
     * PUSH TYPE：
     * <p>
     * 1--触发应用内指定栏目
     * <p>
     * 2--关闭页面
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An intent without a "type" extra is ignored, and types other than "1" and "2" do
            // nothing.
            String type = intent.getStringExtra("type");
            if (StringUtils.isEmpty(type)) {
                return;
            }

            if (type.equals("1")) {
                HomeCenterFragment fragment = (HomeCenterFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.main_fram);
                if (fragment != null) {
                    // The tab index defaults to 0 when the intent has no "index" extra. The cast
                    // assumes main_fram holds a HomeCenterFragment.
                    fragment.selectTabIfExists(intent.getIntExtra("index", 0));
                }
            } else if (type.equals("2")) {
                finish();
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkPhoneStatePermission() {
        // Passing the current field reuses an existing receiver; on the first call it is null, so
        // a DefaultBroadcastReceiver is created. The permission subscription is bound to the
        // DESTROY event, so a result arriving after destruction never reaches checkVersionUpdate.
        registerUpdateReceiver(mBroadcastReceiver, null);

        // 获取权限后开始检查版本更新
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
            .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
            .subscribe(this::checkVersionUpdate);
    }

    @Override
    public void initPresenter() {
        presenter = new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.slidingmenu_frame_center;
    }
}
