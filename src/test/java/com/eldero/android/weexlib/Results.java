package com.eldero.android.weexlib;

import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The page side of a module call: keeps what the module answers (ResultMaps). */
public class Results implements JSCallback {
    public final List<Map<?, ?>> maps = new ArrayList<>();

    @Override
    public void invoke(Object data) {
        maps.add((Map<?, ?>) data);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        invoke(data);
    }

    public Map<?, ?> last() {
        return maps.get(maps.size() - 1);
    }
}
