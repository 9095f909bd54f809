/*
 * Creates the decoding thread. The constructor limits ZXing to QR codes and passes the
 * result-point callback as a hint. run prepares a looper, builds a DecodeHandler on it and then
 * loops, and getHandler hands that handler to other threads.
 */
package com.eldero.android.product.tianjin.AliFace.qrcode.decode;

import android.os.Handler;
import android.os.Looper;

import com.eldero.android.product.tianjin.AliFace.qrcode.activity.TjQRWithOCRActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的 Looper 上用 ZXing 解码预览帧
 */
public final class DecodeThread extends Thread {

    private final TjQRWithOCRActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(TjQRWithOCRActivity activity, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            // Waits until run has created the handler; the latch also makes the handler write
            // visible to this thread. Called before start(), it waits forever; if the waiting
            // thread is interrupted, it returns the field as it stands, which may be null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
