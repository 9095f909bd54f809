/*
 * Runs on-device speech recognition for the page: one action opens a session, and two others stop
 * it, either keeping or discarding the recognized text. Opening goes through initEngine on the UI
 * thread, then the RECORD_AUDIO permission result, then startRecognition. startRecognition creates
 * the recorder and initializes the NativeNui engine before starting a dialog on a background
 * handler thread. From then on the engine drives the plugin through its callbacks. It pulls audio
 * in onNuiNeedAudioData, switches the recorder in onNuiAudioStateChanged, and reports start, error
 * and final text in onNuiEventCallback, which answers through openCallback and closeCallback.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.Manifest;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;

import app.util.ToastUtils;
import app.util.StringUtils;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * @describe 阿里语音识别插件
 */
public class AliSpeakPlugin extends CordovaPlugin implements INativeNuiCallback {

    public static final int SAMPLE_RATE = 16000;
    /**
     * Bytes in one 20 ms frame of 16-bit mono audio: 20 × 2 bytes × 1 channel × 16000 / 1000 =
     * 640. The recorder buffer holds four frames, 2560 bytes.
     */
    public static final int WAVE_FRAM_SIZE = 20 * 2 * 1 * SAMPLE_RATE / 1000;

    private AudioRecord mAudioRecorder;
    /**
     * openCallback answers the create action with started or failed, and closeCallback answers
     * stop or cancel with the recognized text. Both are kept in fields because the replies arrive
     * later from engine callbacks.
     */
    private CallbackContext openCallback;
    private CallbackContext closeCallback;
    /**
     * Engine start and stop calls are posted to this handler so they run on the background thread
     * rather than the UI thread.
     */
    private Handler mHandler;
    private HandlerThread mHanderThread;
    private String result = "";
    private int duration = 0;
    /**
     * Set by the stop or cancel action before stopDialog and read when the final result arrives;
     * it decides whether the text or a cancel notice is returned.
     */
    private boolean isCancel = false;
    private Disposable tpDisposable;

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws org.json.JSONException {
        if ("createNuiToAutomaticSpeechRecognition".equals(action)) {
            this.openCallback = callbackContext;
            // Initialization runs on the UI thread, and the reply comes later through
            // openCallback.
            cordova.getActivity().runOnUiThread(this::initEngine);
            return true;
        } else if ("nuiStopRecognizer".equals(action)) {
            this.closeCallback = callbackContext;
            isCancel = false;
            stopRecognition();
            return true;
        } else if ("nuiCancelRecognizer".equals(action)) {
            this.closeCallback = callbackContext;
            isCancel = true;
            stopRecognition();
            return true;
        }
        return false;
    }

