/*
 * Connects a WebViewBridge to a BridgeWebView. The bridge gets the webview first, then each page
 * message without a specific handler goes to bridge.handleMessage and an empty string is sent back
 * as the reply.
 */
package app.webview;

import android.app.Activity;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import app.bridge.WebViewBridge;

/**
 * 绑定 WebViewBridge 与 webview：页面消息交给 bridge.handleMessage，并回复空字符串
 */
public class BridgeBinder {

    public static void bind(Activity activity, BridgeWebView webView, WebViewBridge bridge) {
        bridge.setWebView(webView);
        webView.setDefaultHandler((data, function) -> {
            bridge.handleMessage(data);
            function.a("");
        });
    }
}
