/*
 * Activity that hosts a web page in the layout's web view through WebPageController, loading the
 * URL passed in the "result" extra. With no URL, the controller is never initialised. The action
 * button hands back handling to the controller, and a fully granted permission result with code
 * 101 is passed back to it as well.
 */
package com.eldero.android.product.tianjin.phsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.eldero.android.product.R;
import com.eldero.android.product.databinding.PhSdkActivityBinding;

import app.bridge.WebViewBridge;
import app.util.StringUtils;
import app.webview.WebPageController;

/**
 * 电子证照页：BridgeWebView 打开扫码所得地址（extra "result"），按钮返回
 */
public class PHSDKActivity extends Activity {

    private final WebPageController controller = new WebPageController();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PHSDKActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ph_sdk_activity);
        // The binding object is filled by hand with findViewById rather than inflated, so only
        // these two views are set on it.
        PhSdkActivityBinding binding = new PhSdkActivityBinding();
        binding.actionButton = findViewById(R.id.action_button);
        binding.webView = findViewById(R.id.web_view);
        binding.actionButton.setOnClickListener(v -> controller.handleBack("0"));
        String url = getIntent().getStringExtra("result");
        if (!StringUtils.isEmpty(url)) {
            // The bridge ignores every message the page sends.
            controller.init(this, binding.webView, new WebViewBridge() {
                @Override
                public void handleMessage(String data) {
                }
            }, url, "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The page loads once the permissions the controller asked for are all granted.
        if (requestCode != 101 || grantResults.length == 0) {
            return;
        }
        // A single denied permission is enough to stop.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        controller.requestPermissions();
    }
}
