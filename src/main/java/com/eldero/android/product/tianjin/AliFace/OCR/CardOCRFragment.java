/*
 * Drives a camera card-recognition screen: it sets the finder frame's tip text and size from the
 * card type and screen shape, returns a recognized result to the calling activity, and closes the
 * screen after a timeout. A java.util.Timer task posts a tick about once a second to a main-thread
 * Handler and then bumps the shared static count, and each tick checks that count against
 * timeoutTime. A manual-entry dialog opened from the hand_writing view pauses this countdown, and
 * cancelling it or entering a malformed number restarts it from zero. Success and timeout both set
 * the same result code on the activity's own intent, the timeout case carrying a null "info"
 * extra.
 */
package com.eldero.android.product.tianjin.AliFace.OCR;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.yj.android.cameraview.FinderView;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;
import app.engine.CardSideType;
import app.ocr.handler.RecognizeOptions;
import app.ocr.handler.IdSideHolder;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class CardOCRFragment extends TjBaseCameraFragment {
    /**
     * 定时器实例
     */
    private Timer mTimer = null;
    /**
     * 定时器执行的任务
     */
    private TimerTask mTimerTask = null;
    /**
     * Created in initView after the timer starts and bound to the main thread's looper, so tick
     * handling and the finish call run on the UI thread.
     */
    private Handler mHandler = null;
    /**
     * 超时时间，计数超过该值后finish
     */
    private int timeoutTime;

    /**
     * 定时器计数
     */
    private static int count = 0;
    /**
     * 是否暂停 扫描
     */
    private final boolean isPause = false;

    /**
     * The only message type the handler acts on; any other what value is ignored.
     */
    private static final int MSG_TIMER_TICK = 0;
    public TextView hand_writing;

    /**
     * Post-increment, so it returns the value before adding one; within this class it is called
     * only from the timer task while the class lock is held.
     */
    public static int incrementCount() {
        return count++;
    }

    /**
     * Checks the typed number with StringUtils.isIdCardFormat. A bad number restarts the countdown
     * from zero, since stopTimer resets count before startTimer builds a new timer, and shows a
     * short toast. A good number opens WebviewCountActivity and leaves the timer stopped, as the
     * dialog already stopped it.
     */
    private void onCardNumberConfirmed(int which, String input, String cardNumberInput) {
        boolean isFormatCorrect = StringUtils.isIdCardFormat(cardNumberInput);
        if (!isFormatCorrect) {
            stopTimer();
            startTimer();
            ToastUtils.showTextShort("\u8eab\u4efd\u8bc1\u683c\u5f0f\u9519\u8bef");
        } else {
            WebviewCountActivity.start(getActivity(), "", "", "", "");
        }
    }

    /**
     * Cancelling resumes the countdown, but from zero rather than from where it was paused.
     */
    private void onCardNumberCancelled(int which, String input, String cardNumberInput) {
        stopTimer();
        startTimer();
    }

    /**
     * The dialog is not cancelable, so the user must press one of the two buttons, and each button
     * decides whether the countdown resumes.
     */
    private void showCardNumberDialog(View v) {
        ConfirmDialog.Builder dialogBuilder = new ConfirmDialog.Builder(getActivity());
        dialogBuilder.setMessage("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7");
        dialogBuilder.setCancelable(false);
        dialogBuilder.addInput();
        dialogBuilder.setPositiveButton(
                "\u786e\u8ba4",
                (which, input, cardNumberInput) ->
                        onCardNumberConfirmed(which, input, cardNumberInput));
        dialogBuilder.setNegativeButton(
                "\u53d6\u6d88",
                (which, input, cardNumberInput) ->
                        onCardNumberCancelled(which, input, cardNumberInput));
        dialogBuilder.create().show();
        // Stops the countdown while the dialog is open, so the timeout cannot finish the screen
        // while the user is typing.
        stopTimer();
    }

    /**
     * 功能:开始定时器
     */
    public final void startTimer() {
        // A new Timer and TimerTask are built only when stopTimer has cleared the previous ones,
        // which is why callers pair stopTimer with startTimer.
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask =
                    new TimerTask() {
                        @Override
                        public void run() {
                            // The tick is posted before the increment, so the Nth tick is checked
                            // against count N-1. With timeoutTime 15, the 17th tick, about 16
                            // seconds in, is the first one where count (16) exceeds it.
                            sendTimerMessage(MSG_TIMER_TICK);  //发送计时消息
                            try {
                                // This sleep sets the real pace: with a 1 ms fixed-delay period,
                                // the next run waits until this one returns, so ticks arrive about
                                // once a second.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            }
                            // The identity check under the class lock stops a task that stopTimer
                            // cancelled mid-sleep from incrementing count after the reset to zero.
                            synchronized (CardOCRFragment.class) {
                                if (mTimerTask == this) {
                                    incrementCount();  //计数加1
                                }
                            }
                        }
                    };
        }

        if (mTimer != null) {
            mTimer.schedule(mTimerTask, 1, 1);
        }
    }

    /**
     * 功能:停止定时器
     */
    public final void stopTimer() {
        // Cancels the timer thread, then clears the task and zeroes count under the same lock the
        // task uses, so a restart always counts from zero; count is static, so the reset affects
        // every instance.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        synchronized (CardOCRFragment.class) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }

            //重置计数
            count = 0;
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initView(View view) {
        super.initView(view);
        // The view is looked up in the hosting activity's layout, not in the fragment's own view;
        // the timeout read next defaults to 15 ticks when the arguments lack TimeoutTime.
        hand_writing = getActivity().findViewById(R.id.hand_writing);
        // 传进来的时间
        timeoutTime = getArguments().getInt("TimeoutTime", 15);
        //启动定时器
        startTimer();

        // The handler is assigned after startTimer, so a tick that arrives before this line is
        // dropped by the null check in sendTimerMessage.
        mHandler =
                new Handler() { // 用于处理定时器消息的Handler
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == MSG_TIMER_TICK) {
                            checkTimeout(CardOCRFragment.this); // 判断是否超时关闭
                        }
                    }
                };

        // 点击手写，弹出对话框手动输入卡号
        hand_writing.setOnClickListener(v -> showCardNumberDialog(v));
    }

    @Override
    public boolean onDecodeFail(RecognizeOptions.RecognizeMode type) {
        // In TAKE mode a failed decode dismisses any showing tip dialog and finishes the activity,
        // returning true; any other mode returns false and leaves the screen open.
        if (type == RecognizeOptions.RecognizeMode.TAKE) {
            if ((this.tipDialog != null) && (this.tipDialog.isShowing())) {
                this.tipDialog.dismiss();
            }
        }

        if (type == RecognizeOptions.RecognizeMode.TAKE) {
            getActivity().finish();
            return true;
        }

        return false;
    }

    @Override
    public boolean onDecodeSuccess(RecognizeOptions.RecognizeMode type, IdSideHolder holder) {
        // 识别成功后   返回给返回值

        if (type == RecognizeOptions.RecognizeMode.TAKE) {
            if ((this.tipDialog != null) && (this.tipDialog.isShowing())) {
                this.tipDialog.dismiss();
            }
        }
        // The recognized holder is stored as the serializable "info" extra on the activity's own
        // launching intent, which is then returned as the result with the configured result code.
        Activity activity = getActivity();
        Intent intent = activity.getIntent();
        Bundle bund = new Bundle();
        bund.putSerializable("info", holder);
        intent.putExtras(bund);

        activity.setResult(engineConfig.getResultCode(), intent);
        activity.finish();
        return true;
    }

    @Override
    public Point getScreenResolution(Context context) {
        // getRealMetrics is called by reflection and reports the full display size, including
        // areas taken by system bars; if the call throws, the trace is printed and the point stays
        // at 0,0.
        Point screenResolution = new Point();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            screenResolution.x = metrics.widthPixels;
            screenResolution.y = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screenResolution;
    }

    /**
     * 设置自定义扫描框提示文字
     */
    @Override
    public FinderView setFinderTipText(FinderView finderView) {
        // 实现提示文字的自定义
        if (this.cardType == CardSideType.TIDLPR) {
            finderView.setTipText("\u5c06\u8f66\u724c\u653e\u5165\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        } else if (this.cardType == CardSideType.TIDBANK) {
            finderView.setTipText("\u5c06\u94f6\u884c\u5361\u653e\u5165\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        } else if (this.cardType == CardSideType.TIDCARD2) {
            finderView.setTipText("\u5c06\u8eab\u4efd\u8bc1\u7f6e\u4e8e\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        } else if (this.cardType == CardSideType.TIDXSZCARD) {
            finderView.setTipText("\u5c06\u884c\u9a76\u8bc1\u653e\u5165\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        } else if (this.cardType == CardSideType.TIDJSZCARD) {
            finderView.setTipText("\u5c06\u9a7e\u9a76\u8bc1\u653e\u5165\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        } else if (this.cardType == CardSideType.TIDTICKET) {
            finderView.setTipText("\u5c06\u706b\u8f66\u7968\u653e\u5165\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        } else if (this.cardType == CardSideType.TIDSSCCARD) {
            finderView.setTipText("\u5c06\u793e\u4fdd\u5361\u653e\u5165\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        } else if (this.cardType == CardSideType.TIDPASSPORT) {
            finderView.setTipText("\u5c06\u62a4\u7167\u653e\u5165\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        } else if (this.cardType == CardSideType.TIDBIZLIC) {
            finderView.setTipText("\u5c06\u8425\u4e1a\u6267\u7167\u653e\u5165\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        } else if (this.cardType == CardSideType.TIDEEPHK) {
            finderView.setTipText("\u5c06\u6e2f\u6fb3\u901a\u884c\u8bc1\u653e\u5165\u6846\u5185\uff0c\u5e76\u5bf9\u9f50\u56db\u5468\u8fb9\u6846");
        }
        // Types not matched above return the finder with its tip text unchanged.
        return finderView;
    }

    /**
     * 设置扫描框相对于屏幕的位置
     */
    @Override
    public FinderView configureFinderRect(FinderView finderView) {

        // Landscape width percent for the finder; only a landscape requested orientation narrows
        // it, and only on wider screens.
        int factor = 66;
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Point metrics = getScreenResolution(getActivity());
            float sizeRatio =
                    (float) Math.max(metrics.x, metrics.y) / (float) Math.min(metrics.x, metrics.y);

            // Example: 2340x1080 gives 2.17, so factor is 50; 2160x1080 gives exactly 2.0, which
            // fails this test, so 60; 1920x1080 gives 1.777, so it stays 66. A 0,0 point makes the
            // ratio NaN, which fails both tests and also keeps 66.
            if (sizeRatio > 2.0f) {
                factor = 50;
            } else if (sizeRatio > 1.78f) {
                factor = 60;
            }
        }

        // TIDLPR uses a fixed 65 percent landscape width and ignores factor; this branch and the
        // next two leave the frame center at whatever the FinderView already holds.
        if (this.cardType == CardSideType.TIDLPR) {
            // 窗口范围
            // 占屏幕宽度比例
            finderView.setRectPortraitWidthPercent(85);
            // 占宽度比例
            finderView.setRectPortraitHeightPercentByWidth(35);

            finderView.setRectLandscapeWidthPercent(65);
            finderView.setRectLandscapeHeightPercentByWidth(35);
        } else if (this.cardType == CardSideType.TIDJSZCARD) {
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(67);
            finderView.setRectLandscapeWidthPercent(factor + 2);
            finderView.setRectLandscapeHeightPercentByWidth(67);
        } else if (this.cardType == CardSideType.TIDXSZCARD) {
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(67);
            finderView.setRectLandscapeWidthPercent(factor + 2);
            finderView.setRectLandscapeHeightPercentByWidth(67);
        } else if (this.cardType == CardSideType.TIDBIZLIC) {
            // The TIDBIZLIC portrait frame is taller than it is wide, at 130 percent of its width,
            // while its landscape frame matches the two branches above.
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(50);
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(130);
            finderView.setRectLandscapeWidthPercent(factor + 2);
            finderView.setRectLandscapeHeightPercentByWidth(67);
        } else {
            // Every other card type gets a frame centred slightly above mid-screen, at 45 percent,
            // with a landscape width of factor, two points narrower than the branches above.
            finderView.setRectCenterXPercent(50);
            finderView.setRectCenterYPercent(45);
            finderView.setRectPortraitWidthPercent(85);
            finderView.setRectPortraitHeightPercentByWidth(63);
            finderView.setRectLandscapeWidthPercent(factor);
            finderView.setRectLandscapeHeightPercentByWidth(63);
        }

        return finderView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here also zeroes count, so time spent in the background does not add to the
        // timeout.
        stopTimer();
    }

    /**
     * 发送定时器消息
     *
     * @param what  消息类型
     */
    public void sendTimerMessage(int what) {
        // Runs on the Timer thread; the message is delivered to handleMessage on the handler's
        // thread.
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, what));
        }
    }

    /**
     * 功能 检查 扫描时间是否超时， 是则关闭页面
     */
    public final void finishIfTimeout() {
        // The test is strictly greater, so count must reach timeoutTime + 1. The result uses the
        // same result code as a success and differs from it only by the null "info" extra.
        if (count > timeoutTime) {
            Activity activity = getActivity();
            Intent intent = activity.getIntent();
            Bundle bund = new Bundle();
            bund.putSerializable("info", null);
            intent.putExtras(bund);
            activity.setResult(engineConfig.getResultCode(), intent);
            activity.finish();
        }
    }

    /**
     * 检查指定页面是否超时
     *
     * @param cardOCRFragment 要检查的页面
     */
    public static void checkTimeout(CardOCRFragment cardOCRFragment) {
        // Static entry point used by the handler; it only delegates to the instance check.
        cardOCRFragment.finishIfTimeout();
    }
}
