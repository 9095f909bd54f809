// Stand-in for Huawei Scan Kit (HMS) RemoteView. There is no camera here: a frame handed to
// onPreviewFrame (what the kit's camera does) is decoded by ZXing through ScanUtil.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    private final Rect boundingBox;
    private final int format;
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightCallback;
    private boolean lightOn;

    RemoteView(Context context, Rect boundingBox, int format) {
        super(context);
        this.boundingBox = boundingBox;
        this.format = format;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        lightCallback = callback;
    }

    /** A camera frame: decoded inside the bounding box when it fits, else whole. */
    public void onPreviewFrame(Bitmap frame) {
        Bitmap area = frame;
        if (boundingBox != null && !boundingBox.isEmpty() && boundingBox.left >= 0 && boundingBox.top >= 0
                && boundingBox.right <= frame.getWidth() && boundingBox.bottom <= frame.getHeight()) {
            area = Bitmap.createBitmap(frame, boundingBox.left, boundingBox.top, boundingBox.width(), boundingBox.height());
        }
        HmsScan[] result = ScanUtil.decode(area, format, false);
        if (result.length == 0 && area != frame) {
            result = ScanUtil.decode(frame, format, false);
        }
        if (result.length > 0 && resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    /**
     * Only flips the flag here; in Scan Kit it also turns the flash on or off.
     */
    public void switchLight() {
        lightOn = !lightOn;
    }

    /**
     * These lifecycle calls do nothing here; Scan Kit's view starts and releases its camera
     * through them.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public static class Builder {
        private Context context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        /**
         * Extra formats are dropped here, while Scan Kit scans for each one given.
         */
        public Builder setFormat(int format, int... formats) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, format);
        }
    }
}
