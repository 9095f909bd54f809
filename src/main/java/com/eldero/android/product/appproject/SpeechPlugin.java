/*
 * Cordova plugin that turns speech into text for the "startRecordrSpeechTotext" action. execute
 * keeps the callback and, on the UI thread, asks for RECORD_AUDIO. If that is granted, the speech
 * SDK is initialised and its recognizer dialog shown. RecognizerListener then gathers the
 * recognised word chunks until the last one, and parseRecognitionResult joins them into one
 * string. Each answer goes through sendResult as a JSON string with statusCode, codeDesc and
 * result, delivered via success, so callers tell failure apart by statusCode, where 0 means
 * success.
 */
package com.eldero.android.product.appproject;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechPlugin extends CordovaPlugin {

    private CallbackContext callbackContext;
    /**
     * One object reused by every sendResult call; each send overwrites its three keys before
     * serialising.
     */
    private JSONObject result = new JSONObject();
    /**
     * Subscription to the permission request, disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * Only failed initialisation is reported; success sends nothing and leaves the answer to the
     * recognizer.
     */
    private InitListener initListener = i -> {
        handleInitResult(i);
    };

    private void startRecognition() {
        // Runs on the UI thread from execute; the grant result arrives asynchronously in
        // onPermissionResult.
        disposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    onPermissionResult(aBoolean);
                });
    }

    /**
     * 初始化结果处理
     */
    private void handleInitResult(int i) {
        if (i != ErrorCode.SUCCESS) {
            sendResult(i, "初始化失败", "");
        }
    }

    /**
     * 结果回调
     */
    private void sendResult(int statusCode, String codeDesc, String result1) {
        try {
            result.put("statusCode", statusCode);
            result.put("codeDesc", codeDesc);
            result.put("result", result1);
            // The payload is sent as a string, not a JSONObject, so JavaScript receives JSON text
            // to parse.
            callbackContext.success(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示讯飞的dialog
     */
    private void showRecognizerDialog(Activity activity) {
        // The SDK utility is created with the app_id string resource before the synthesizer and
        // dialog, on each recognition start.
        SpeechUtility.createUtility(activity.getApplicationContext(), SpeechConstant.APPID + "=" + activity.getString(R.string.app_id));
        SpeechSynthesizer.createSynthesizer(activity, initListener);
        RecognizerDialog mRecognizerDialog = new RecognizerDialog(cordova.getActivity(), null);
        mRecognizerDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");//设置识别所支持的语言
        mRecognizerDialog.setParameter(SpeechConstant.ACCENT, "mandarin");//交互语言
        mRecognizerDialog.setListener(new RecognizerListener());
        mRecognizerDialog.show();
        if (mRecognizerDialog.getWindow() != null) {
            // The dialog's link TextView, found by its "textlink" tag, is relabelled to a
            // listening hint and disabled so it no longer acts as a link.
            TextView txt = (TextView) mRecognizerDialog.getWindow().getDecorView().
                    findViewWithTag("textlink");//mRecognizerDialog中链接文字的TextView
            txt.setText("正在听...");
            txt.setEnabled(false);
        }
    }

    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            showRecognizerDialog(cordova.getActivity());
        } else {
            // A denied permission is reported with status 1.
            sendResult(1, "您已拒绝权限，无法使用录音组件", "");
        }
    }

    /**
     * 解析识别出来的语音
     */
    private void parseRecognitionResult(String json) {
        try {
            StringBuilder ret = new StringBuilder();
            JSONObject jsonObject = new JSONObject(json);
            // The input is expected as {"ws":[{"cw":[{"w":...}]}]}; for example, two ws entries
            // whose first w values are "你" and "好" give "你好".
            JSONArray jsonArray = jsonObject.getJSONArray("ws");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                JSONArray array = jsonObject1.getJSONArray("cw");
                // Only the first "cw" candidate of each entry is used; other candidates are
                // ignored.
                JSONObject object = array.getJSONObject(0);
                String w = object.getString("w");
                ret.append(w);
            }
            sendResult(0, "成功", ret.toString());
        } catch (JSONException e) {
            // Any missing key or wrong type lands here and is reported as status 1 with an empty
            // result.
            sendResult(1, "解析语音失败", "");
            e.printStackTrace();
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("startRecordrSpeechTotext".equals(action)) {
            cordova.getActivity().runOnUiThread(this::startRecognition);
            this.callbackContext = callbackContext;
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    class RecognizerListener implements RecognizerDialogListener {

        /**
         * Holds the "ws" entries of one session; a new listener is made for each dialog, so each
         * session starts empty.
         */
        private JSONArray words = new JSONArray();

        @Override
        public void onError(SpeechError speechError) {
            // Recognizer errors pass the SDK's own error code as statusCode.
            sendResult(speechError.getErrorCode(), "拼写失败", "");
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // The "ws" entries of every chunk are collected. Once the chunk with b true arrives,
            // the collected entries are parsed and returned.
            try {
                if (words != null) {
                    JSONArray ws = new JSONObject(recognizerResult.getResultString()).getJSONArray("ws");
                    for (int i = 0; i < ws.length(); i++) {
                        words.put(ws.get(i));
                    }
                }
            } catch (JSONException e) {
                // Once null, later chunks are skipped and the final chunk reports a parse failure.
                words = null;
                e.printStackTrace();
            }
            if (b) {
                if (words != null) {
                    // The collected entries are wrapped back into one {"ws": [...]} object so
                    // parseRecognitionResult reads them as a single result.
                    parseRecognitionResult("{\"ws\":" + words.toString() + "}");
                } else {
                    sendResult(1, "解析语音失败", "");
                }
            }
        }
    }
}
