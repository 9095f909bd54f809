// Stand-in for Umeng push's PushAgent (not served): no push service; alias calls report failure,
// enable/disable only record the user's choice and succeed.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public interface AliasCallback {
        void onMessage(boolean isSuccess, String message);
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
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
