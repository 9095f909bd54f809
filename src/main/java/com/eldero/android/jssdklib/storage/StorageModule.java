/*
 * Exposes a key-value store to Weex JavaScript through four bridge methods, each delegating to the
 * shared SpCache singleton and reporting back through an optional callback wrapped by ResultUtil.
 */
package com.eldero.android.jssdklib.storage;

import com.eldero.android.complat.utils.SpCache;
import com.eldero.android.common.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.Map;

public class StorageModule extends WXModule {

    @JSMethod
    public void getAllKeys(JSCallback callback) {
        // Keys are copied into a new list so the callback receives an array of names; an empty
        // store yields an empty list.
        Map map = SpCache.getInstance().getAll();
        success(new ArrayList(map.keySet()),"获取成功",callback);
    }

    @JSMethod
    public void getItem(String key, JSCallback callback) {
        // A missing key comes back as an empty string rather than null.
        String value = SpCache.getInstance().getString(key, "");
        success(value,"取值成功",callback);
    }

    @JSMethod
    public void removeItem(String key, final JSCallback callback) {
        SpCache.getInstance().remove(key);
        success("删除成功",callback);
    }

    @JSMethod
    public void setItem(String key, String value, JSCallback callback) {
        SpCache.getInstance().put(key, value);
        success("保存成功",callback);
    }

    private void success(Object result, String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(result,message));
        }
    }

    private void success(String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(message));
        }
    }

}
