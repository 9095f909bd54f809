/*
 * Checks that DHStorage values outlive the page that wrote them: one WXSDKInstance sets city, and
 * a second, separate instance reads it back through the same callback.
 */
package com.eldero.android.weexlib.storage;

import static org.junit.Assert.assertEquals;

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
public class StorageModuleTest {

    @Test
    public void valueSetByOnePageIsReadByAnother() throws Exception {
        // Answers are appended in call order, so index 0 is the setItem answer and index 1 the
        // getItem answer.
        List<Map<?, ?>> results = new ArrayList<>();
        JSCallback callback = new JSCallback() {
            @Override
            public void invoke(Object data) {
                results.add((Map<?, ?>) data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        };
        new WXSDKInstance(RuntimeEnvironment.getApplication()).callModuleMethod("DHStorage", "setItem", "city", "天津", callback);
        // A new instance over the same application context must see the value the first one wrote.
        new WXSDKInstance(RuntimeEnvironment.getApplication()).callModuleMethod("DHStorage", "getItem", "city", callback);

        assertEquals(Boolean.TRUE, results.get(1).get("result"));
        assertEquals("天津", results.get(1).get("data"));
    }
}
