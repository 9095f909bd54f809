/*
 * Turns speech into text for the "startRecordrSpeechTotext" action. The action requests microphone
 * permission on the UI thread and, if it is granted, opens SpeechDialogActivity for a result. The
 * returned result code and "RESULT" extra are turned into a JSON string {statusCode, codeDesc,
 * result}, where statusCode 0 means success and 1 means any failure. Every reply goes through the
 * callback stored by the latest execute call.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.tianjin.AliFace.speech.SpeechDialogActivity;

import app.util.StringUtils;

import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * [功能描述:本地语音转文字 ]
 */
public class SpeechPlugin extends CordovaPlugin {
    /**
     * One object is reused for every reply. Each send overwrites all three keys, so no values from
     * an earlier reply remain.
     */
    private JSONObject resultJson = new JSONObject();
    private CallbackContext callback;//回调到js
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("startRecordrSpeechTotext".equals(action)) {
            // The request is posted, and the callback stored next is the one sendResult uses when
            // the dialog reports back.
            cordova.getActivity().runOnUiThread(() -> SpeechPlugin.this.requestAudioPermission());
            this.callback = callbackContext;
            return true;
        }
        return false;
    }

    /**
     * 请求RECORD_AUDIO权限
     */
    public final void requestAudioPermission() {
        mDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.RECORD_AUDIO).subscribe(this::startSpeechDialog);
    }
    
    /**
     * 开始录音
     */
    private void startSpeechDialog(Boolean granted) throws Exception {
        // A refusal replies with statusCode 1 and does not open the dialog.
        if (granted) {
            Intent intent = new Intent(cordova.getActivity(), SpeechDialogActivity.class);
            // The request code must match the checks in onActivityResult.
            cordova.startActivityForResult(this, intent, SpeechDialogActivity.REQUEST_CODE);
        } else {
            sendResult(1, "您已拒绝权限，无法使用录音组件", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //拿到录音时候解析到结果
        if (requestCode == SpeechDialogActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String result = intent.getStringExtra("RESULT");//获取结果
            if (!StringUtils.isEmpty(result)) {
                sendResult(0, "成功", result);
            } else {
                sendResult(1, "解析语音失败", "");
            }

        } else if (requestCode == SpeechDialogActivity.REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            sendResult(1, "语音识别取消", "");
            //返回用户拒绝后的提醒信息
        } else if (requestCode == SpeechDialogActivity.REQUEST_CODE && resultCode == 1) {
            String result = intent.getStringExtra("RESULT");
            sendResult(1, result, "");
        }

    }

    /**
     * 发送结果
     */
    public final void sendResult(int statusCode, String codeDesc, String result) {
        // Replies with the JSON text, not the object, for example
        // {"statusCode":0,"codeDesc":"成功","result":"..."}.
        try {
            resultJson.put("statusCode", statusCode);
            resultJson.put("codeDesc", codeDesc);
            resultJson.put("result", result);
            callback.success(resultJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        // Disposes of the permission subscription before the base teardown runs.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

}
