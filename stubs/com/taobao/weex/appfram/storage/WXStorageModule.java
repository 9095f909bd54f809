// Stand-in for the Weex SDK's built-in "storage" module (not served), working through WXSDKEngine's storage adapter.
package com.taobao.weex.appfram.storage;

import android.text.TextUtils;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class WXStorageModule extends WXModule {
    @JSMethod(uiThread = false)
    public void getItem(String key, JSCallback callback) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        if (TextUtils.isEmpty(key)) {
            StorageResultHandler.handleInvalidParam(callback);
        } else if (adapter == null) {
            StorageResultHandler.handleNoHandlerError(callback);
        } else {
            adapter.getItem(key, data -> answer(callback, data));
        }
    }

    @JSMethod(uiThread = false)
    public void setItem(String key, String value, JSCallback callback) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        if (TextUtils.isEmpty(key) || value == null) {
            StorageResultHandler.handleInvalidParam(callback);
        } else if (adapter == null) {
            StorageResultHandler.handleNoHandlerError(callback);
        } else {
            adapter.setItem(key, value, data -> answer(callback, data));
        }
    }

    @JSMethod(uiThread = false)
    public void removeItem(String key, JSCallback callback) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        if (TextUtils.isEmpty(key)) {
            StorageResultHandler.handleInvalidParam(callback);
        } else if (adapter == null) {
            StorageResultHandler.handleNoHandlerError(callback);
        } else {
            adapter.removeItem(key, data -> answer(callback, data));
        }
    }

    @JSMethod(uiThread = false)
    public void getAllKeys(JSCallback callback) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        if (adapter == null) {
            StorageResultHandler.handleNoHandlerError(callback);
        } else {
            adapter.getAllKeys(data -> answer(callback, data));
        }
    }

    private static void answer(JSCallback callback, Object data) {
        if (callback != null) {
            callback.invoke(data);
        }
    }

    /**
     * Empty in this stub, whereas the Weex SDK's storage module closes its storage adapter when it
     * is destroyed, so here the adapter is left open.
     */
    public void destroy() {
    }
}
