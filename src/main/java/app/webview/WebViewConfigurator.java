/*
 * Sets up a BridgeWebView for a bridged page and then loads it. configure relaxes StrictMode on
 * the calling thread, checks the same three runtime permissions, stores the activity, view, bridge
 * and type, enables JavaScript, DOM storage and caching, exposes the activity to scripts, installs
 * a default handler and calls BridgeBinder.bind. loadPage must follow configure, since it uses the
 * stored view, activity and static bridge: it adds a timestamp and Base64-encoded page data to the
 * URL, saves the data through the bridge and loads the URL.
 */
package app.webview;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.widget.Toast;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import f.a.a.a.a.d_2;
import f.a.a.a.a.a_2;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import app.bridge.WebViewBridge;
import app.util.Base64Util;
import app.util.Logger;

/**
 * description: 配置webview
 */
public class WebViewConfigurator {

    public WebSettings webSettings;
    public BridgeWebView webView;
    /**
     * Static, so every configurator shares the bridge passed to the most recent configure.
     */
    public static WebViewBridge bridge;
    public String type;
    public Activity activity;

    /**
     * 依据参数设置webview
     * @param activity 父级
     * @param webView webview
     * @return 配置成功且所需权限均已授予
     */
    public boolean configure(Activity activity, WebChromeClient webChromeClient, String type, WebViewBridge bridge, BridgeWebView webView) {

        Boolean allPermissionsGranted = true;

        try {

            // permitAll lets the calling thread do disk or network work without StrictMode
            // violations; a failure here is ignored.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        } catch (Exception e) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            // The full list is requested once per missing entry, e.g. two missing permissions send
            // two identical requests with code 101; setup still continues and the method then
            // returns false.
            for (int i = 0; i < permissions.length; i++) {
                int permission = activity.checkSelfPermission(permissions[i]);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    activity.requestPermissions(permissions, 101);
                }
            }
        }

        try {

            this.activity = activity;
            this.webView = webView;
            WebViewConfigurator.bridge = bridge;
            this.type = type;

            Logger.log("赋过值得tyoe:" + type);

            Logger.log("赋过值得tyoes:" + this.type);

            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true); //能否使用JavaScript
            webView.addJavascriptInterface(activity, "android");// activity映射到js的android对象

            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setCacheMode(webSettings.LOAD_DEFAULT);
            // Web databases and the application cache share one webviewCache folder inside the
            // app's cache directory.
            webView.getSettings().setDatabasePath(activity.getCacheDir().getAbsolutePath() + "/webviewCache");
            webView.getSettings().setAppCachePath(activity.getCacheDir().getAbsolutePath() + "/webviewCache");
            webView.getSettings().setDomStorageEnabled(true);

            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setAppCacheEnabled(true);

            webView.getSettings().setTextZoom(100);

            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

            webView.setWebChromeClient(webChromeClient);

            /**
             * 默认处理js消息：回复空字符串
             */
            webView.setDefaultHandler(new a_2() {
                @Override
                public void a(String data, d_2 function) {
                    function.a("");
                }
            });

            webView.t("", new d_2() {

                @Override
                public void a(String data) {

                }

            });

            BridgeBinder.bind(activity, webView, bridge);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (!allPermissionsGranted) {
            Toast.makeText(activity, "请先同意所需要的相关权限loadpage", Toast.LENGTH_LONG).show();
        }

        return allPermissionsGranted;
    }

    /**
     * 加载页面
     * @param url 地址
     * @param appdata 页面参数
     * @throws Exception 异常
     */
    public void loadPage(String url, String appdata) throws Exception {

        String timestamp = new Date().getTime() + "";

        // A dates parameter with the current time T is inserted before the hash, e.g. a/#/home
        // becomes a?dates=T/#/home; replace changes every occurrence.
        if(url.indexOf("/#") !=-1){
            url = url.replace("/#" ,"?dates=" + timestamp +"/#");
        }else if(url.indexOf("#") !=-1){
            url = url.replace("#" ,"?dates=" + timestamp +"#");
        }

        try {

            // Parameters are joined with & when the URL already has an & or a ? after its last #;
            // otherwise ?& is added, e.g. a?dates=T/#/home has neither, so it becomes
            // a?dates=T/#/home?&appData=X&dates=T.
            if(url.indexOf("&") !=-1 || url.substring(url.lastIndexOf("#") + 1).indexOf("?") !=-1){
                // A null appdata throws out of loadPage, which WebPageController reports as an
                // initialization failure.
                url += "&appData="+ Base64Util.encode(appdata.getBytes())+"&dates="+ timestamp;
            }else{
                url += "?&appData="+ Base64Util.encode(appdata.getBytes())+"&dates="+ timestamp;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Saving also records the activity in the bridge, which sendToJs needs; errors are ignored
        // so the page still loads.
        try {
            bridge.saveBuffer(appdata, activity);
        }catch (Exception e){

        }

        webView.loadUrl(url);
    }
}
