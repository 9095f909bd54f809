/*
 * Hosts a Cordova web page opened from an Intent. Before loading the page it fetches per-page SDK
 * credentials and feature switches from a gateway, and it reports usage, page-view and HTTP-error
 * statistics. Callers start it through start or startWithParams, which pack the extras that
 * initData reads back during onCreate. onCreate sets the layout before Cordova's init runs, so
 * makeWebView can find the SystemWebView and createViews can attach WebClient and ChromeClient to
 * it. The gateway reply decides which URL loads and whether location is requested, and
 * ActivityHandler sends the usage report once a location result arrives. The activity and its
 * inner clients share the key, secret, visit counter and one-shot error flags.
 */
package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.jssdklib.R;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.CipherUtils;
import app.util.DefaultNameUtils;
import app.util.DeviceIdUtils;
import app.util.LocationHelper;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.ui.KeyboardHeightAdjuster;
import app.webview.download.DownloadAwareWebViewClient;
import app.stats.report.ActivityDownloadListener;
import app.stats.report.StatsReporter;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebviewCountActivity extends CordovaActivity {
    /**
     * Keys for the extras that startWithParams writes and initData reads back; both methods must
     * use the same key for each value.
     */
    public static final String URL = "URL";
    //标题
    public static final String TITLE = "TITLE";
    //为"1"时返回直接关闭页面
    public static final String ISGOBACK = "ISGOBACK";
    //为"1"时隐藏顶部栏
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";
    private RelativeLayout errorRl;
    private ImageView closeButton;
    private TextView title_txt;
    /**
     * initData replaces these empty defaults with getStringExtra results, which are null for any
     * extra that was never put, so later checks go through TextUtils.isEmpty, "1".equals or
     * explicit null tests.
     */
    private String url = "", title = "", isgoback = "", topType = "";
    private boolean hasShare = false;
    private String shareTitle = "", shareText = "", shareUrl = "", imagePath = "", imageUrl = "";
    private LocationHelper locationHelper;  //定位
    // 统计
    private StatsReporter statsReporter;
    private String net;        //网络类型
    private SystemWebView webView;
    /**
     * Set by onReceivedError and cleared at each page start and each refresh; onPageFinished reads
     * it to show or hide the error layer.
     */
    private boolean isError = false;
    private long startTime;//起点时间
    /**
     * Filled only by a successful gateway reply in loadJssdkConfig; every statistics call is
     * skipped while the key is empty.
     */
    private String jssdkkey, jssdksercret, providerName;
    /**
     * Holds the failing URL from the last onReceivedError so the refresh button can retry that
     * page once.
     */
    private String reloadUrl;//加载失败的页面地址
    private ActivityHandler mHandler;
    private io.reactivex.disposables.Disposable mDisposable;
    /**
     * Message codes accepted by ActivityHandler; both lead to the same stop-and-report step.
     */
    private static final int MSG_STOP_LOCATION = 123;
    private static final int MSG_LOCATION_SUCCESS = 456;

    /**
     * @param act         当前的Activity
     * @param url         新闻URL或者其他
     * @param title       新闻的标题
     * @param isGoBack    为"1"时返回直接关闭页面
     * @param topType     为"1"时隐藏顶部栏
     */
    public static void start(Activity act, String url, String title, String isGoBack, String topType) {
        // Opens the page with sharing turned off and every share field empty.
        startWithParams(act, url, title, isGoBack, topType, false,
                "", "", "", "", "");
    }

    public static void startWithParams(Activity act, String url, String title, String isGoBack, String topType,
                                       boolean hasShare, String shareTitle, String shareText,
                                       String shareUrl, String imagePath, String imageUrl) {
        // Each argument is stored as an extra under its matching key constant; hasShare is the
        // only boolean extra.
        Intent intent = new Intent();
        intent.setClass(act, WebviewCountActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isGoBack);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        act.startActivity(intent);
    }

    public int getLayoutId() {
        return R.layout.jssdk_webview;
    }

    /**
     * Runs at the end of onCreate, after Cordova's init has set webView. It records the start time
     * used later by the usage and page-view reports, wires the top bar, and finally asks the
     * gateway for config; the page URL is loaded only from that callback.
     */
    public void initData() {
        statsReporter = new StatsReporter();
        mHandler = new ActivityHandler(this);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare = intent.getBooleanExtra(HAS_SHARE, false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }
        startTime = System.currentTimeMillis();
        loginname = UserInfoUtils.getUsername();
        net = DefaultNameUtils.getNetworkName();
        providerName = DeviceIdUtils.getProviderName();
        errorRl = findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        View top_rl = findViewById(R.id.top_rl);
        // A topType of "1" hides the whole top bar; null or any other value keeps it visible.
        top_rl.setVisibility(("1".equals(topType)) ? View.GONE : View.VISIBLE);
        closeButton = findViewById(R.id.top_close_iv);
        ImageView share_iv = findViewById(R.id.top_share_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> onRefreshClicked(v));
        findViewById(R.id.top_back_iv).setOnClickListener(v -> onBackClicked(v));
        // The share icon keeps its layout state unless hasShare is true, in which case it becomes
        // visible and clickable.
        if (hasShare) {
            share_iv.setVisibility(View.VISIBLE);
            share_iv.setOnClickListener(v -> onShareClicked(v));
        }
        loadJssdkConfig();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onRefreshClicked(View v) {
        // The error layer is hidden again only by the next onPageFinished, which reads this flag.
        isError = false;
        // The first refresh after a load error retries the failing URL, and clearing reloadUrl
        // makes any later refresh fall back to reload() of the current page.
        if (reloadUrl != null && !"".equals(reloadUrl)) {
            webView.loadUrl(reloadUrl);
            reloadUrl = null;
        } else {
            webView.reload();
        }
    }

    private void onBackClicked(View v) {
        // With isgoback "1" the page closes even if the web history could go back.
        if ("1".equals(isgoback)) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    private void onShareClicked(View v) {
        share();
    }

    /**
     * 检测是否开启定位权限
     */
    public final void requestLocationPermission() {
        // The disposable is kept so onDestroy can cancel a pending permission request.
        mDisposable = new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(this::onLocationPermissionResult);
    }

    private void onLocationPermissionResult(Boolean granted) throws Exception {
        // If permission is granted, the usage report waits for ActivityHandler to receive a
        // location. If it is denied, the report is sent here at once with an empty city.
        if (granted) {//允许
            locationHelper = new LocationHelper(mHandler);
            locationHelper.startLocation();
        } else {//禁止
            if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                statsReporter.reportUsage(jssdkkey, jssdksercret, loginname, "", net, providerName, "0", startTime);
            }
        }
    }

    public final void share() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        // A non-empty local image path takes priority; a null or empty path falls back to
        // imageUrl.
        if (imagePath == null || "".equals(imagePath)) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImagePath(imagePath);
        }
        // shareUrl serves both as the title link and as the content link.
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        oks.show(this);

    }

    @Override
    public void createViews() {
        // Cordova's init calls this after makeWebView, so webView is already set. Because super is
        // not called, the layout set in onCreate stays in place, and the custom clients that drive
        // the error layer, the title and URL interception are installed here.
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new WebClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new ChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(this));
    }

    @Override
    public CordovaWebView makeWebView() {
        // Reuses the SystemWebView already in the layout instead of creating one, which is why
        // setContentView must run before init.
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.getSettings().setSavePassword(false);//不提示保存密码
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {//为了使https和http能够兼容（https中的一些资源是http的，这种时候，https就不加载这些资源,都默认为http
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init so the engine can read the preference when it applies its settings
        // during init.
        preferences.set("AppendUserAgent", "new_jxb_examplecorp_1.4.2");
        setContentView(getLayoutId());
        // init calls makeWebView and then createViews; both depend on the layout set on the line
        // above.
        super.init();
        int color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The status bar takes the top bar colour; the third argument is true only when that
        // colour is exactly white.
        StatusBarUtils.setStatusBarColor(this, color, color == Color.WHITE);
        KeyboardHeightAdjuster.attach(this);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a permission request that is still pending and stops any running location lookup
        // before the page-view report goes out.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (locationHelper != null)
            locationHelper.destroy();
        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
            // num carries the count of pages and link loads seen, and startTime and the current
            // time bound the visit.
            statsReporter.reportPageView(jssdkkey, jssdksercret, "", "0", num, startTime, System.currentTimeMillis());
        }
    }

    public final void loadJssdkConfig() {
        // One Date feeds both uniquecode and the string passed to CipherUtils.encode, so both
        // carry the same millisecond value.
        Date date = new Date();
        Map<String, Object> params = new HashMap<>();
        params.put("appUrl", url);
        params.put("udid", AppConfig.deviceImei);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", CipherUtils.encode(date.getTime() + "YOUR_TOKEN_SALT" + AppConfig.deviceImei));
        GatewayClient.invokeGateway("jmopennzjk", "hqyymy", params, new ResultCallback<String>() {
            @Override
            public void onFailure(int stateCode, String resultMsg) {
                // When the gateway call fails, the page still loads, but without SDK config, so no
                // statistics are sent.
                loadUrl(url);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    // If the reply has no data object, resultObj is null and the next line throws;
                    // the catch below still loads the page.
                    JSONObject resultObj = response.optJSONObject("data");
                    jssdkkey = resultObj.optString("key", "");
                    jssdksercret = resultObj.optString("secret", "");
                    JSONArray modules = resultObj.optJSONArray("modules");
                    // A missing array is skipped by the null test in the loop condition. Because
                    // appModules is applied after modules, an id present in both ends with the
                    // appModules value.
                    for (int i = 0; modules != null && i < modules.length(); i++) {
                        JSONObject obj = modules.getJSONObject(i);
                        String unicodeId = obj.optString("unicodeId", "");
                        int isopen = obj.optInt("isopen", 0);
                        applyModuleSwitch(unicodeId, isopen);
                    }
                    JSONArray appModules = resultObj.optJSONArray("appModules");
                    for (int i = 0; appModules != null && i < appModules.length(); i++) {
                        JSONObject obj = appModules.getJSONObject(i);
                        String unicodeId = obj.optString("unicodeId", "");
                        int isopen = obj.optInt("isopen", 0);
                        applyModuleSwitch(unicodeId, isopen);
                    }
                    // With key and secret set, a non-empty errorUrl replaces the requested page
                    // and skips the location request. Otherwise the page loads, followed by the
                    // permission request that leads to the usage report. Without credentials, only
                    // the page loads.
                    if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                        String errorUrl = resultObj.optString("errorUrl", "");
                        if (!"".equals(errorUrl)) {
                            loadUrl(errorUrl);
                        } else {
                            loadUrl(url);
                            requestLocationPermission();
                        }
                    } else {
                        loadUrl(url);
                    }
                } catch (Exception e) {
                    // Any parsing failure still loads url. If it happens after the key and secret
                    // were read, for example on a bad modules entry, statistics stay enabled but
                    // location is never requested.
                    e.printStackTrace();
                    loadUrl(url);
                }
            }
        });
    }

    // 根据模块标识控制功能开关
    public final void applyModuleSwitch(String unicodeId, int isopen) {
        // Sets one static AppConfig flag per known id, so the value outlives this activity. An
        // isopen of 1 turns the flag on and any other value turns it off. Unknown ids, including
        // the empty string used when unicodeId is missing, change nothing.
        switch (unicodeId) {
            case "network":
                AppConfig.loginEnabled = (isopen == 1);
                break;
            case "share":
                AppConfig.updateEnabled = (isopen == 1);
                break;
            case "equipment":
                AppConfig.logEnabled = (isopen == 1);
                break;
            case "pageview":
                AppConfig.offlineEnabled = (isopen == 1);
                break;
            case "pagewindow":
                AppConfig.cacheEnabled = (isopen == 1);
                break;
            case "user":
                AppConfig.shareEnabled = (isopen == 1);
                break;
            case "media":
                AppConfig.payEnabled = (isopen == 1);
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 1 for the first page and goes up on every shouldOverrideUrlLoading call; onDestroy
     * sends it in the page-view report.
     */
    private int num = 1;
    private String loginname = "";
    /**
     * One-shot flags shared by WebClient and ChromeClient, so each of 404 and 500 is reported at
     * most once per activity.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;

    public class WebClient extends DownloadAwareWebViewClient {
        public WebClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        /**
         * 下载文件
         */
        private void openDownloadUrl(String url, DialogInterface dialog, int which) {
            // Confirming the download hands the URL to whatever app answers ACTION_VIEW for it.
            dialog.dismiss();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @Override
        public void onBackRequested() {
            finish();
        }

        @Override
        public void startIntent(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Resetting here means an error only counts if it arrives between this start and the
            // matching onPageFinished.
            isError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The error layer sits over the page and is shown only when onReceivedError fired
            // during this load.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }
            // The close button appears only when back history exists, because the back button
            // already closes the page when it does not.
            if (view.canGoBack()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.INVISIBLE);
            }
            // The page's own title is used only when no title extra was passed; an ssptitle link
            // can still override it later.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            reloadUrl = failingUrl;
            isError = true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Reaching this callback needs API 23 or later; ChromeClient covers older devices by
            // inspecting page titles. A 404 is reported with code 1 and a 500 with code 2, only
            // while the key is non-empty.
            int errorCode = errorResponse.getStatusCode();
            if (!is404Request) {
                if (jssdkkey != null && !"".equals(jssdkkey)) {
                    if (errorCode == 404) {
                        statsReporter.reportError(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                        is404Request = true;
                    }
                }
            }
            if (!is500Request) {
                if (jssdkkey != null && !"".equals(jssdkkey)) {
                    if (errorCode == 500) {
                        statsReporter.reportError(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                        is500Request = true;
                    }
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Counts every call, including those intercepted below.
            num++;
            if (url.contains("tjzw_UserRegisterSuceess") || url.contains("tjzw_changePassWord_success")) {
                finish();
                return true;
            } else if (url.startsWith("ssptitle://")) {  //改变标题
                String[] urls = url.split("//");
                if (urls.length == 2) {
                    String decodedTitle;
                    try {
                        decodedTitle = URLDecoder.decode(urls[1], "UTF-8");
                        title_txt.setText(decodedTitle);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            } else if (url.startsWith("intent://") || url.contains("ccbshop://") || url.contains("android_scheme")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and the selector leaves only action, data and
                    // category to resolve the intent; the query below checks that some activity
                    // handles it before starting it.
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        startActivityIfNeeded(intent, -1);
                    } else {
                        ToastUtils.showTextShort("您所打开的第三方App未安装！");
                    }
                    return true;
                } catch (URISyntaxException e) {
                    // Returning false lets the WebView try to load a URL that could not be parsed.
                    return false;
                }
            } else if (url.startsWith("upwrp://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else if (url.contains("alipays:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);

                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showTextShort("您所打开的第三方App未安装！");
                }
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                new AlertDialog.Builder(WebviewCountActivity.this).setTitle("是否下载此附件？").setPositiveButton("确定", (dialog, which) -> openDownloadUrl(url, dialog, which)).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
                return true;
            } else if (url.endsWith("/back")) {
                finish();
                return true;
            }

            // Links not handled above go to Cordova's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class ChromeClient extends SystemWebChromeClient {
        public ChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // This title-based check runs only below API 23, where onReceivedHttpError is not
            // available.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                if (!is404Request) {
                    if (jssdkkey != null && !"".equals(jssdkkey)) {
                        // A title containing "404", or "error" in any letter case, counts as a
                        // 404. For example, "Page Error" is reported with code 1.
                        if (title.contains("404") || title.toLowerCase().contains("error")) {
                            statsReporter.reportError(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                            is404Request = true;
                        }
                    }
                }
                if (!is500Request) {
                    if (jssdkkey != null && !"".equals(jssdkkey)) {
                        if (title.contains("500")) {
                            statsReporter.reportError(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                            is500Request = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * 接收定位结果的消息。
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<WebviewCountActivity> activityRef;

        public ActivityHandler(WebviewCountActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebviewCountActivity activity = activityRef.get();
            // The activity may already be collected when a late location message arrives, and then
            // the message is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_STOP_LOCATION:
                case MSG_LOCATION_SUCCESS:
                    if (activity.locationHelper != null) {
                        activity.locationHelper.stopLocation();
                    }
                    // Every "市" character is removed from the city name, so "北京市" is reported as
                    // "北京".
                    String city = msg.getData().getString("city", "");
                    if (city.contains("市")) {
                        city = city.replace("市", "");
                    }
                    // The report is sent only when the gateway supplied both key and secret.
                    if (!TextUtils.isEmpty(activity.jssdkkey) && !TextUtils.isEmpty(activity.jssdksercret)) {
                        activity.statsReporter.reportUsage(activity.jssdkkey, activity.jssdksercret, activity.loginname, city, activity.net, activity.providerName, "0", activity.startTime);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
