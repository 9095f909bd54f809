/*
 * Drives a page in a BridgeWebView: init stores the activity, view, bridge, URL and page data,
 * then requestPermissions checks camera, external storage and phone state permissions. Only when
 * all three are granted, or before Android M, is initWebView called; it installs a chrome client,
 * lets WebViewConfigurator set up the view and then loads the URL with the data. handleBack either
 * moves back in the page history or finishes the activity.
 */
package app.webview;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.bridge.WebViewBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description:webview界面控制
 */

public class WebPageController {

    public Activity activity;
    public BridgeWebView webView;
    public WebViewBridge bridge;
    public String url;

    public String data;
    public WebViewConfigurator configurator = new WebViewConfigurator();
    public int permissionGrantedCount = 0;

    /**
     * 页面后退处理
     * @param type 非"1"且web有历史记录时后退，否则退出页面
     */
    public void handleBack(String type){
        // A null type or "1" always closes the activity; any other type goes back only while
        // history exists.
        if(type !=null && !type.equals("1") && webView.canGoBack()){
            webView.goBack();
        }else{
            activity.finish();
        }
    }

    /**
     * 依据参数初始化webview
     */
    public final void initWebView() throws Exception {

        webView.getSettings().setTextZoom(100);

        WebChromeClient webChromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            // Titles are lowercased before matching, so "404 ERROR" also triggers the long toast,
            // shown in lowercase.
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (!TextUtils.isEmpty(title)) {
                    title = title.toLowerCase();
                    if (title.contains("error")|| title.contains("无法打开")) {
                        Toast.makeText(activity, title, Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

        // configure returns false both when setup throws and when a permission is still missing;
        // in either case the page is not loaded.
        if(configurator.configure(activity, webChromeClient, "1", bridge, webView)){

            configurator.loadPage(url, data);

        }else{
            Toast.makeText(activity,"初始化失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void init(Activity activity, BridgeWebView webView, WebViewBridge bridge, String url, String data){
        this.activity = activity;
        this.webView = webView;
        this.bridge = bridge;
        this.url = url;
        this.data = data;
        requestPermissions();
    }

    /**
     * 检查权限，三项均已授予时初始化webview，否则申请缺少的权限
     */
    public final void requestPermissions() {
        // Runtime permission checks exist only from Android M (API 23); earlier versions grant at
        // install time, so the else branch initializes directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = true;
            String[] checkPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            List<String> missingPermissions = new ArrayList<>(Arrays.asList(checkPermissions));
            // Each granted permission is removed from the list and counted, so the list ends with
            // exactly the ones still to request; a count above 2 means all three were granted.
            for (int i = 0; i < checkPermissions.length; i++) {
                int permissionState = activity.checkSelfPermission(checkPermissions[i]);
                if (permissionState == PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.remove(checkPermissions[i]);
                    ++permissionGrantedCount;
                }
            }
            String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
            if (permissionGrantedCount > 2) {
                hasPermission = true;
            } else {
                hasPermission = false;
                Toast.makeText(activity, "请同意开启相关权限", Toast.LENGTH_LONG).show();
                // Code 101 is delivered to the activity's own permission result callback; this
                // path does not call initWebView.
                activity.requestPermissions(permissions, 101);
            }
            if (hasPermission) {
                try {
                    initWebView();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "初始化失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            try {
                initWebView();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "初始化失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
