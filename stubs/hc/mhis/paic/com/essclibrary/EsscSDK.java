// Stand-in for the electronic social security card SDK (hc.mhis.paic.com.essclibrary, not served), a
// third-party sign-in service: it opens nothing and signs nobody in, so the callback is never called.
package hc.mhis.paic.com.essclibrary;

import android.content.Context;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {
    private static final EsscSDK INSTANCE = new EsscSDK();

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public void startSdk(Context context, String url, ESSCCallBack callBack) {
    }
}
