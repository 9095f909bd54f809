/*
 * Runs a full-screen ID-card scanning screen with a countdown that ends the host activity if
 * nothing is recognised in time. initView builds the camera view and three overlay controls, and
 * the lifecycle methods start and stop the camera. The ScanCallback methods put the outcome into
 * the activity result and finish it. initData starts a Timer thread that posts a tick to a
 * main-thread Handler about once a second and then raises a static counter. Each tick compares
 * that counter with the timeout. stopTimer resets the counter, which is how the handwriting button
 * and onStop stop the countdown.
 */
package com.eldero.android.product.tianjin.AliFace.OCR;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;
import com.kernal.passportreader.sdk.utils.CardScreenUtil;
import com.kernal.passportreader.sdk.view.ScanCardsView;

import app.util.DensityUtils;

import scan.core.result.IdCardResult;
import scan.core.callback.ScanCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment registers itself with the scan view as the scan callback and as the click listener
 * for all three overlay controls.
 */
public class KSOCRFragment extends BaseFragment implements ScanCallback, View.OnClickListener {
    private Activity activity;
    public RelativeLayout relativeLayout;
    public ScanCardsView scanICamera;
    public ImageButton imageButton_flash;
    public ImageButton imageButton_spot_dection;

    public RelativeLayout.LayoutParams imageButton_flash_params;
    public RelativeLayout.LayoutParams imageButton_spot_dection_params;
    public RelativeLayout.LayoutParams hand_writing_params;

    private boolean isOpenFlash = false;
    private boolean isOpendetectLightspot = false;//探测光斑

    private int width;
    private int height;

    private static final int MSG_TIMER_TICK = 0;   //定时器消息
    private final boolean isPause = false;

    /**
     * Counted in timer ticks, about one per second; read from the arguments with a default of 15.
     */
    private int timeoutTime;   //超时时间设置
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = null;
    private String idCardUrl = "";    //手写时的跳转链接地址
    /**
     * Every result path (success, scan error, auth error and timeout) returns this code and the
     * caller tells them apart by their extras.
     */
    private static final int RESULT_CODE = 601;//返回结果 唯一标识
    private static final int CANCEL_CODE = 602;//返回结果 唯一标识

    @Override
    public int getLayoutId() {
        return R.layout.activity_idcardscan;
    }

    /**
     * Static, so one counter is shared by every instance; it is written only under the class
     * monitor, either via incrementCount or the synchronized blocks in startTimer and stopTimer.
     */
    private static volatile int count;

    /**
     * Static synchronized, so it locks the same KSOCRFragment.class monitor the timer task already
     * holds, which is legal because Java monitors are reentrant; it returns the value before the
     * increment.
     */
    public static synchronized int incrementCount() {
        return count++;
    }

    public static void checkTimeoutOf(KSOCRFragment fragment) {
        fragment.finishIfTimeout();
    }


