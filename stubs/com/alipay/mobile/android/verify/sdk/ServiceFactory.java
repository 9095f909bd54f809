// Stand-in for the Alipay identity-verify SDK's ServiceFactory (not served): the Alipay face service is not
// rebuilt, so every verification ends as cancelled by the user (resultStatus "6001"), as the AuthTask stand-in.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    /** Receives the verification result map ("resultStatus"). */
    public interface Callback {
        void onResponse(Map<String, String> result);
    }

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public void startService(Activity activity, JSONObject params, Callback callback) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        callback.onResponse(result);
    }
}
