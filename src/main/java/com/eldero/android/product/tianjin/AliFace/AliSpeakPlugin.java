/*
 * Cordova plugin that drives a push-to-talk speech recognition session through NativeNui. The open
 * action runs on the UI thread: it restarts a worker HandlerThread, copies the SDK assets and asks
 * for RECORD_AUDIO. Once permission is granted it builds an AudioRecord and initialises and starts
 * the dialog. The SDK then pulls microphone audio through onNuiNeedAudioData and drives the
 * recorder through onNuiAudioStateChanged. Stop and cancel both end the dialog on the worker
 * thread, and the final recognition event goes to the close callback, with cancel discarding the
 * text. Open must run before stop or cancel, since it creates mHandler and the recorder.
 */
package com.eldero.android.product.tianjin.AliFace;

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
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * @description 阿里语音识别
 */
public class AliSpeakPlugin extends CordovaPlugin implements INativeNuiCallback {
    public static final int SAMPLE_RATE = 16000;
    /**
     * 20 ms of 16-bit mono audio: 20 * 2 * 1 * 16000 / 1000 = 640 bytes.
     */
    static final int WAVE_FRAM_SIZE = 20 * 2 * 1 * SAMPLE_RATE / 1000; // 20ms audio for 16k/16bit/mono

    /**
     * Text and duration of the latest recognition, filled from the result payload.
     */
    private String result = "";
    private int duration = 0;
    /**
     * Set by the stop and cancel actions and read when the result event arrives, to decide whether
     * the text is reported.
     */
    private boolean isCancel = false;
    private HandlerThread mHanderThread;
    private Handler mHandler;
    private AudioRecord mAudioRecorder;
    /**
     * The open callback receives start success or failure; the close callback receives the
     * recognition outcome.
     */
    private CallbackContext openCallback;
    private CallbackContext closeCallback;
    private Disposable tpDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws org.json.JSONException {
        if ("createNuiToAutomaticSpeechRecognition".equals(action)) {//语音识别开启
            this.openCallback = callbackContext;
            cordova.getActivity().runOnUiThread(this::initNui);
            return true;
        } else if ("nuiStopRecognizer".equals(action)) {//语音识别结束
            this.closeCallback = callbackContext;
            this.isCancel = false;
            stopRecording();
            return true;
        } else if ("nuiCancelRecognizer".equals(action)) {//语音识别取消
            this.closeCallback = callbackContext;
            this.isCancel = true;
            stopRecording();
            return true;
        }
        return false;
    }

