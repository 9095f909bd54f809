/*
 * Runs the fallback screen shown when the channel list cannot be loaded normally. It shows device
 * and network details, a download speed refreshed from a background Timer, and two buttons, "刷新"
 * and "进入精简版", that stay locked by 3-second and 6-second countdowns. Refresh asks
 * EmergencyPresenter to reload channels, and the presenter answers through onLoadSuccess,
 * onLoadError or showLimit. The outcome reaches the caller through setResult: RESULT_OK means
 * enter the reduced version, and RESULT_CANCELED with "showChannelsList" means the channels
 * loaded. The Timer thread never touches views and passes formatted speed text to mHandler
 * instead.
 */
package com.eldero.android.product.component.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.android.product.databinding.ActivityEmergencyBinding;
import com.eldero.android.complat.base.BaseComplatActivity;
import com.eldero.android.product.utils.DeviceInfoModel;
import com.eldero.android.product.widget.dialog.TjLimitingDialog;
import com.eldero.android.product.widget.dialog.TjNetworkDialog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.NetworkUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

public class EmergencyActivity extends BaseComplatActivity<EmergencyPresenter, ActivityEmergencyBinding>
        implements ChannelContract.EmergencyView {

    /**
     * Package name checked with AppUtils.isAppInstalled before the health-code URI is opened, so
     * the intent is only fired when that app is present.
     */
    private static final String ALIPAY_NAME = "com.eg.android.AlipayGphone";

    /**
     * Set in initData before the timer is scheduled, so the first timer run already sees the real
     * uid.
     */
    private int uid;
    /**
     * The task runs on the Timer's own background thread; onDestroy cancels the timer, and a
     * cancelled Timer cannot be scheduled again.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            refreshNetworkSpeed(uid);
        }
    };

    /**
     * Static, so this sampling baseline is shared by every instance; initData resets it and each
     * refreshNetworkSpeed call moves it forward.
     */
    public static long lastTotalRxBytes = 0;
    public static long lastTimeStamp = 0;

    private MyRefreshCountInEmergency myRefreshCount;
    private MyEnterCountInEmergency myEnterCount;

    /**
     * Built on the thread that creates the activity, the main thread, so speed text posted from
     * the Timer thread is applied to the TextView there.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // 100 is the what value set in refreshNetworkSpeed; other messages are ignored.
            if (message.what == 100) {
                String text = (String) message.obj;

                if (binding.mobileSpeedTv != null)
                    binding.mobileSpeedTv.setText("网络速度：" + text);

            }

            // Returning false lets the Handler's own handleMessage run too; it does nothing here.
            return false;
        }
    });

    /**
     * Shows the seconds left on the refresh button and keeps it unclickable until the countdown
     * ends. The activity is held weakly so pending ticks do not keep a destroyed screen alive, and
     * each callback checks that it is still there.
     */
    public static class MyRefreshCountInEmergency extends CountDownTimer {
        private final WeakReference<EmergencyActivity> mActivity;

        public MyRefreshCountInEmergency(long millisInFuture, long countDownInterval, EmergencyActivity activity) {
            super(millisInFuture, countDownInterval);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            // Only onFinish makes the button clickable again; cancel() skips this, so a cancelled
            // countdown leaves the button locked.
            if (mActivity.get() != null) {
                mActivity.get().binding.btnRefresh.setText("刷新");
                mActivity.get().binding.btnRefresh.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mActivity.get() != null) {
                // Tick values usually fall slightly below whole seconds, so the formula rounds up:
                // 2990 ms gives 2990/1000+1 = 3 and 1990 ms gives 2. An exact 3000 would otherwise
                // show 4, so it is handled separately.
                if (millisUntilFinished == 3000) {
                    mActivity.get().binding.btnRefresh.setText("刷新（3秒）");
                } else {
                    mActivity.get().binding.btnRefresh.setText("刷新（" + (millisUntilFinished / 1000 + 1) + "秒）");
                }
                mActivity.get().binding.btnRefresh.setClickable(false);
            }
        }
    }

    /**
     * Same pattern as the refresh countdown, applied to the enter button over 6 seconds.
     */
    public static class MyEnterCountInEmergency extends CountDownTimer {
        private final WeakReference<EmergencyActivity> mActivity;

        public MyEnterCountInEmergency(long millisInFuture, long countDownInterval, EmergencyActivity activity) {
            super(millisInFuture, countDownInterval);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            if (mActivity.get() != null) {
                mActivity.get().binding.btnEnter.setText("进入精简版");
                mActivity.get().binding.btnEnter.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mActivity.get() != null) {
                // Exact 6000 would give 7 through the formula below, so it is pinned to 6.
                if (millisUntilFinished == 6000) {
                    mActivity.get().binding.btnEnter.setText("进入精简版（6秒）");
                } else {
                    mActivity.get().binding.btnEnter.setText("进入精简版（" + (millisUntilFinished / 1000 + 1) + "秒）");
                }
                mActivity.get().binding.btnEnter.setClickable(false);
            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new EmergencyPresenter();
    }

    @Override
    public ActivityEmergencyBinding createBinding(LayoutInflater inflater) {
        return ActivityEmergencyBinding.inflate(inflater);
    }

    @Override
    public void initData() {

        // Both countdowns start together with 1-second ticks, so refresh unlocks after 3 seconds
        // and enter after 6.
        myRefreshCount = new MyRefreshCountInEmergency(3 * 1000, 1000, this);
        myEnterCount = new MyEnterCountInEmergency(6 * 1000, 1000, this);

        myRefreshCount.start();
        myEnterCount.start();

        uid = DeviceInfoModel.getInstance().getAppUid();
        // Baseline taken before scheduling, so the first speed sample covers the time since this
        // point.
        lastTotalRxBytes = getRxBytesKb(uid);
        lastTimeStamp = System.currentTimeMillis();

        // First sample after 1 second, then every 2 seconds until onDestroy cancels the timer.
        timer.schedule(task, 1000, 2000);

        // Without the phone-state permission, mobileInfoTv keeps whatever text the layout gives
        // it.
        if (DeviceInfoModel.getInstance().hasPhoneStatePermission(this)) {
            String phoneModel = DeviceInfoModel.getInstance().getPhoneModel();
            String systemInfo = DeviceInfoModel.getInstance().getOsVersion();
            String operatorName = DeviceInfoModel.getInstance().getSimOperatorName();
            // An operator name containing "未知" is dropped, so the line shows only the network
            // type. The status part is fixed to "差" in both branches.
            if (operatorName.contains("未知")) {
                operatorName = "";
            }
            String networkType = DeviceInfoModel.getInstance().getNetworkType(this);
            if (StringUtils.isEmpty(operatorName)) {
                binding.mobileInfoTv.setText("手机机型：" + phoneModel + "\n" + "系统版本：" + systemInfo + "\n" + "网络类型：" + networkType + "\n" + "网络状态：差");
            } else {
                binding.mobileInfoTv.setText("手机机型：" + phoneModel + "\n" + "系统版本：" + systemInfo + "\n" + "网络类型：" + operatorName + " " + networkType + "\n" + "网络状态：差");
            }

        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#3b64ee"), false);
        binding.tvTipsContent1.setText("首先请检查网络，确保手机可以正常连接互联网；");
        binding.tvTipsContent2.setText("在确保网络正常的情况下，您可以点击“刷新”按钮或进入“精简版”，办理紧急业务；");
        binding.tvNotes.setText("注：精简版当前仅提供健康码业务办理功能。");

        binding.btnRefresh.setOnClickListener(this::onRefreshClick);
        binding.btnEnter.setOnClickListener(this::onEnterClick);

    }

    private void onRefreshClick(View view) {
        if (NetworkUtils.isConnected()) {

            // Cancelling skips onFinish, so the enter button stays locked with its last countdown
            // text while loading; onLoadError restarts it.
            if (myEnterCount != null) {
                myEnterCount.cancel();
            }
            binding.statusView.showLoading();
            presenter.loadFirstChannels(true);
        } else {
            // Places the no-network dialog relative to the button: its window y is converted with
            // DensityUtils.px2dp and moved up by 120.
            int[] location = new int[2];
            binding.btnRefresh.getLocationInWindow(location);
            int y = location[1];
            float dialogY = DensityUtils.px2dp(y) - 120;
            TjNetworkDialog dialog = new TjNetworkDialog.Builder(this, dialogY)
                    .setMessage("请检查网络是否正常！").createDefault();
            dialog.show();
        }
    }

    private void onEnterClick(View view) {

        if (NetworkUtils.isConnected()) {
            // RESULT_OK tells the caller to enter the reduced version; compare onLoadSuccess,
            // which uses RESULT_CANCELED with an extra.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            int[] location = new int[2];
            binding.btnEnter.getLocationInWindow(location);
            int y = location[1];
            float dialogY = DensityUtils.px2dp(y) - 120;
            TjNetworkDialog dialog = new TjNetworkDialog.Builder(this, dialogY)
                    .setMessage("请检查网络是否正常！").createDefault();
            dialog.show();
        }


    }

    /**
     * Negative button of the limit dialog; only the install check decides between opening the
     * other app and showing a toast.
     */
    private void onAlipayHealthCodeClick(int which, String content, TjLimitingDialog dialog) {
        if (AppUtils.isAppInstalled(ALIPAY_NAME)) {
            openAlipayHealthCode();
        } else {
            ToastUtils.showToast("未安装支付宝应用");
        }
    }

    /**
     * Positive button of the limit dialog: retries the same load that the refresh button starts.
     */
    private void onRefreshDialogClick(int which, String content) {
        binding.statusView.showLoading();
        presenter.loadFirstChannels(true);
    }

    public void initTitle() {

    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EmergencyActivity.class);
        // 7777 is the request code the calling activity receives with this screen's result.
        activity.startActivityForResult(intent, 7777);
    }

    @Override
    public void showLimit() {
        binding.statusView.hideLoading();
        // Shown when the presenter reports code 40008; loading is hidden first so the dialog is
        // not covered.
        new TjLimitingDialog.Builder(this)
                .setMessage("当前系统访问人数较多，请耐心等待！")
                .setNegativeButton("支付宝健康码", this::onAlipayHealthCodeClick)
                .setPositiveButton("刷新", this::onRefreshDialogClick)
                .create(false).show();
    }

    @Override
    public void onLoadSuccess(List<ChannelBean> channelBeanList, boolean refresh) {
        binding.statusView.hideLoading();
        Intent intent = new Intent();
        intent.putExtra("showChannelsList", true);
        // The extra "showChannelsList" = true is what separates this outcome from the enter
        // button's RESULT_OK; the fresh list is already in the channel cache.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onLoadError() {
        // Cancel then start makes both countdowns run again from their full 3 and 6 seconds, even
        // if one was still running or had been cancelled by onRefreshClick.
        binding.statusView.hideLoading();
        if (myRefreshCount != null)
            myRefreshCount.cancel();
        if (myEnterCount != null)
            myEnterCount.cancel();
        myRefreshCount.start();
        myEnterCount.start();
    }

    @Override
    public void onDestroy() {
        // Stops the countdowns and the Timer so no further callbacks or samples run after the
        // screen is gone.
        super.onDestroy();
        if (myRefreshCount != null)
            myRefreshCount.cancel();
        if (myEnterCount != null)
            myEnterCount.cancel();
        if (timer != null)
            timer.cancel();
    }

    /**
     * Runs on the Timer thread. Example: 300 KB more than last time over 2000 ms gives
     * 300*1000/2000 = 150, shown as "150kb/s". It then stores the new baseline for the next run.
     */
    public void refreshNetworkSpeed(int uid) {
        long totalRxBytes = getRxBytesKb(uid);
        long nowTimeStamp = System.currentTimeMillis();

        // received KB per second since the previous sample
        long speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = totalRxBytes;

        // The text is passed to mHandler instead of setting the view here, because this method
        // runs off the main thread.
        Message msg = mHandler.obtainMessage();
        msg.what = 100;
        msg.obj = formatSpeed((int) speed);
        mHandler.sendMessage(msg);
    }

    public long getRxBytesKb(int uid) {
        // Returns the device-wide received total in KB, using integer division, or 0 when per-uid
        // traffic counting is unsupported.
        return (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    public String formatSpeed(int speedKb) {
        String speedText = "";
        // The test is strict, so exactly 1024 is shown as "1024kb/s".
        if (speedKb > 1024) {
            // The decimal digit is the remainder in tenths of a MB: 1536 gives "1.5m/s" and 1100
            // gives "1.0m/s".
            speedText = (speedKb / 1024) + "." + (speedKb - (speedKb / 1024) * 1024) * 10 / 1024 + "m/s";
        } else {
            speedText = speedKb + "kb/s";
        }
        return speedText;
    }

    /**
     * Opens the fixed health-code URI with ACTION_VIEW; only reached from onAlipayHealthCodeClick
     * after the install check.
     */
    public final void openAlipayHealthCode() {
        Uri uri = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode("https://render.alipay.com/p/c/tianjin-jkm/report.html?orgCode=120000-91330106MA27Y4U47R-p0000&type=twocode&needRequestCodeDetail=YES&from=offline&showChooseCity=YES&__webview_options__="));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
