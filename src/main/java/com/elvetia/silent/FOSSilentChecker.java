/*
 * Runs a silent face-liveness check for an Android app and reports each stage to a listener.
 * prepare() validates the license secret and the manifest app credentials, builds the face engine,
 * starts the camera preview as the video source, wires a SilentWorker to both, and then
 * initializes the engine. startWorking() launches detection. The worker calls back from its
 * detection thread, and CallbackHandler forwards those calls to the listener on the main thread.
 * When a run ends without error and checkOffline is off, the first collected frame is uploaded to
 * a verify endpoint and the server reply decides the result; otherwise the local result is
 * delivered directly.
 */
package com.elvetia.silent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elvetia.camera.view.FOSCameraPreview;
import com.elvetia.camera.view.FOSIVideoSource;
import com.elvetia.comm.net.FOSMediaType;
import com.elvetia.comm.net.FOSResponseListener;
import com.elvetia.comm.net.NetProcessor;
import com.elvetia.comm.net.mode.FOSReqEntity;
import com.elvetia.comm.util.FOSAWLogger;
import com.elvetia.comm.util.FOSAppUtil;
import com.elvetia.comm.util.FOSCommons;
import com.elvetia.silent.detection.SilentWorker;
import com.elvetia.silent.engine.FaceEngine;
import com.elvetia.silent.engine.FaceEngineImpl;
import com.elvetia.silent.engine.Image;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FOSSilentChecker {

    private Context context;
    private CallbackHandler callbackHandler;

    private boolean finished;
    /**
     * Caller's map, shared with the engine and the worker; prepare() adds context and
     * LicenseSecret to it, so it must accept put, and an unmodifiable map would throw
     * UnsupportedOperationException.
     */
    private Map<String, Object> config;
    /**
     * Last result from the worker, replaced by onResult; on the verify path it is cleared and
     * refilled in place before being posted, and a map with no "error" key means success.
     */
    private Map<String, Object> result = new HashMap<>();
    private SilentWorker worker;
    private FOSIVideoSource videoSource;
    private FOSCameraPreview preview;
    private String appId, appKey;
    /**
     * Holds the raw bytes of the collected images; sendVerifyRequest reads its first entry.
     */
    private List<byte[]> frames = new ArrayList<>();
    private Map<String, Object> params;
    private Map<String, String> headers;

    private FaceEngine faceEngine;

    /**
     * @param context   上下文
     * @param preview   相机预览容器
     * @param configMap 配置信息
     */
    public FOSSilentChecker(Context context, FOSCameraPreview preview, Map<String, Object> configMap) {
        FOSAWLogger.d("FOSSilentChecker");
        getVersion();
        this.context = context;
        finished = false;
        this.config = configMap;
        params = new HashMap<>();
        headers = new HashMap<>();
        this.preview = preview;
        // The handler holds only a weak reference to this checker, so queued messages are dropped
        // once the checker is collected.
        this.callbackHandler = new CallbackHandler(this);
    }

    /**
     * Returns null on success, otherwise a FOSSilentError: 1002 for a missing context, license
     * secret or manifest entry, and 1014 when engine init fails. Checks run in order and the first
     * failure returns, so nothing is built unless every required value is present.
     */
    public Object prepare() {
        FOSAWLogger.d(" prepare()");

        String LicenseKey = FOSCommons.getString(config, "LicenseSecret", "");

        if (context == null) {
            return new FOSSilentError(1002, "context");
        }

        if (TextUtils.isEmpty(LicenseKey)) {
            return new FOSSilentError(1002, "校验Key未设置");
        }

        appId = FOSAppUtil.getAppMetaDataByKey(context, "ELVETIA_APPID");

        if (TextUtils.isEmpty(appId)) {
            return new FOSSilentError(1002, "请在AndroidManifest.xml中配置FOSAFER_APPID");
        }

        appKey = FOSAppUtil.getAppMetaDataByKey(context, "ELVETIA_APPKEY");
        if (TextUtils.isEmpty(appKey)) {
            return new FOSSilentError(1002, "请在AndroidManifest.xml中配置FOS_APPKEY");
        }
        // The Authorization header built from appId and appKey is sent with every verify request.
        headers.put("Authorization", FOSCommons.getHeader(appId, appKey));

        config.put("context", context);
        config.put("LicenseSecret", LicenseKey);

        // The engine must exist before initializeFaceDetection, because the worker's constructor
        // calls createEngine(), which returns this field; built any later, the worker would hold
        // null and its startWorking would report 1009.
        faceEngine = new FaceEngineImpl(config);

        // initialize face detection processor
        initializeFaceDetection();

        // The preview is already started by this point, so it keeps running even when init fails
        // and 1014 is returned.
        return checkInitResult();
    }

    /**
     * Parses the JSON string from faceEngine.init(). Code 0 gives null; any other code, or no code
     * at all (read as -1), gives 1014 with the reply's msg. A non-JSON reply or any thrown
     * exception gives a plain 1014.
     */
    private Object checkInitResult() {
        try {
            String result = faceEngine.init();
            FOSAWLogger.d("initResult:" + result);
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                return null;
            } else {
                return new FOSSilentError(1014, jsonObject.optString("msg"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            FOSAWLogger.e(e.getMessage());
            return new FOSSilentError(1014);
        }
    }

    private void initializeFaceDetection() {
        FOSAWLogger.d(" initializeFaceDetection() ");

        videoSource = preview;

        videoSource.start();

        // SilentWorker's constructor calls createVideoSource() and createEngine() on this
        // anonymous subclass, and they return the outer fields, so videoSource and faceEngine must
        // be assigned before this line.
        worker = new SilentWorker(config) {

            @Override
            public void onStartWorking() {
                FOSAWLogger.d(" didStartWorking ");

                callbackHandler.notifyReady();
            }

            @Override
            public void onWillStopWorking() {
                FOSAWLogger.d(" willStopWorking ");
                callbackHandler.notifyEnd();
            }

            @Override
            public void onStopWorking() {
                FOSAWLogger.d(" didStopWorking ");


                // The worker calls onResult just before onStopWorking, so result is current here.
                // On success it is an empty map, so error is null and the verify request runs
                // unless checkOffline is true.
                FOSSilentError error = (FOSSilentError) result.get("error");
                if (error != null || FOSCommons.getBoolean(config, "checkOffline", false)) {
                    callbackHandler.notifyFinish(result);
                } else {
                    sendVerifyRequest();
                }
            }


            @Override
            public void onFaceStatus(Map<String, Object> status) {
                FOSAWLogger.d(" onNewFaceStatus ");
                callbackHandler.notifyStatusChanged(status);
            }

            @Override
            public void onCollectedImages(List<Image> images) {
                FOSAWLogger.d(" onCollectImages ");
                // The same list object is cleared, refilled and handed to the listener, so a later
                // collection changes a list the listener may still hold. This callback runs before
                // onStopWorking, so the frames are present for the upload.
                frames.clear();
                for (Image image : images) {
                    frames.add(image.getData());
                }
                callbackHandler.notifyCollectedImages(frames);
            }


            @Override
            public FOSIVideoSource createVideoSource() {
                return videoSource;
            }

            @Override
            public FaceEngine createEngine() {
                return faceEngine;
            }

            @Override
            public void onResult(Map<String, Object> resultMap) {
                FOSAWLogger.d(" onResult ");
                result = resultMap;
            }
        };
    }

    /**
     * params is a field, so each call overwrites the same keys. The lower-cased key is
     * "elvetia_appkey".
     */
    private void sendVerifyRequest() {
        params.put("app_name", appId);
        params.put("ELVETIA_APPKEY".toLowerCase(Locale.ROOT), appKey);
        params.put("image_type", "alive");
        params.put("detect", "True");
        params.put("machine", FOSAppUtil.getMachineId());
        params.put("alivedet", FOSCommons.getString(config, "alivedet", "True"));
        params.put("image_format", "jpg");
        params.put("catalog", "slient");

        // The path is appended with no separator, so a configured server_url must end with a
        // slash: a base ending in "/v3" would give ".../v3alive/verify".
        String url = FOSCommons.getString(config, "server_url", "https://api.auth-service.example/compound_auth/v3/") + "alive/verify";

        List<FOSReqEntity> fileList = new ArrayList<>();
        // Only the first collected frame is uploaded; when no frames were collected, the request
        // carries no file entity.
        if (!frames.isEmpty()) {
            FOSMediaType fosMediaType = FOSMediaType.IMAGE;
            FOSReqEntity imgEntity = new FOSReqEntity(fosMediaType.getName(), fosMediaType.getName(), frames.get(0), fosMediaType.name());
            fileList.add(imgEntity);
        }

        NetProcessor netProcessor = new NetProcessor(url, params, headers, fileList, new FOSResponseListener() {
            @Override
            public void getResult(String resultStr) {
                // An empty reply, non-JSON text, or a code other than "0" replaces the result with
                // DET_FAILED. Code "0" leaves the worker's empty success map as it is. Either way
                // notifyFinish posts the result to the main thread.
                if (TextUtils.isEmpty(resultStr)) {
                    result.clear();
                    result.put("error", new FOSSilentError(FOSSilentError.DET_FAILED));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        String code = jsonObject.optString("code");
                        if (!"0".equals(code)) {
                            result.clear();
                            result.put("error", new FOSSilentError(FOSSilentError.DET_FAILED));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.clear();
                        result.put("error", new FOSSilentError(FOSSilentError.DET_FAILED));
                    }
                }
                callbackHandler.notifyFinish(result);
            }
        });
        netProcessor.startWork();
    }


    /**
     * 启动检测
     */
    public void startWorking() {

        FOSAWLogger.d(" startWorking() ");
        finished = false;

        // worker is null when prepare() was never called or returned before
        // initializeFaceDetection; that case reaches the listener as NOT_PREPARED through onFinish
        // instead of throwing.
        if (worker != null) {
            worker.startWorking();
        } else {
            FOSSilentError error = new FOSSilentError(FOSSilentError.NOT_PREPARED);
            result.clear();
            result.put("error", error);
            callbackHandler.notifyFinish(result);
        }
    }


    /**
     * 设置监听器
     *
     * @param listener FOSSilentListener
     */
    public void setSilentListener(FOSSilentListener listener) {
        if (callbackHandler != null) {
            callbackHandler.setListener(listener);
        } else {
            FOSAWLogger.e("mCallbackHandler is null");
        }
    }

    /**
     * 停止检测
     */
    public void cancel() {
        FOSAWLogger.d(" cancel() ");
        // finished only records that cancel() or finishWorking() was called; it is not set when a
        // run ends on its own.
        this.finished = true;

        if (worker != null) {
            worker.cancel();
        }
    }

    public void finishWorking() {
        // Asks the worker to end the run normally; if no face has been accepted yet, the run ends
        // with DET_FAILED.
        this.finished = true;
        FOSAWLogger.d(" finishWorking() ");
        if (worker != null) {
            worker.finishWorking();
        }
    }

    /**
     * 获取当前版本
     *
     * @return 当前版本字符串
     */
    public String getVersion() {
        // The constructor calls this only to log the version.
        String version = "1.0.0";
        FOSAWLogger.d("getVersion" + " | " + "libVersion:" + version);
        return version;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Bound to the main looper, so each listener callback runs on the main thread, whatever thread
     * posted it. Message codes are 1 ready, 2 status, 3 end, 4 finish and 5 collected images.
     */
    public static class CallbackHandler extends Handler {
        public WeakReference<FOSSilentChecker> checkerRef;
        /**
         * When true, handleMessage drops every message except end (3) and finish (4).
         */
        public boolean paused = false;
        public FOSSilentListener listener;

        public CallbackHandler(FOSSilentChecker checker) {
            super(Looper.getMainLooper());
            this.checkerRef = new WeakReference<>(checker);
        }

        public void notifyReady() {
            Message.obtain(this, 1).sendToTarget();
        }

        public void setListener(FOSSilentListener listener) {
            this.listener = listener;
        }

        public void notifyCollectedImages(List<byte[]> images) {
            Message.obtain(this, 5, images).sendToTarget();
        }


        public void notifyStatusChanged(Map<String, Object> map) {
            Message.obtain(this, 2, map).sendToTarget();
        }

        /**
         * In a normal run the worker posts end, then collected images, then (for errors or offline
         * checks) finish, and the main thread delivers them in that order. On the verify path,
         * finish is posted later from the network reply.
         */
        public void notifyEnd() {
            Message.obtain(this, 3).sendToTarget();
        }

        public void notifyFinish(Map<String, Object> map) {
            Message.obtain(this, 4, map).sendToTarget();
        }


        @Override
        public void handleMessage(Message msg) {

            FOSSilentChecker checker = checkerRef.get();

            boolean discardWhilePaused = paused && msg.what != 3 && msg.what != 4;

            // A message that arrives with no listener set, or after the checker is collected, is
            // dropped and never replayed.
            if (checker != null && !discardWhilePaused) {
                if (listener != null) {

                    switch (msg.what) {
                        case 1:
                            listener.onReady();
                            break;
                        case 2:
                            Map<String, Object> status = (Map<String, Object>) msg.obj;
                            listener.onStatusChanged(status);
                            break;
                        case 3:
                            listener.onEnd();
                            break;
                        case 4:

                            Map<String, Object> result = (Map<String, Object>) msg.obj;
                            listener.onFinish(result);
                            break;
                        case 5:
                            List<byte[]> allFrames = (List<byte[]>) msg.obj;
                            listener.onCollectedImages(allFrames);
                            break;

                    }
                }
            }
        }
    }
}
