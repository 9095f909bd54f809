/*
 * Gives scan feedback. updatePrefs creates and prepares the sound player once, and only when
 * needBeep is set. playBeepSoundAndVibrate plays that sound if it exists and vibrates for 200 ms
 * when needVibration is set, and close releases the player. updatePrefs must run before the first
 * play for any sound to be heard, and after close it can create a new player. All three methods
 * lock this object, so calls from different threads do not interleave.
 */
package com.eldero.android.product.tianjin.AliFace.qrcode.assit;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 扫码成功的提示音和震动
 */
public final class BeepManager {

    private static final long VIBRATE_DURATION = 200L;
    private final Activity activity;
    private final boolean needBeep;
    private final boolean needVibration;
    private app.ocr.camera.util.BeepManager beep;

    public BeepManager(Activity activity, boolean needBeep, boolean needVibration) {
        this.activity = activity;
        this.needBeep = needBeep;
        this.needVibration = needVibration;
    }

    public synchronized void updatePrefs() {
        if (needBeep && beep == null) {
            // 静音或振动模式下 prepare 不准备提示音
            beep = new app.ocr.camera.util.BeepManager(activity);
            beep.prepare();
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (beep != null) {
            beep.playBeep();
        }
        if (needVibration) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    public synchronized void close() {
        if (beep != null) {
            beep.release();
            beep = null;
        }
    }
}
