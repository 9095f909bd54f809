// Stand-in for the Weex SDK (not served): the storage module's error answers.
package com.taobao.weex.appfram.storage;

import com.taobao.weex.bridge.JSCallback;

public class StorageResultHandler {
    public static void handleInvalidParam(JSCallback callback) {
        if (callback != null) {
            callback.invoke(DefaultWXStorage.result(false, "invalid_param"));
        }
    }

    public static void handleNoHandlerError(JSCallback callback) {
        if (callback != null) {
            callback.invoke(DefaultWXStorage.result(false, "no_handler"));
        }
    }
}
