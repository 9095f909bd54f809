// Stand-in for AMap's location SDK (com.amap.api.location, not served). There is no location source:
// startLocation() reports, on the main thread, what a client without a fix reports — one AMapLocation
// with an error code and no coordinates — through the listener.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION,
                        "no location source"));
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** H5 辅助定位：无定位来源，不向页面注入位置 */
    public void startAssistantLocation(WebView webView) {
    }

    public void stopAssistantLocation() {
    }
}
