/*
 * Opens an OkHttp WebSocket as soon as it is constructed and routes each text message to render or
 * reload. destroy closes the socket once.
 */
package com.eldero.android.hotreload;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Weex 调试热更新：连上页面参数 "Ws" 给出的 WebSocket 地址，
 * 收到 http(s) 地址时渲染该地址，收到其他消息时重新加载当前页面
 */
public class HotReloadManager {

    public interface HotReloadListener {
        void reload();

        void render(String url);
    }

    private WebSocket webSocket;

    public HotReloadManager(String wsUrl, final HotReloadListener listener) {
        webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(wsUrl).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                // This is a prefix check only: the whole message is passed on as the url.
                if (text.startsWith("http://") || text.startsWith("https://")) {
                    listener.render(text);
                } else {
                    listener.reload();
                }
            }
        });
    }

    public void destroy() {
        if (webSocket != null) {
            // 1000 is the normal-closure code. Setting the field to null afterwards makes repeated
            // destroy calls do nothing.
            webSocket.close(1000, null);
            webSocket = null;
        }
    }
}
