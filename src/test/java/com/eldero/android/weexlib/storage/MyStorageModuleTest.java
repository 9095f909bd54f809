/*
 * Checks that the storage module keeps userInfo encrypted in the Weex storage adapter yet returns
 * it as plain text, and rejects an empty key. The shared callback collects each answer in call
 * order, so results.get(n) is the answer to the n-th call, counting from zero.
 */
package com.eldero.android.weexlib.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyStorageModuleTest {
    private final List<Map<?, ?>> results = new ArrayList<>();
    /**
     * Both callback methods append to results, so answers kept alive are collected the same way as
     * one-shot ones.
     */
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            results.add((Map<?, ?>) data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }
    };

    @Test
    public void userInfoIsStoredEncryptedAndReadBackPlain() throws Exception {
        WXSDKInstance page = new WXSDKInstance(RuntimeEnvironment.getApplication());

        page.callModuleMethod("storage", "setItem", "userInfo", "{\"name\":\"张三\"}", callback);
        page.callModuleMethod("storage", "getItem", "userInfo", callback);
        // Index 1 is the getItem answer, because index 0 belongs to setItem.
        assertEquals("{\"name\":\"张三\"}", results.get(1).get("data"));
        // Reading the adapter directly bypasses the module, so the raw stored value must differ
        // from the plain JSON.
        WXSDKEngine.getIWXStorageAdapter().getItem("userInfo", raw -> assertNotEquals("{\"name\":\"张三\"}", raw.get("data")));

        // An empty key is answered with failed and invalid_param instead of a stored value.
        page.callModuleMethod("storage", "getItem", "", callback);
        assertEquals("failed", results.get(2).get("result"));
        assertEquals("invalid_param", results.get(2).get("data"));
    }
}
