// Stand-in for Tencent TBS X5's com.tencent.smtt.sdk.WebChromeClient (not served): the page events the code
// overrides, passed on from the system WebView by the stand-in WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView webView, int progress) {
    }

    public void onReceivedTitle(WebView webView, String title) {
    }
}
