// Stand-in for Umeng push's PushAgent (not served): no push service; registering and alias calls report
// failure, enable/disable only record the user's choice and succeed. It keeps the notification click handler,
// which a clicked message is handed to.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    public interface AliasCallback {
        void onMessage(boolean isSuccess, String message);
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public void deleteAlias(String alias, String type, AliasCallback callback) {
        if (callback != null) {
            callback.onMessage(false, "push service not available");
        }
    }

    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }
}
