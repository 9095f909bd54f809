/*
 * Shows a prompt and closes when the user taps either the icon or the content area.
 */
package com.eldero.android.product.tianjin.AliFace.speech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * 语音输入页：调用方以请求码 5555 打开，结果放在 "RESULT" 里返回。
 * 语音识别引擎（Alibaba NUI）不在本工程内，没有识别结果：点击页面即取消（RESULT_CANCELED）。
 */
public class SpeechDialogActivity extends Activity {

    public static final int REQUEST_CODE = 5555;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SpeechDialogActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speech_dialog_activity);
        ((TextView) findViewById(R.id.speech_tv)).setText("请说话");
        findViewById(R.id.speech_iv).setOnClickListener(v -> finish());
        findViewById(R.id.content_rl).setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        setResult(RESULT_CANCELED);
        super.finish();
    }
}
