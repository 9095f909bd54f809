/*
 * Hosts a web recharge page in a WebView and lets that page drive an NFC IsoDep card and launch a
 * WeChat mini program. When a tag is discovered it is stored and the page is told through
 * JavaScript. The page then calls the Calsalin bridge to connect, exchange hex APDUs and close.
 * Connecting starts a timer that polls the link and tells the page when the card is gone. WeChat
 * results reach the page through a local broadcast or onResp, and lifecycle calls are forwarded to
 * NfcHelper.
 */
package cn.calsalin.nfctools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.SslError;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import utils.HexUtil;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class NfcActivity extends AppCompatActivity implements utils.NfcHelper.OnTagListener, callback.ApduListener, IWXAPIEventHandler {

    public static final byte[] statusOk = new byte[] {(byte) 0x90, (byte)0x00};
    public WebView webView;
    public RelativeLayout backButton;
    public RelativeLayout flushButton;
    public WxMiniReceiver wxReceiver;
    public IWXAPI wxApi;

    /**
     * Last discovered tag; connectTag builds the IsoDep from it, so the page must get the scan
     * notification before it can connect.
     */
    public Tag tag;

    /**
     * Null until connectTag runs, and null again whenever the stored tag has no IsoDep support.
     */
    public IsoDep isoDep;
    /**
     * Poller started by connectTag; it runs on its own thread, which is why onTagRemoved hops back
     * to the UI thread.
     */
    public Timer timer;

    public String twToken;
    /**
     * Defaults to 0 when the launching intent has no extra, and 0 makes loadRechargeUrl refuse to
     * load.
     */
    public int entrance;

    public String pendingText = "";
    /** 首次onResume时不通知H5 **/
    public boolean skipResume = true;

    /** 正式服务appID **/
    public String appId = "YOUR_WECHAT_APP_ID";

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only stores the tag and notifies the page; no connection is opened until the page calls
     * nfcConnect through the bridge.
     */
    @Override
    public void onTagDiscovered(Tag tag){
        Log.e("tagDiscovered","tagDiscovered");
        this.tag = tag;
        // WebView calls must happen on the main thread, so the JavaScript call is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
               webView.loadUrl("javascript:notifyScanToAndroid()");
            }
        });
    }

    public void registerWxMiniReceiver() {
        wxReceiver = new WxMiniReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.calsalin.nfctools.wxmini");
        // On newer SDK levels the receiver is registered with the not-exported flag, which limits
        // the senders that can reach it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) registerReceiver(wxReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(wxReceiver, filter);
    }

    /**
     * 标签连接状态判断
     **/
    public boolean isTagConnected() {
        // With no IsoDep yet this reports connected, so the poller never signals removal before a
        // connection exists.
        if (isoDep != null) {
            try {
                // Needs both NFC switched on and a live link; turning NFC off therefore counts as
                // the card leaving.
                return utils.NfcHelper.getAdapter().isEnabled() && isoDep.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 加载充值链接
     **/
    public void loadRechargeUrl(){
        // Both launch parameters are required; for example an intent with a token but no entrance
        // extra yields entrance 0 and only shows the toast.
        if (app.util.StringUtils.isEmpty(twToken) || entrance == 0) {
            Toast.makeText(NfcActivity.this, "token等参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String url;
        // The environment string chooses the test or production host; the query is the same in
        // both.
        if (common.AppConfig.env.equals("test")) {
            url = "https://card.example/frt/fat/etc-recharge-h5/rechargeByNFC?operateType=0&twToken=" + twToken + "&entrance=" + entrance;
        } else {
            url = "https://card.example/frt/pro/etc-recharge-h5/rechargeByNFC?operateType=0&twToken=" + twToken + "&entrance=" + entrance;
        }
        Log.e("base_url", url);
        webView.loadUrl(url);
    }

    public void onTagRemoved() {
        Log.e("removeTag","removeTag");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops the poller so the page gets one leave notification instead of one every
                // second.
                timer.cancel();
                webView.loadUrl("javascript:notifyLeaveToAndroid()");
            }
        });

    }

    /**
     * 发送APDU指令
     **/
    @Override
    public String transceiveApdu(String apduCmd){
        // The command is parsed from the page's hex text and converted back to bytes for the card.
        apdu.ApduCommand command = new apdu.ApduCommand(apduCmd);
        Log.e("apdu==4",apduCmd);
        // Stays empty when there is no IsoDep or the exchange throws, and that empty response
        // still goes through validation below.
        byte[] result = new byte[0];
        if (isoDep != null ) {
            Log.e("isconnect","" + isoDep.isConnected());
        }
        try {
            if (isoDep != null) result = isoDep.transceive(HexUtil.hexToBytes(command.getCommand()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        String resultCode = utils.ByteUtil.toHexString(result);
        Log.e("transceiveApduCmd", resultCode);
        // A response the validator rejects is reported as "0001", so the page cannot tell a failed
        // exchange from a bad status.
        if (!common.ResultValidator.isValid(resultCode)) {
            return "0001";
        } else {
           Log.e("resultCode",resultCode);
        }
        return resultCode;
    }

    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);

        // Returning false lets the WebView load every navigation itself, and pages with
        // certificate errors are not loaded.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                Log.e("url", request.getUrl().toString());
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });

        webView.setWebChromeClient(new WebChromeClient());
        // Exposes the bridge to page scripts as window.Calsalin; its methods run on the WebView's
        // bridge thread, not the UI thread.
        webView.addJavascriptInterface(new JsBridge(this), "Calsalin");
    }

    /**
     * The listener is the activity itself, so every bridge call lands in connectTag,
     * transceiveApdu or closeIsoDep.
     */
    public class JsBridge {

        public callback.ApduListener listener;
        public boolean enabled;

        public JsBridge(callback.ApduListener apduListener) {
            enabled = false;
            listener = apduListener;
        }

        @JavascriptInterface
        public void jumpToWechat(String extData){
            // Release is the default; the branch below switches to preview only in the test
            // environment.
            int miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            if (!wxApi.isWXAppInstalled()) {
                //提醒用户没有按照微信
                Toast.makeText(NfcActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            if (common.AppConfig.env.equals("test")) {
                miniProgramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
            } else {
                miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            }
            // The same extData is both appended to the page path as its query string and sent as
            // extData.
            req.path = "toolPage/pages/payForThirdParty/payForThirdParty?" + extData;         //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = miniProgramType;// 可选打开 开发版，体验版和正式版
            req.extData = extData;
            wxApi.sendReq(req);
        }

        @JavascriptInterface
        public boolean nfcClose() {
            if (listener != null) {
                return listener.closeIsoDep();
            } else {
                return false;
            }
        }

        // 打开 NFC芯片的网络通信通道
        @JavascriptInterface
        public boolean nfcConnect() {
            if (listener != null) {
                return listener.connectTag();
            } else {
                return false;
            }
        }

        @JavascriptInterface
        public String transceiveApduCmd(String cmdApduComm) {
            if (listener != null) {
                return listener.transceiveApdu(cmdApduComm);
            } else {
                // "1001" marks a missing listener, distinct from the "0001" that transceiveApdu
                // returns for a rejected response.
                return "1001";
            }
        }

        @JavascriptInterface
        public void finishBack() {
            NfcActivity.this.finish();
        }

    }

    /**
     * Reports true even if closing throws or nothing was open; the isoDep field is kept, so the
     * poller keeps checking it.
     */
    @Override
    public boolean closeIsoDep() {
        try {
            if (isoDep != null && isoDep.isConnected()) {
                isoDep.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the back key's release is handled here: it steps back in the page history or closes
        // the screen, while the key-down still takes the default path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);

    }

    /**
     * Settings and the bridge are applied before the first load, so the page can call Calsalin as
     * soon as it runs.
     */
    public void initView() {
        webView = (WebView) findViewById(R.id.webView);
        backButton = (RelativeLayout) findViewById(R.id.btn_back);
        flushButton = (RelativeLayout) findViewById(R.id.btn_flush);
        initWebView();
        loadRechargeUrl();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // Reloads the recharge page from the start with the same token and entrance.
        flushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRechargeUrl();
            }
        });
    }

    @Override
    public boolean connectTag() {
        // IsoDep.get yields null for a tag without that technology, and a missing tag also gives
        // false.
        isoDep = tag != null ? IsoDep.get(tag) : null;
        if (isoDep == null) {
            return false;
        }
        try {
            isoDep.connect();
            // Setup timer to detect when tag gets disconnected
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // First check after 500 ms, then every 1000 ms; a failed check calls onTagRemoved,
            // which stops this timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isTagConnected()) {
                        onTagRemoved();
                    }
                }
            }, 500, 1000);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public class WxMiniReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cn.calsalin.nfctools.wxmini".equals(intent.getAction())) {
                String params = intent.getStringExtra("params");
                try {
                    // The extra is parsed as a JSON value and turned into a JavaScript literal: a
                    // JSON text "abc" becomes the string abc and is quoted again as "abc", while
                    // objects and numbers are written back through String.valueOf.
                    Object value = new org.json.JSONTokener(params).nextValue();
                    params = value instanceof String ? org.json.JSONObject.quote((String) value) : String.valueOf(value);
                } catch (Exception e) {
                    // Malformed or missing params drop the broadcast, so the page is not notified.
                    return;
                }
                webView.loadUrl("javascript:notifyLaunchAppToAndroid(" + params + ")");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc);
        entrance = getIntent().getIntExtra("entrance",0);
        twToken = getIntent().getStringExtra("twToken");
        // 记录运行环境
        utils.EnvPreferences.store(this, common.AppConfig.env);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        // 将应用的appId注册到微信
        wxApi.registerApp(appId);
        // 注册广播
        registerWxMiniReceiver();

        // Runs after the WeChat API is set up, because the page may call jumpToWechat as soon as
        // it loads.
        initView();

        utils.NfcHelper.getInstance().onCreate(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        utils.NfcHelper.getInstance().onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        utils.NfcHelper.getInstance().onResume(this);
        common.AppConfig.env = utils.EnvPreferences.read(NfcActivity.this);
        // The first resume follows onCreate and is skipped; from the second resume on, for example
        // after returning from WeChat, the page is told it is visible again.
        if (skipResume) {
            skipResume = !skipResume;
        } else {
            webView.loadUrl("javascript:notifyShowToAndroid()");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        utils.NfcHelper.getInstance().onStart(this);
    }

    /**
     * 返回微信回调参数
     **/
    @Override
    public void onResp(BaseResp resp) {
        Log.e("onResp", "小程序返回onResp");
        switch (resp.getType()) {
            // Only mini program launch responses are handled; extMsg is placed into the JavaScript
            // call as is.
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                String extraData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
                Log.e("extraData",extraData);
                // 通知H5刷新界面
                webView.loadUrl("javascript:notifyLaunchAppToAndroid(" + extraData + ")");
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, and the timer is stopped so it no longer calls
        // into this activity.
        this.unregisterReceiver(wxReceiver);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

}
