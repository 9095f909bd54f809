/*
 * Static wrapper around the native face-detection library. The library loads once at class load,
 * and the outcome is kept in libraryLoaded instead of being thrown, so initEngine can report a
 * load failure as a JSON error string. initEngine validates its params map and calls either the
 * detector or the recognizer native init, depending on EngineConfig.useDetector. It then marks the
 * engine initialized. The other public methods forward to native code, and the synchronized ones
 * share the class lock.
 */
package com.elvetia.silent.engine;

import android.content.Context;
import android.text.TextUtils;

import com.elvetia.comm.util.FOSAWLogger;
import com.elvetia.comm.util.FOSCommons;
import com.elvetia.silent.FOSSilentKeys;
import com.elvetia.silent.config.EngineConfig;

import java.util.List;
import java.util.Map;

/**
 * @class FOSSilentEngine
 * @purpose 引擎封装类
 * @end
 */
public class FOSSilentEngine {
    private static boolean libraryLoaded = false;
    private static boolean initialized = false;

    static {
        try {
            System.loadLibrary("elvetia_silent");
            libraryLoaded = true;
        } catch (Throwable e) {
            libraryLoaded = false;
            FOSAWLogger.d("loadLibrary failed" + e.getMessage());
        }
    }

    public static synchronized String initEngine(Map<String, Object> params) {
        FOSAWLogger.d("FOSSilentEngine init" + initialized);
        if (initialized) {
            FOSAWLogger.d("FOSSilentEngine init, pass");
        }

        if (!libraryLoaded) {
            return "{\"code\":20013,\"msg\":\"动态库加载失败\"}";
        }
        String licenseSecret = FOSCommons.getString(params, FOSSilentKeys.SECRET_KEY, "");
        // The context must be stored under the literal key "context". A value of another type
        // fails this cast with ClassCastException.
        Context context = (Context) params.get("context");
        // An empty secret or a missing context returns the 10013 JSON error without calling native
        // code.
        if (TextUtils.isEmpty(licenseSecret) || context == null) {
            return "{\"code\":10013,\"msg\":\"校验Key未设置\"}";
        }
        // The JSON from native init is returned unchanged, and initialized becomes true whatever
        // that response says.
        String initResponse = EngineConfig.useDetector ? initDetector(context, licenseSecret) : init(context, licenseSecret);
        FOSAWLogger.d("initNativeEngine result:" + initResponse);
        String detVersion = getVersionNum();
        FOSAWLogger.d(" detVersion:" + detVersion);
        initialized = true;
        return initResponse;
    }


    public static synchronized int applyFacePercent(float min, float max) {
        FOSAWLogger.d("setFacePercent minFacePercent:" + min + ",maxFacePercent:" + max);
        return setFacePercent(min, max);
    }

    /**
     * Takes a FaceInfo supplied by the caller, together with its preallocated arrays.
     */
    public static native int imageDetect(int dataType, int orient, byte[] input, int mirroWidth, FaceInfo faceInfo);



    /**
     * Forwards the maximum image count and the wait time straight to the native collector.
     */
    public static synchronized List<Image> collectImages(int maxImageCount, long waitTime) {
        return getCollectedImages(maxImageCount, waitTime);
    }



    /**
     * Detector初始化
     */
    private static synchronized native String initDetector(Context context, String secret);


    /**
     * 识别器初始化
     */
    private static synchronized native String init(Context context, String secret);

    /**
     * 设置人脸百分比范围
     */
    private static synchronized native int setFacePercent(float min, float max);

    /**
     * Detector版本号
     *
     * @return String
     */
    private static synchronized native String getVersionNum();




    /**
     * 收集图片数据
     *
     * @return 返回List图片数据
     */
    public static native List<Image> getCollectedImages(int maxImageCount, long lastWaitTime);

    public static native int releaseDetector();

}
