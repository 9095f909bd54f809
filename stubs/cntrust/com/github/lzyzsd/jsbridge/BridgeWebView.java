// Stand-in for the lzyzsd JsBridge BridgeWebView (cntrust.com.github.lzyzsd.jsbridge, not served) on the X5
// WebView stand-in. Native → page: t(data, cb) and j(handlerName, data, cb) hand a JSON message to the page's
// WebViewJavascriptBridge._handleMessageFromNative; the page's answer goes to cb. Page → native: the page
// calls window.WebViewJavascriptBridgeNative.send(data); the default handler gets it on the main thread and
// its answer is handed back the same way.
package cntrust.com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import f.a.a.a.a.a_2;
import f.a.a.a.a.d_2;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebView extends WebView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private a_2 defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView().getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String data) {
                main.post(() -> {
                    if (defaultHandler != null) {
                        defaultHandler.a(data, answer -> t(answer, null));
                    }
                });
            }
        }, "WebViewJavascriptBridgeNative");
    }

    public void setDefaultHandler(a_2 handler) {
        defaultHandler = handler;
    }

    /** Sends data to the page. */
    public void t(String data, d_2 callback) {
        j(null, data, callback);
    }

    /** Calls the page's handler handlerName with data. */
    public void j(String handlerName, String data, d_2 callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");",
                value -> {
                    if (callback != null) {
                        callback.a(value);
                    }
                });
    }
}
