/*
 * Adds a consent prompt and a runtime permission step before the speech dialog opens.
 * openSpeechActivity stores the callback and shows a confirm dialog unless the "isAuthSpeech"
 * preference is already true. Accepting saves true and goes on, while refusing saves false and
 * reports failure. nextStep then requests RECORD_AUDIO through RxPermissions and, if granted,
 * starts SpeechDialogActivity. Its result comes back to onActivityResult and is sent to the stored
 * callback as success or error. The permission subscription is disposed when the activity is
 * destroyed.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.tianjin.AliFace.speech.SpeechDialogActivity;
import com.eldero.android.weexlib.voice.SpeechModule;
import com.taobao.weex.bridge.JSCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.ui.ResultMaps;
import app.ui.dialog.ConfirmDialog;

import io.reactivex.disposables.Disposable;

/**
 * 语音识别(拓展)
 */
public class TjSpeechModule extends SpeechModule {

    /**
     * Holds the subscription from the most recent nextStep; each call replaces it, and only the
     * latest is disposed.
     */
    private Disposable mDisposable;
    /**
     * Set on every openSpeechActivity call and read later by the permission and activity-result
     * paths.
     */
    private JSCallback callback;

    /**
     * Declared to throw Exception so it can be called from the RxJava consumer lambda.
     */
    private void startSpeechIfGranted(Activity activity, Boolean isGranted) throws Exception {
        if (isGranted) {
            SpeechDialogActivity.start(activity);
        } else {
            error("录音权限获取失败", callback);
        }
    }

    private void onAuthGranted(Activity context,int which, String buttonText, String value) {
        // Once this is stored as true, later calls skip the dialog and go straight to the
        // permission request.
        PreferenceUtils.getInstance().putBoolean("isAuthSpeech", true);
        nextStep(context);
    }

    private void onAuthDenied(JSCallback jsCallback,int which, String buttonText, String value) {
        // Storing false has the same effect as no value: the dialog is shown again on the next
        // call.
        PreferenceUtils.getInstance().putBoolean("isAuthSpeech", false);
        error("录音权限获取失败", jsCallback);
    }

    private void error(String errStr, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultMaps.fail(errStr));
        }
    }

    private void nextStep(Activity activity) {
        // RxPermissions emits a single granted or denied flag for the permission, which decides
        // whether the dialog activity starts.
        mDisposable = new RxPermissions(activity)
            .request(Manifest.permission.RECORD_AUDIO)
            .subscribe(isGranted -> {
                startSpeechIfGranted(activity, isGranted);
            });
    }

    private void success(Object response, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultMaps.successWith(response, "拼写成功"));
        }
    }

    @Override
    public void onActivityDestroy() {
        // Disposing stops a pending permission result from starting an activity after this one is
        // gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onActivityDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the speech request code is handled. OK with text reports success and OK with empty
        // text reports a parse error. A cancel reports a cancel error, and result code 1
        // (RESULT_FIRST_USER) passes the dialog's own error text. Any other result code is
        // ignored.
        if (requestCode == SpeechDialogActivity.REQUEST_CODE&&resultCode == Activity.RESULT_OK) {
            String voice = data.getStringExtra("RESULT");
            if (!StringUtils.isEmpty(voice)) {
                success(voice, callback);
            } else {
                error("解析语音失败", callback);
            }
        }else if (requestCode == SpeechDialogActivity.REQUEST_CODE&&resultCode == Activity.RESULT_CANCELED){
            error("识别取消", callback);
        }else if (requestCode == SpeechDialogActivity.REQUEST_CODE&&resultCode == 1){
            error(data.getStringExtra("RESULT"), callback);
        }
    }

    @Override
    public void openSpeechActivity(Activity activity, JSCallback jsCallback) {
        callback = jsCallback;

        // Only a stored true skips consent; a missing preference defaults to false.
        if (!PreferenceUtils.getInstance().getBoolean("isAuthSpeech", false)) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("系统将获取您的录音功能用于语音搜索");
            builder.setCancelable(true);
            builder.setPositiveButton("确定授权",(which, buttonText, value) ->onAuthGranted(activity,which, buttonText, value));
            builder.setNegativeButton("拒绝授权", (which, buttonText, value) -> onAuthDenied(jsCallback,which, buttonText, value));
            builder.create(false).show();
        } else {
            nextStep(activity);
        }
    }
}
