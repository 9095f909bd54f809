/*
 * Weex component that hosts a WebView, loads its page only after a server returns a key and
 * secret, and reports usage statistics through CountModel. When the host view is built, the path
 * attribute becomes url, init configures the WebView and its clients, and getAppSecretNew posts a
 * hashed token. A 200 reply with key and secret sets global AppConstants permission flags, loads
 * url and starts location; other outcomes load a fixed fallback page. The location result reaches
 * handler, which sends usage info; error and exit reports follow later. Page scripts reach the
 * component through the "native" interface.
 */
package com.eldero.android.jssdklib.component;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.complat.utils.HashUtil;
import com.eldero.android.complat.utils.NetProviderUtil;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.utils.ApiUrls;
import com.eldero.android.utils.AppConstants;
import com.eldero.android.utils.HttpRequester;
import com.eldero.android.utils.LocationUtil;
import com.eldero.android.utils.ResultUtil;
import com.eldero.android.utils.UserInfo;
import com.eldero.android.jssdklib.intent.CountModel;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Html5Component extends WXComponent<WebView> {

    private WebView webView;
    private String url = "";
    /**
     * Set by the first finished page load and never cleared, so executeJsFunction runs scripts
     * only after that point.
     */
    private boolean mLoadFinish = false;
    private Disposable mDisposable;
    private LocationUtil getLocationUtil;
    private WXSDKInstance instance;
    private String loginname = "";
    private CountModel mCountModel;
    /**
     * Filled only from the secret response; every statistics call below is skipped while the key
     * is empty.
     */
    private String jssdkkey;
    private String jssdksercret;
    private String providersnet;
    private String net;
    /**
     * Taken in init and sent as the start time in usage and exit reports.
     */
    private long startthetimes;
    /**
     * Starts at 1 and grows on every shouldOverrideUrlLoading call, then is sent as the count in
     * exit info.
     */
    private int num = 1;
    /**
     * Latches so the 404 report and the 500 report are each sent at most once per component,
     * whether found by status code or by page title.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // msg.what为456时，msg.getData()中携带定位得到的城市（city）
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A message with what 123 only stops location updates and sends no report.
                case 123:
                    if (getLocationUtil != null) {
                        getLocationUtil.stop();
                    }
                    break;
                case 456:
                    if (getLocationUtil != null) {
                        getLocationUtil.stop();
                    }
                    Bundle data = msg.getData();
                    String city = data.getString("city", "");
                    // An empty city shows a failure toast, but usage info is still sent below with
                    // that empty city.
                    if ("".equals(city)) {
                        ToastUtil.show("定位失败!");
                    } else {
                        // replace removes every occurrence of 市, not only a trailing one.
                        if (city.contains("市")) {
                            city = city.replace("市", "");
                        }
                    }
                    if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                        mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, city, net, providersnet, "0", startthetimes);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void init() {
        mCountModel = new CountModel();
        startthetimes = System.currentTimeMillis();
        loginname = UserInfo.getLoginName();
        providersnet = NetProviderUtil.getProvider();
        net = NetworkUtils.getNetType();
        webView.setInitialScale(100);
        // Page scripts call the @JavascriptInterface fireWeexEvent methods through the object
        // named native.
        webView.addJavascriptInterface(this, "native");
        WebSettings webSetting = webView.getSettings();
        /*********** WebSettings ************/
        //设置webview是否支持javascript执行，默认是false.可以看出，我们是默认不执行js的，所以，当我们需要使用时，要设置为true.
        webSetting.setJavaScriptEnabled(true);
        // 设置是否支持viewport属性，默认值false，当为true的时候，如果页面有viewport设置就使用设置值，没有设置的话就是用webView使用的宽
        webSetting.setUseWideViewPort(true);
        //页面缩小以适应屏幕
        webSetting.setLoadWithOverviewMode(true);
        //不支持缩放
        webSetting.setSupportZoom(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setAllowFileAccess(false);
        //允许JavaScript自动打开窗口（window.open()）
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        String userAgent = webSetting.getUserAgentString();
        // Every "Android" in the default user agent is replaced by the app marker, so pages see
        // that marker in place of the platform token.
        String myAgent = userAgent.replace("Android", "eldero_weex");
        webSetting.setUserAgentString(myAgent);

        /*********** webViewClient ************/
        webView.setWebViewClient(new WebViewClient() {
            //页面加载完毕
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires a finish event carrying whether the WebView has history to go back to;
                // mLoadFinish stays true for all later pages.
                mLoadFinish = true;
                Map<String, Object> object = new HashMap<>();
                object.put("canGoBack", webView.canGoBack());
                fireEvent("finish", object);
            }

            @Override
            public void onReceivedHttpError
                    (WebView view, WebResourceRequest request,
                     WebResourceResponse errorResponse) {
                // Only 404 and 500 are reported, and only once the key has arrived; other codes
                // are ignored. For example, a 404 on an image and then a 404 on the page send a
                // single report.
                super.onReceivedHttpError(view, request, errorResponse);
                int statuscode = errorResponse.getStatusCode();
                if (!is404Request) {
                    if (jssdkkey != null && !"".equals(jssdkkey)) {
                        if (statuscode == 404) {
                            mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                            is404Request = true;
                        }
                    }
                }
                if (!is500Request) {
                    if (jssdkkey != null && !"".equals(jssdkkey)) {
                        if (statuscode == 500) {
                            mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                            is500Request = true;
                        }
                    }
                }

            }

            //处理页面上的跳转链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Counts every link the page tries to open, including those handed to other apps
                // below.
                num++;
                Activity activity = ((Activity) instance.getContext());
                //alipays协议跳转支付宝
                if ("alipays".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory("android.intent.category.BROWSABLE");
                        // Clearing component and selector makes the system pick the handler from
                        // action, category and URI alone.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                //点击下载附件处理,交由系统打开
                else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                        || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx")
                        || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    // Confirming hands the link to whatever app handles ACTION_VIEW for it;
                    // cancelling leaves the page unchanged.
                    new AlertDialog.Builder(activity)
                            .setMessage("是否下载此附件？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(intent);
                            })
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .show();
                    return true;
                } else if (url.endsWith("/back")) {
                    activity.finish();
                    return true;
                }
                // The default returns false, letting the WebView load every other URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle( WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Title checks run only below API 23, where onReceivedHttpError is not called by
                // the platform.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (!is404Request) {
                        if (jssdkkey != null && !"".equals(jssdkkey)) {
                            // Any title containing "error" in any case counts as 404, so "Internal
                            // Server Error 500" sends both the 404 and the 500 report.
                            if (title.contains("404")
                                    || title.toLowerCase().contains("error")) {
                                mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                                is404Request = true;
                            }
                        }
                    }
                    if (!is500Request) {
                        if (jssdkkey != null && !"".equals(jssdkkey)) {
                            if (title.contains("500")) {
                                mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                                is500Request = true;
                            }
                        }
                    }

                }

            }
        });
        // Downloads are handed to the system by URL with the same browsable intent as payment
        // links, without asking first.
        webView.setDownloadListener((url, userAgent1, contentDisposition, mimetype, contentLength) -> {
            Activity activity = ((Activity) instance.getContext());
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        });
    }

    /**
     * Asks for coarse location; when granted, LocationUtil reports through handler, which sends
     * usage info, and when denied usage info is sent at once with an empty city. mDisposable is
     * kept so onActivityDestroy can dispose the request.
     */
    private void location() {
        RxPermissions rxPermissions = new RxPermissions(((Activity) instance.getContext()));
        mDisposable = rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        getLocationUtil = new LocationUtil(handler);
                        getLocationUtil.start();
                    } else {
                        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                            mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, "", net, providersnet, "0", startthetimes);
                        }
                    }
                });
    }

    private void getAppSecretNew() {
        // The same millisecond value is hashed into the token with a fixed string and the device
        // udid, sent as uniquecode, and passed to post, tying the token to that request.
        long requesttimes = System.currentTimeMillis();
        String accesspwd = requesttimes + "YOUR_TOKEN_SALT" + AppConstants.udid;
        String tokenuuid = HashUtil.hash(accesspwd);
        Map<String, String> map = new HashMap<>();
        map.put("appUrl", url);
        map.put("udid", AppConstants.udid);
        map.put("uniquecode", String.valueOf(requesttimes));
        map.put("tokenuuid", tokenuuid);
        HttpRequester httpRequester = new HttpRequester();
        JSONObject object = new JSONObject(map);
        String content = object.toString();
        httpRequester.post(ApiUrls.APP_SECRET_URL, ApiUrls.APP_SECRET_PATH, content, requesttimes + "", new HttpRequester.RequestCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing code defaults to "0", so only an explicit "200" proceeds; any
                    // other code, or a blank data field, loads nothing.
                    String code = jsonObject.optString("code", "0");
                    if (code.equals("200")) {
                        String data = jsonObject.optString("data", "");
                        if (!StringUtil.isBlank(data)) {
                            // data is itself a JSON string whose nested data object holds key,
                            // secret and module lists; if that nested object is missing,
                            // secretobject is null and the next line throws into the catch, which
                            // loads the fallback page.
                            JSONObject dataobject = new JSONObject(data);
                            JSONObject secretobject = dataobject.optJSONObject("data");
                            jssdkkey = secretobject.optString("key", "");
                            jssdksercret = secretobject.optString("secret", "");
                            JSONArray usermodulearr = secretobject.optJSONArray("modules");
                            // Both arrays write the same global flags, so an appModules entry
                            // overrides a modules entry with the same unicodeId.
                            for (int i = 0; usermodulearr != null && i < usermodulearr.length(); i++) {
                                JSONObject moduleobj = usermodulearr.getJSONObject(i);
                                String unicodeId = moduleobj.optString("unicodeId", "");
                                // isopen defaults to 0, so an entry without it turns that
                                // permission off.
                                int isopen = moduleobj.optInt("isopen", 0);
                                setPluginPremission(unicodeId, isopen);
                            }
                            JSONArray appmodulearr = secretobject.optJSONArray("appModules");
                            for (int i = 0; appmodulearr != null && i < appmodulearr.length(); i++) {
                                JSONObject moduleobj = appmodulearr.getJSONObject(i);
                                String unicodeId = moduleobj.optString("unicodeId", "");
                                int isopen = moduleobj.optInt("isopen", 0);
                                setPluginPremission(unicodeId, isopen);
                            }
                            // Location starts only when both key and secret are present, right
                            // after url is loaded.
                            if (TextUtils.isEmpty(jssdkkey) || TextUtils.isEmpty(jssdksercret)) {
                                webView.loadUrl("https://www.baidu.com/");
                            } else {
                                webView.loadUrl(url);
                                location();
                            }
                        }

                    }
                } catch (Exception e) {
                    // Parse errors and missing nested objects end here with the fallback page.
                    webView.loadUrl("https://www.baidu.com/");
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(String strmsg) {
                // A failed request also loads the fallback page.
                webView.loadUrl("https://www.baidu.com/");
            }
        });

    }

    /**
     * Maps a module id to one static AppConstants flag, true only when isOpen is exactly 1 (2
     * gives false); unknown ids are ignored. The flags are static, so the last response processed
     * sets them for the whole process.
     */
    private void setPluginPremission(String unicodeId, int isOpen) {
        switch (unicodeId) {
            case "network": //数据访问（网络请求）
                AppConstants.networkPermission = isOpen == 1;
                break;
            case "media"://多媒体
                AppConstants.mediaPermission = isOpen == 1;
                break;
            case "equipment": //设备硬件
                AppConstants.equipmentPermission = isOpen == 1;
                break;
            case "share": //分享能力
                AppConstants.sharePermission = isOpen == 1;
                break;
            case "user"://用户信息
                AppConstants.userPermission = isOpen == 1;
                break;
            case "pagewindow": //页面与窗口
                AppConstants.pageWindowPermission = isOpen == 1;
                break;
            case "pageview": //页面与视图
                AppConstants.pageViewPermission = isOpen == 1;
                break;
            default:
                break;
        }
    }

    public Html5Component(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        // The instance is kept for the Activity casts used by navigation, dialogs, downloads and
        // close.
        this.instance = instance;
    }

    public Html5Component(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        this.instance = instance;
    }

    //JSMethod集合-----------------------------------------------------------------------------

    @JSMethod
    public void close(JSCallback callback) {
        // Finishes the hosting activity first; the callback still receives the closed message
        // afterwards.
        Activity activity = ((Activity) instance.getContext());
        activity.finish();
        if (callback != null) {
            callback.invoke(ResultUtil.success("页面已关闭"));
        }
    }

    //在页面中执行nativeCallback，并回传执行结果
    @JSMethod
    public void executeJsFunction(final String script, JSCallback callback) {
        // Before the first page finishes, replies at once with a null res and does not run the
        // script.
        if (!mLoadFinish) {
            if (callback != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("res", null);
                callback.invoke(map);
            }
            return;
        }

        // The script text becomes the argument list of the page's nativeCallback, so "1,'a'" runs
        // nativeCallback(1,'a'); res receives evaluateJavascript's JSON-encoded result string.
        webView.evaluateJavascript("javascript:nativeCallback(" + script + ")", value -> {
            if (callback != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("res", value);
                callback.invoke(map);
            }
        });
    }

    @JSMethod
    public void refresh(JSCallback callback) {
        // reload only starts a new load, so the callback reports success before the page has
        // reloaded.
        webView.reload();
        if (callback != null) {
            callback.invoke(ResultUtil.success("页面已刷新"));
        }
    }

    @JSMethod
    public void goBack(JSCallback callback) {
        // With no history it falls back to close, so the callback receives the closed message
        // instead.
        if (webView.canGoBack()) {
            webView.goBack();
            if (callback != null) {
                callback.invoke(ResultUtil.success("返回上一页"));
            }
        } else {
            close(callback);
        }
    }

    @JavascriptInterface
    public void fireWeexEvent(String module, String event) {
        // The two-argument form sends an empty params string.
        fireWeexEvent(module, event, null);
    }

    @JavascriptInterface
    public void fireWeexEvent(String module, String event, String param) {
        // Null arguments become empty strings, so the event map never holds null.
        final Map<String, Object> map = new HashMap<>();
        map.put("module", module == null ? "" : module);
        map.put("method", event == null ? "" : event);
        map.put("params", param == null ? "" : param);
        // JavascriptInterface calls arrive on a WebView background thread, so the URL check and
        // fireEvent are posted to the UI thread, where webView.getUrl may be called.
        webView.post(() -> {
            if (isTrustedPage()) {
                fireEvent("weexEvent", map);
            }
        });
    }

    /**
     * Compares the page now shown with the configured url by host ignoring case, scheme and port;
     * an empty current or configured URL gives false. getPort returns -1 when no port is written,
     * so a URL with an explicit :443 does not match one without a port.
     */
    private boolean isTrustedPage() {
        String current = webView.getUrl();
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri home = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(home.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(home.getScheme())
                && page.getPort() == home.getPort();
    }

    @WXComponentProp(name = "path")
    public void setPath(String path) {
        // Only stores the value; nothing here reloads the page or resends the secret request.
        this.url = path;
    }

    @Override
    protected WebView initComponentHostView(Context context) {

        // url must be set before getAppSecretNew sends it as appUrl, and webView must exist before
        // init configures it, so these steps keep this order.
        if (getAttrs().get("path") != null) {
            url = getAttrs().get("path").toString();
        }
        webView = new WebView(context);
        init();
        getAppSecretNew();
        return webView;
    }

    @Override
    public void onActivityDestroy() {
        // Releases location, disposes the permission request, then sends exit info with the
        // navigation count and start and end times when both key and secret are present.
        super.onActivityDestroy();
        if (getLocationUtil != null) {
            getLocationUtil.release();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
            mCountModel.countExitInfo(jssdkkey, jssdksercret, "", "0", num, startthetimes, System.currentTimeMillis());
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onFinishLayout() {
        super.onFinishLayout();
    }
}