    private void stopRecording() {
        // stopDialog runs on the same worker thread that started the dialog; mHandler exists only
        // after an open has run initNui.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeNui.GetInstance().stopDialog();
            }
        });
    }

    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, final int resultCode, final int arg2, KwsResult kwsResult, AsrResult asrResult) {
        if (event == Constants.NuiEvent.EVENT_VAD_START) {
            // The open action is reported as 200 only when voice activity start arrives, not when
            // the dialog is started.
            notifyOpenResult("200", "语音识别开启成功");
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
            notifyOpenResult("300", "语音识别开启失败");
            // An error before any stop or cancel finds no close callback yet, so only the open
            // side is told.
            if (closeCallback != null) {
                sendRecognitionResult("400", "语音识别异常", "", 0);
            }
            NativeNui.GetInstance().release();
        } else if (event == Constants.NuiEvent.EVENT_ASR_RESULT) {// 识别结果。
            try {
                org.json.JSONObject jsonResult = new org.json.JSONObject(asrResult.asrResult);
                org.json.JSONObject payload = jsonResult.optJSONObject("payload");
                result = payload.optString("result", "");
                duration = payload.optInt("duration", 0);
                if (isCancel) {
                    sendRecognitionResult("200", "语音识别取消", "", 0);
                } else {
                    // Either an empty text or a zero duration counts as failure; e.g. a non-empty
                    // text with duration 0 still gives code 400 but carries both values.
                    if (StringUtil.isEmpty(result) || duration == 0) {
                        sendRecognitionResult("400", "语音识别异常", result, duration);
                    } else {
                        sendRecognitionResult("200", "语音识别结束", result, duration);
                    }
                }
                // The SDK is released after each result, so every session needs a new open to
                // initialise it again.
                NativeNui.GetInstance().release();
            } catch (org.json.JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void sendRecognitionResult(String code, String msg, String result, int duration) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("result", result);
            object.put("duration", duration);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // Relies on closeCallback having been set by a stop or cancel action.
        this.closeCallback.success(object);
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        // The recorder follows the SDK's audio state: open starts capture, pause stops it and
        // close releases it for good, so each session builds a fresh recorder in startDialog2.
        if (state == Constants.AudioState.STATE_OPEN) {
            mAudioRecorder.startRecording();
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            mAudioRecorder.release();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            mAudioRecorder.stop();
        }
    }

    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        // Returns -1 when the recorder did not initialise; otherwise it returns the byte count or
        // error code from AudioRecord.read.
        int audioNumber = -1;
        if (mAudioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
            audioNumber = mAudioRecorder.read(buffer, 0, len);
        }
        return audioNumber;
    }

    @Override
    public void onNuiAudioRMSChanged(float val) {}

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {}

    private void initNui() {
        // Quitting any previous worker thread means repeated open actions keep a single worker
        // thread.
        if (mHanderThread != null) {
            mHanderThread.quit();
        }
        mHanderThread = new HandlerThread("process_thread");
        mHanderThread.start();
        mHandler = new Handler(mHanderThread.getLooper());
        boolean ret = CommonUtils.copyAssetsData(cordova.getActivity());
        if (ret) {
            Log.i("AliSpeak", "copy assets data done");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The subscription is kept so that onDestroy can dispose it.
                tpDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(this::onPermissionResult);
            }
        } else {
            notifyOpenResult("300", "语音识别开启失败");
        }
    }

    /**
     * Declared as throws Exception to fit the RxJava Consumer that subscribe expects.
     */
    private void onPermissionResult(Boolean isGranted) throws Exception {
        if (isGranted) {
            startDialog2();
        } else {
            ToastUtil.showText("您已拒绝权限，无法使用录音功能");
            notifyOpenResult("300", "语音识别开启失败");
        }
    }

    private void notifyOpenResult(String code, String msg) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
        } catch (org.json.JSONException e1) {
            e1.printStackTrace();
        }
        this.openCallback.success(object);
    }

    private void startDialog2() {
        final Activity activity = cordova.getActivity();
        String modeDir = CommonUtils.getModelPath(activity);
        // Each session gets its own timestamped debug directory under the external cache dir,
        // which is handed to the SDK as its log path.
        String debugPath = activity.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();
        AliUtils.createDir(debugPath);
        int audioChannel = 1;
        int sampleRate = SAMPLE_RATE; // 16K
        // Buffer size is channels * 4 * 640 = 2560 bytes for mono, i.e. 80 ms of audio.
        mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER,
                sampleRate , audioChannel == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, audioChannel * 4 * WAVE_FRAM_SIZE);
        String logDir = debugPath;
        String initParams = buildInitParams(modeDir, logDir);
        // The plugin itself is the SDK callback; setParams is applied whatever initialize
        // returned, but the dialog is only started when ret is 0.
        int ret = NativeNui.GetInstance().initialize(this, initParams, Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        NativeNui.GetInstance().setParams(buildNuiParams());
        if (ret == 0) {
            mHandler.post(new Runnable(){
                @Override
                public void run() {
                    // 启动对话
                    NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, buildDialogParams());
                }
            });
        } else {
            notifyOpenResult("300","语音识别开启失败");
        }
    }

    private String buildInitParams(String modeDir, String logDir) {
        String result = "";
        try {
            // Extends the object returned by AliUtils.getTicket() with the model workspace, debug
            // path, sample rate as a string and opus format; on JSONException an empty string is
            // returned.
            final JSONObject config = AliUtils.getTicket();
            config.put("workspace", modeDir);
            config.put("debug_path", logDir);
            config.put("sample_rate", String.valueOf(SAMPLE_RATE));
            config.put("format", "opus");
            result = config.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildNuiParams(){
        String result = "";
        try {
            final JSONObject config = new JSONObject();
            config.put("enable_inverse_text_normalization", true); // 输出阿拉伯数字
            final JSONObject param = new JSONObject();
            param.put("nls_config", config);
            param.put("service_type", 0);
            result = param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildDialogParams(){
        String result = "";
        try {
            JSONObject parameters = new JSONObject();
            final JSONObject config = parameters;
            // Always yields an empty JSON object, "{}".
            result = config.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(tpDisposable != null){
            tpDisposable.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The SDK is released whenever the host stops, ending any running session.
        NativeNui.GetInstance().release();
    }
}
