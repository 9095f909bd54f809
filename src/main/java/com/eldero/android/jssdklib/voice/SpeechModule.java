/*
 * Runs speech-to-text for a Weex page using the iFlytek recognizer dialog and returns the
 * recognized text to JavaScript. getSpeechString stores the callback and clears the shared text
 * buffer. Once microphone permission is granted, it initializes the SDK, shows the dialog and
 * attaches a RecognizerListener. Each partial result is parsed by parseVoice and appended to the
 * buffer, and when the last result arrives the whole text is sent through success. A parse failure
 * reports an error and nulls the callback, so later results reach nobody.
 */
package com.eldero.android.jssdklib.voice;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.common.ResultUtil;
import com.eldero.android.jssdklib.R;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechModule extends WXModule {


    private JSCallback callback;
    private Disposable mDisposable;
    /**
     * Collects words across successive recognizer results; reset at the start of each request so
     * text from an earlier session is not carried over.
     */
    private final StringBuilder mSpeechText = new StringBuilder();

    @JSMethod
    public void getSpeechString(JSCallback callback) {

        this.callback = callback;
        mSpeechText.setLength(0);

        final Activity activity = (Activity) mWXSDKInstance.getContext();

        RxPermissions rxPermissions = new RxPermissions(activity);
        mDisposable = rxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean granted) {
                        if (granted) {

                            // 1.创建SpeechUtility对象，初始化SDK
                            SpeechUtility.createUtility(activity.getApplicationContext(), "appid=" + activity.getString(R.string.app_id));

                            // 初始化合成对象
                            SpeechSynthesizer.createSynthesizer(activity, mTtsInitListener);

                            // 2.创建RecognizerDialog对象
                            RecognizerDialog dialog = new RecognizerDialog(mWXSDKInstance.getContext(), null);
                            // 3.设置在线拼写的语言
                            dialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
                            dialog.setParameter(SpeechConstant.ACCENT, "mandarin");

                            // 4.设置监听
                            dialog.setListener(new RecognizerListener());
                            // 5.开始拼写
                            dialog.show();

                            // The dialog's view tagged textlink is relabelled and disabled, so it
                            // only displays a listening message and cannot be tapped.
                            if(dialog.getWindow() != null){
                                TextView txt = (TextView) dialog.getWindow().getDecorView().findViewWithTag("textlink");
                                txt.setText("正在听...");
                                txt.setEnabled(false);
                            }

                        } else {
                            // Oups permission denied
                            ToastUtil.show("您已拒绝权限，无法使用录音组件");
                        }
                    }
                });

    }

    // 初始化监听。
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {

            // Only a non-success code is surfaced, as a toast carrying the numeric code;
            // JavaScript is not notified.
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.show("初始化失败,错误码：" + code);
            }
        }
    };

    class RecognizerListener implements RecognizerDialogListener{
        @Override
        public void onResult(RecognizerResult results,boolean isLast) {
            //处理结果
            parseVoice(results.getResultString());
            // Partial results only grow the buffer; the callback fires once, with the full text,
            // on the result flagged last.
            if(isLast){
                success(mSpeechText.toString(), callback);
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Recognition errors go to the same callback as failures, with the SDK's numeric error
            // code in the message.
            error("拼写失败,error code:"+error.getErrorCode(),callback);
        }
    }

    @Override
    public void onActivityDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        super.onActivityDestroy();
    }

    private void parseVoice(String resultString){
        try {
            StringBuilder ret = mSpeechText;
            JSONObject jsonObject = new JSONObject(resultString);
            // Expects a ws array of word slots, each holding a cw array of candidates, and appends
            // only the first candidate's w text. For example, ws of
            // [{cw:[{w:"hello"}]},{cw:[{w:"world"}]}] adds helloworld to the buffer.
            JSONArray words = jsonObject.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }

        } catch (JSONException e) {
            error("解析语音失败",callback);
            // Cleared after the error so a success for the last result cannot also be delivered
            // for this request.
            callback = null;
            e.printStackTrace();
        }
    }


    private void success(Object result, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(result,"拼写成功"));
        }
    }

    private void error(String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.fail(message));
        }
    }

}
