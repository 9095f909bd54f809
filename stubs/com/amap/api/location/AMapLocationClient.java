// Stand-in for AMap's location SDK (com.amap.api.location, not served). It hands on to the host's location
// service: startLocation() reports, on the main thread, the newest last known location of Android's
// LocationManager (GPS or network provider) as an AMapLocation with error code 0; with none (or no permission),
// what a client without a fix reports — an AMapLocation with an error code and no coordinates.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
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
                Location fix = lastKnownLocation();
                listener.onLocationChanged(fix != null ? new AMapLocation(fix)
                        : new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location source"));
            }
        });
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for it, or no such provider
            }
        }
        return newest;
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
