/*
 * Base class for native handlers of messages from a bridged page: subclasses implement
 * handleMessage, and sendToJs posts a string back on the UI thread through the shared
 * BridgeWebView. The view and activity are static, so every instance uses the ones set last by
 * setWebView and saveBuffer; sendToJs needs both to have been set first.
 */
package app.bridge;

import android.app.Activity;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import f.a.a.a.a.d_2;

/**
 * description:抽像类
 */
public abstract class WebViewBridge {

    private static BridgeWebView webView;
    private static Activity activity;

    /**
     * 抽象方法handle
     * @param data 消息
     */
    public abstract void handleMessage(String data);

    public static BridgeWebView getWebView() {
        return webView;
    }

    public void sendToJs(String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().j("fromNative", message, new d_2() {
                    @Override
                    public void a(String _data) {

                    }
                });
            }
        });
    }

    /**
     * 缓冲参数
     * @param data 数据参数
     * @param activity 上下文
     */
    public boolean saveBuffer(String data,Activity activity){
        try{
            this.activity = activity;
            new LocalFileUtil().writeFile(activity,"buffer.txt",data);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void setWebView(BridgeWebView webView) {
        this.webView = webView;
    }

}