    @Override
    @SuppressLint("HandlerLeak")
    public void initData() {
        Bundle bundle = getArguments();
        // getArguments() must not be null here; a missing key falls back to 15 ticks and a missing
        // URL to an empty string.
        timeoutTime = bundle.getInt("TimeoutTime", 15);
        idCardUrl = bundle.getString("idCardUrl","");
        startTimer();
        // startTimer runs before this assignment, so a tick posted while mHandler is still null is
        // dropped by the null check in sendHandlerMessage.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case KSOCRFragment.MSG_TIMER_TICK:
                        checkTimeoutOf(KSOCRFragment.this);
                        break;
                }
            }
        };
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        activity = getActivity();
        setFullScreen();
        // Screen height drives every overlay size below; with a height of 1920 px the flash button
        // is 96 px square with a 57 px bottom margin.
        width = CardScreenUtil.getScreenResolution(activity).x;
        height = CardScreenUtil.getScreenResolution(activity).y;
        relativeLayout = (RelativeLayout) activity.findViewById(R.id.camera_layout);
        scanICamera = new ScanCardsView(activity);
        imageButton_flash = new ImageButton(activity);
        imageButton_flash.setBackground(getResources().getDrawable(R.mipmap.flash_off));
        imageButton_flash_params = new RelativeLayout.LayoutParams((int) (height * 0.05), (int) (height * 0.05));
        imageButton_flash_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.camera_layout);
        imageButton_flash_params.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.camera_layout);
        imageButton_flash_params.bottomMargin = (int) (height * 0.03);
        imageButton_spot_dection = new ImageButton(activity);
        imageButton_spot_dection.setBackgroundResource(R.mipmap.spot_dection_off);
        // At 1920 px high this button is 153 px square with 38 px left and bottom margins, pinned
        // bottom-left.
        imageButton_spot_dection_params = new RelativeLayout.LayoutParams((int) (height * 0.08), (int) (height * 0.08));
        imageButton_spot_dection_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.camera_layout);
        imageButton_spot_dection_params.leftMargin = (int) (height * 0.02);
        imageButton_spot_dection_params.bottomMargin = (int) (height * 0.02);

        hand_writing = new TextView(activity);
        // At 1920 px high the label is 192 by 153 px, pinned bottom-right with 19 px margins.
        hand_writing_params = new RelativeLayout.LayoutParams((int) (height * 0.1), (int) (height * 0.08));
        hand_writing.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.orc_sxsr), null, null, null);
        hand_writing.setText("手写");
        hand_writing.setTextSize(16);
        hand_writing.setGravity(Gravity.CENTER_VERTICAL);
        hand_writing.setTextColor(ContextCompat.getColor(activity, R.color.white));
        hand_writing.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5));
        hand_writing.setCompoundDrawablePadding(DensityUtils.dp2px(3));
        hand_writing_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.camera_layout);
        hand_writing_params.addRule(RelativeLayout.ALIGN_PARENT_END, R.id.camera_layout);
        hand_writing_params.rightMargin = (int) (height * 0.01);
        hand_writing_params.bottomMargin = (int) (height * 0.01);
        //照相界面
        relativeLayout.addView(scanICamera, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        //闪光灯
        relativeLayout.addView(imageButton_flash, imageButton_flash_params);
        relativeLayout.addView(imageButton_spot_dection, imageButton_spot_dection_params);
        relativeLayout.addView(hand_writing, hand_writing_params);

        imageButton_flash.setOnClickListener(this);
        imageButton_spot_dection.setOnClickListener(this);
        hand_writing.setOnClickListener(this);
    }

    public TextView hand_writing;

    // 设置全屏
    public void setFullScreen() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // API levels strictly between 11 and 19 get the plain fullscreen flag, 19 and above get
        // immersive flags plus a translucent navigation bar, and 11 or lower is left unchanged.
        if (currentapiVersion > Build.VERSION_CODES.HONEYCOMB && currentapiVersion < Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public final void finishIfTimeout() {
        // The count is checked before the task increments it, so with the default 15 the tick that
        // sees 16 finishes the screen, roughly 16 to 17 seconds after the start.
        if (count > timeoutTime) {//超过指定时间，则结束当前Activity
            Activity act = getActivity();
            // This reuses the activity's launching intent rather than a new one, so the original
            // extras travel back with a null resultMessage.
            Intent mintent = act.getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("resultMessage", null);
            mintent.putExtra("resultbundle", bundle);
            act.setResult(RESULT_CODE, mintent);
            act.finish();
        }
    }

    /**
     * Called from the Timer thread; Message.obtain targets mHandler, so handleMessage and the
     * timeout check run on the thread that created the handler.
     */
    public void sendHandlerMessage(int what) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, what));
        }
    }

    /**
     * Existing timer and task objects are reused, so a repeated call schedules the same task again
     * only when stopTimer has not nulled them.
     */
    public final void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            // Each run first posts a tick, then sleeps a second, then counts, so the check always
            // sees the value from the previous run.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    sendHandlerMessage(KSOCRFragment.MSG_TIMER_TICK);
                    try {
                        // Timer runs its tasks on one thread, so with a 1 ms period this sleep
                        // sets the real pace at about one run per second.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    synchronized (KSOCRFragment.class) {
                        // After stopTimer nulls mTimerTask, a run that was already asleep sees a
                        // different reference and skips the increment, so a reset is not undone.
                        if (mTimerTask == this) {
                            incrementCount();
                        }
                    }
                }
            };
        }

        if (mTimer != null) {
            // The 1 ms delay and period only queue the next run right after the previous one ends;
            // the sleep sets the actual rate.
            mTimer.schedule(mTimerTask, (long) 1, (long) 1);
        }
    }

    /**
     * A cancelled Timer cannot be reused, so both objects are nulled to let startTimer build fresh
     * ones.
     */
    public final void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Resetting the shared counter means the next startTimer begins a full timeout window
        // again.
        synchronized (KSOCRFragment.class) {
            count = 0;
        }
    }

    @Override
    public void authOCRIdCardError(String s) {
        // A fresh intent carries only the error text and no resultbundle.
        Intent intent = new Intent();
        intent.putExtra("error", s);
        activity.setResult(RESULT_CODE, intent);
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        // Each control flips its own flag, sends the new state to the scan view and swaps its
        // icon.
        if (v == imageButton_flash) {
            if (isOpenFlash) {//已经打开，点击关闭
                isOpenFlash = false;
                this.scanICamera.managerFlashLight(isOpenFlash);
                imageButton_flash.setBackgroundResource(R.mipmap.flash_off);
            } else {
                isOpenFlash = true;
                this.scanICamera.managerFlashLight(isOpenFlash);
                imageButton_flash.setBackgroundResource(R.mipmap.flash_on);
            }
        } else if (v == imageButton_spot_dection) {
            if (isOpendetectLightspot) {
                Toast.makeText(activity, getString(R.string.closeddetectLightspot), Toast.LENGTH_SHORT).show();
                isOpendetectLightspot = false;
                imageButton_spot_dection.setBackgroundResource(R.mipmap.spot_dection_off);
                scanICamera.managerSpotDection(isOpendetectLightspot);
            } else {
                Toast.makeText(activity, getString(R.string.opendetectLightspot), Toast.LENGTH_SHORT).show();
                isOpendetectLightspot = true;
                imageButton_spot_dection.setBackgroundResource(R.mipmap.spot_dection_on);
                scanICamera.managerSpotDection(isOpendetectLightspot);
            }
        } else if (v == hand_writing) {
            // The timer is stopped before leaving, so the countdown cannot finish this activity
            // while the handwriting page is open.
            stopTimer();
            NewWebviewCountActivity.startSimple(activity, idCardUrl, "", "", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Native scan resources are released here, after the camera was already stopped in
        // onPause.
        scanICamera.destroyService();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is stopped on every pause and restarted in onResume, so returning from the
        // handwriting page reopens it.
        scanICamera.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is registered before the camera starts so the first recognition result has
        // a receiver.
        scanICamera.setIScan(this);
        scanICamera.startCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here also resets the counter, so each time the fragment becomes visible again
        // it starts from zero if the timer is restarted.
        stopTimer();//停止定时器
    }

    @Override
    public void openCameraError(String s) {
        Log.i("string", "失败的信息" + s);
    }

    @Override
    public void scanOCRIdCardError(String s, String[] strings) {
        Intent intent = new Intent();
        intent.putExtra("error", s);
        // Only the first path is returned, so strings must hold at least one element or this
        // throws ArrayIndexOutOfBoundsException.
        intent.putExtra("strpicpath", strings[0]);
        activity.setResult(RESULT_CODE, intent);

        activity.finish();
    }

    @Override
    public void scanOCRIdCardSuccess(IdCardResult result, String[] strings) {
        // A 200 ms vibration tells the user recognition succeeded before the screen closes.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);//震动200毫秒
        Intent mintent = new Intent();
        Bundle bundle = new Bundle();
        // The result object and every image path go into one bundle under resultbundle, the same
        // key the timeout path uses with a null result.
        bundle.putSerializable("resultMessage", result);
        bundle.putStringArray("picpath", strings);
        mintent.putExtra("resultbundle", bundle);
        activity.setResult(RESULT_CODE, mintent);
        activity.finish();
    }

}