    public final void initEngine() {
        // The thread is created once and reused by later starts; onDestroy quits it.
        if (mHanderThread == null) {
            mHanderThread = new HandlerThread("process_thread");
            mHanderThread.start();
            mHandler = new Handler(mHanderThread.getLooper());
        }
        Activity activity = cordova.getActivity();
        // If copying the asset data fails, the caller gets "300" and nothing further starts.
        if (CommonUtils.copyAssetsData(activity)) {
            Log.i("AliSpeak", "copy assets data done");
        } else {
            sendOpenResult("300","语音识别开启失败");
            return;
        }
        // startRecognition is reached only through the permission result, so below API 23 this
        // method neither starts recognition nor replies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tpDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.RECORD_AUDIO).subscribe(this::onPermissionResult);
        }
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            startRecognition();
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用录音功能");
            sendOpenResult("300","语音识别开启失败");
        }
    }

    public final void startRecognition() {
        Activity activity = cordova.getActivity();
        String assetPath = CommonUtils.getModelPath(activity);
        // Each start gets a new debug directory under the external cache, named with the current
        // time in milliseconds.
        String debugPath = activity.getExternalCacheDir().getAbsolutePath() + "/debug_" +
                System.currentTimeMillis();
        AliUtils.createDirectory(debugPath);
        String strInitParams = buildInitParams(assetPath, debugPath);
        final String strParams = buildSetupParams();
        // The recorder format matches SAMPLE_RATE and the 16-bit mono frame size. It does not
        // record yet: onNuiAudioStateChanged starts it when the engine opens audio.
        mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                WAVE_FRAM_SIZE * 4);
        // Passing this as the callback makes the engine pull audio through onNuiNeedAudioData and
        // report through onNuiEventCallback. setParams runs either way, but only a zero return
        // leads to startDialog.
        int ret = NativeNui.GetInstance().initialize(this, strInitParams, Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        NativeNui.GetInstance().setParams(strParams);
        if (ret == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, getEmptyJson(AliSpeakPlugin.this));
                }
            });
        } else {
            sendOpenResult("300","语音识别开启失败");
        }
    }

    /**
     * Starts from AliUtils.buildConfig and adds the model workspace, the debug path, the sample
     * rate as a string and the opus format. On a JSONException it returns an empty string.
     */
    public final String buildInitParams(String modelPath, String debugPath) {
        String params = "";
        try {
            JSONObject nls_config = AliUtils.buildConfig();
            nls_config.put("workspace", modelPath);
            nls_config.put("debug_path", debugPath);
            nls_config.put("sample_rate", String.valueOf(SAMPLE_RATE));
            nls_config.put("format", "opus");
            params = nls_config.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public final String buildSetupParams() {
        String params = "";
        try {
            JSONObject inparamNls = new JSONObject();
            inparamNls.put("enable_inverse_text_normalization", true);
            JSONObject inparam = new JSONObject();
            inparam.put("nls_config", inparamNls);
            inparam.put("service_type", 0);
            params = inparam.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Static wrapper so the anonymous Runnable can get the empty-object JSON string passed as
     * startDialog's parameters.
     */
    public static String getEmptyJson(AliSpeakPlugin aliSpeakPlugin) {
        return aliSpeakPlugin.buildEmptyJson();
    }

    public final String buildEmptyJson() {
        String params = "";
        try {
            params = new JSONObject().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Only asks the engine to stop. The result reaches JavaScript later, through EVENT_ASR_RESULT
     * in onNuiEventCallback and closeCallback.
     */
    public final void stopRecognition() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeNui.GetInstance().stopDialog();
            }
        });
    }


    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        // Returns -1 without reading when the recorder did not initialize; otherwise it returns
        // the byte count from read.
        if (mAudioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            return -1;
        }

        return mAudioRecorder.read(buffer, 0, len);
    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, final int resultCode, final int arg2, KwsResult kwsResult, AsrResult asrResult) {
        if (event == Constants.NuiEvent.EVENT_VAD_START) {
            sendOpenResult("200","语音识别开启成功");
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            // Cordova ignores a second reply on a callback that has already answered, so after a
            // "200" from EVENT_VAD_START this "300" does not reach the page. closeCallback gets
            // "400" only if a stop or cancel action has set it.
            sendOpenResult("300","语音识别开启失败");
            if (closeCallback != null) {
                sendRecognitionResult("400", "语音识别异常", "", 0);
            }
            NativeNui.GetInstance().release();
        } else if (event == Constants.NuiEvent.EVENT_ASR_RESULT) {
            try {
                org.json.JSONObject outputRes = new org.json.JSONObject(asrResult.asrResult);
                final org.json.JSONObject payload = outputRes.optJSONObject("payload");
                // For example, payload {"result":"hello","duration":1200} yields "200" with that
                // text, while an empty result or a duration of 0 yields "400". A cancel yields
                // "200" with empty text whatever the payload holds.
                result = payload.optString("result", "");
                duration = payload.optInt("duration", 0);
                if (!isCancel) {
                    if (!StringUtils.isEmpty(result)) {
                        if (duration != 0) {
                            sendRecognitionResult("200", "语音识别结束", result, duration);
                        } else {
                            sendRecognitionResult("400", "语音识别异常", result, duration);
                        }
                    } else {
                        sendRecognitionResult("400", "语音识别异常", result, duration);
                    }
                } else {
                    sendRecognitionResult("200", "语音识别取消", "", 0);
                }
                // The engine is released after each final result, so a new session goes through
                // initialize again in startRecognition.
                NativeNui.GetInstance().release();
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public final void sendRecognitionResult(String code, String msg, String result, int duration) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("result", result);
            object.put("duration", duration);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Replies on closeCallback, so a stop or cancel action must have set it first.
        closeCallback.success(object);
    }

    public final void sendOpenResult(String code, String msg) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        openCallback.success(object);
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        // The engine drives the recorder: open starts recording, pause stops it and close releases
        // it. After close a new AudioRecord is needed, and startRecognition creates one on every
        // start.
        if (state == Constants.AudioState.STATE_OPEN) {
            mAudioRecorder.startRecording();
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            //Release the resource of audio
            mAudioRecorder.release();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            mAudioRecorder.stop();
        }
    }


    @Override
    public void onNuiAudioRMSChanged(float val) {

    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending permission request and ends the background thread when the plugin is
        // destroyed.
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        if (mHanderThread != null) {
            mHanderThread.quit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the engine whenever the activity stops.
        NativeNui.GetInstance().release();
    }

}
