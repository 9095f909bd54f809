/*
 * Callback interface for the face engine's readiness, status, results and end. onLastCheck and
 * orientation have defaults, with orientation returning 0, so implementers may leave them out.
 */
package com.elvetia.silent;

import java.util.List;
import java.util.Map;

/**
 * @class FOSSilentListener
 * @purpose 引擎监听类
 * @end
 */
public interface FOSSilentListener {
    void onReady();

    default void onLastCheck() {
    }

    void onFinish(Map<String, Object> map);

    void onEnd();

    default int orientation() {
        return 0;
    }

    void onStatusChanged(Map<String, Object> map);

    void onCollectedImages(List<byte[]> imgList);
}
