/*
 * Runs on DecodeThread's looper and turns each decode message into a QR decode attempt. The
 * message carries the frame bytes in obj, the width in arg1 and the height in arg2, as
 * CameraManager sends them. The outcome goes to the activity's capture handler as decode_succeeded
 * with the Result, or as decode_failed. A quit message stops the looper and clears running, so
 * nothing more is processed.
 */
package com.eldero.android.product.tianjin.AliFace.qrcode.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.AliFace.qrcode.activity.TjQRWithOCRActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 解码一帧预览：成功发 decode_succeeded（obj 为 Result），否则发 decode_failed
 */
final class DecodeHandler extends Handler {

    private final TjQRWithOCRActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    DecodeHandler(TjQRWithOCRActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        try {
            // 预览帧 NV21 的前 width*height 字节即亮度
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // 本帧没有二维码
        } finally {
            // Calling reset in finally clears the state left by decodeWithState, whether or not
            // the frame decoded.
            reader.reset();
        }
        Handler handler = activity.getCaptureHandler();
        // If the activity returns no capture handler, the result is dropped without sending any
        // message.
        if (handler != null) {
            if (rawResult != null) {
                Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
            } else {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
