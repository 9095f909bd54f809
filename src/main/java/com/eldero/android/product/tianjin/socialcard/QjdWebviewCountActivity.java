/*
 * Hosts a Cordova web page whose URL, header title or image, and share content arrive as intent
 * extras set by launch. On create, initViews reads the extras, builds the header and calls
 * loadJssdkConfig, which fetches a key, secret and module switches from the gateway before any
 * page is loaded; the response decides which URL is loaded and whether location is requested. The
 * key and secret gate all statistics: a location-based usage report sent through LocationHandler,
 * error reports for 404 and 500 responses, and a page-view report in onDestroy that uses pageCount
 * and startTime. MyWebViewClient routes special URL schemes to other apps and tracks load errors,
 * while MyWebChromeClient handles script dialogs, geolocation prompts, progress and title-based
 * error detection.
 */
package com.eldero.android.product.tianjin.socialcard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocationClient;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.LoginUtils;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.image.GlideHelper;
import app.util.CipherUtils;
import app.util.DefaultNameUtils;
import app.util.DeviceIdUtils;
import app.util.LocationHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.stats.report.ActivityDownloadListener;
import app.stats.report.StatsReporter;
import app.ui.KeyboardHeightAdjuster;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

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
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONObject;

public class QjdWebviewCountActivity extends CordovaActivity {

    /**
     * Intent extra keys read in initViews; launch writes the same values as string literals, so
     * the two must stay in step.
     */
    public static final String TITLE = "TITLE";
    public static final String URL = "URL";
    public static final String NAVTOPIMG = "NAVTOPIMG";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_URL = "IMAGE_URL";


    private SystemWebView webView;
    private ProgressBar progressBar;
    private Disposable mDisposable;

    private TextView title_txt;
    private ImageView title_iv;

    private RelativeLayout errorRl;

    /**
     * These defaults are overwritten in initViews by getStringExtra, which yields null for any
     * extra that was not supplied.
     */
    private String url = "";
    private String title = "";
    private String navTopImg = "";
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imageUrl = "";
    /**
     * Set by onReceivedError and consumed by the next onPageFinished, which shows the error panel
     * once and then clears the flag.
     */
    private boolean isError = false;
    private LocationHelper locationHelper;

    /**
     * Both stay null until the gateway answers; every statistics report checks that they are
     * non-empty first, so a failed config request turns reporting off.
     */
    private String jssdkkey;
    private String jssdksercret;
    private String loginname = "";
    private String net;
    private String providersnet;
    private long startTime;

    private StatsReporter statsReporter;
    private AMapLocationClient locationClient;

    /**
     * Starts at 1 for the first page; shouldOverrideUrlLoading adds one for each navigation that
     * passes its first three checks.
     */
    private int pageCount = 1;

    //地图相关
    private LocationHandler mHandler;

    /**
     * Shared by onReceivedHttpError and onReceivedTitle, so each error kind is reported at most
     * once per activity instance, whichever callback sees it first.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;

    /**
     * Builds an explicit intent for this activity; any argument may be null, and the share button
     * is only shown when shareUrl is non-empty.
     */
    public static void launch(Activity activity, String url, String title, String navTopImg, String shareTitle, String shareText, String imageUrl, String shareUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, QjdWebviewCountActivity .class);
        intent.putExtra("URL",url);
        intent.putExtra("TITLE",title);
        intent.putExtra("NAVTOPIMG",navTopImg);
        intent.putExtra("SHARE_TITLE",shareTitle);
        intent.putExtra("SHARE_TEXT",shareText);
        intent.putExtra("SHARE_URL",shareUrl);
        intent.putExtra("IMAGE_URL",imageUrl);
         activity.startActivity(intent);
    }
    /**
     * Called at the end of onCreate, after super.init() has built the web view, so webView and
     * appView exist here.
     */
    public void initViews() {
        // Created first because the location callbacks and reports that follow use statsReporter
        // and mHandler.
        statsReporter = new StatsReporter();
        mHandler = new LocationHandler(this);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            navTopImg = intent.getStringExtra(NAVTOPIMG);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }
        // The same start time is used by the usage report and by the page-view duration sent in
        // onDestroy.
        startTime = System.currentTimeMillis();
        loginname = UserInfoUtils.getUsername();
        net = DefaultNameUtils.getNetType();
        providersnet = DeviceIdUtils.getProvidersName();

        errorRl = findViewById(R.id.error_rl);
        // The error layout is inflated without attaching and then added by hand; onPageFinished
        // toggles errorRl's visibility.
        View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(view);

        RelativeLayout topRl = findViewById(R.id.top_rl);
        ImageView rightIv = findViewById(R.id.top_right_iv);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        title_txt = (TextView) findViewById(R.id.title_tv);
        title_iv = (ImageView) findViewById(R.id.title_iv);
        // A non-empty navTopImg takes precedence: the image is loaded into title_iv with a
        // fallback drawable, and the text title is not set.
        if (StringUtils.isEmpty(navTopImg)) {
            title_txt.setText(title);
        } else {
            GlideHelper.ImageRequest imageRequest = new GlideHelper.ImageRequest();
            imageRequest.setView(title_iv);
            imageRequest.setUrl(navTopImg);
            imageRequest.error(R.drawable.general_default_imagebg2_1);
            imageRequest.load();
        }
        View backview = findViewById(R.id.left_iv);
        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the web view history first and closes the activity only when there is
                // none left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        //当查看到的文章或者页面需要可分享时显示分享事件，否则不显示
        if (!StringUtils.isEmpty(shareUrl)) {
            rightIv.setVisibility(View.VISIBLE);
        } else {
            rightIv.setVisibility(View.INVISIBLE);
        }

        rightIv.setOnClickListener(this::onShareClicked);
        /**联网请求jssdkkey,jssdksercret*/
        loadJssdkConfig();
    }

    /**
     * 联网请求获取jssdkkey,jssdksercret
     */
    public final void loadJssdkConfig() {
        // One timestamp feeds both uniquecode and the encrypted tokenuuid, which is built from
        // that timestamp, a fixed string and the device id.
        Date date = new Date();
        Map<String, String> map = new HashMap<>();
        map.put("appUrl", url);
        map.put("udid", AppConfig.deviceImei);
        map.put("uniquecode", date.getTime() + "");
        map.put("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + AppConfig.deviceImei));
        GatewayClient.invokeGateway("jmopennzjk", "hqyymy", map, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If "data" is missing, jsonData is null and the next line throws; the catch
                    // below then falls back to loading url.
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    jssdkkey = jsonData.optString("key", "");
                    jssdksercret = jsonData.optString("secret", "");
                    JSONArray modulesArray = jsonData.optJSONArray("modules");
                    // Both arrays go through applyModuleSwitch in order, so a unicodeId that
                    // appears in appModules overrides the same id from modules.
                    for (int i = 0; modulesArray != null && i < modulesArray.length(); i++) {
                        JSONObject json = modulesArray.getJSONObject(i);
                        String key = json.optString("unicodeId", "");
                        int value = json.optInt("isopen", 0);
                        applyModuleSwitch(key, value);
                    }
                    JSONArray appModulesArray = jsonData.optJSONArray("appModules");
                    for (int i = 0; appModulesArray != null && i < appModulesArray.length(); i++) {
                        JSONObject json = appModulesArray.getJSONObject(i);
                        String key = json.optString("unicodeId", "");
                        int value = json.optInt("isopen", 0);
                        applyModuleSwitch(key, value);
                    }
                    // Without credentials the page still loads, but location is never requested
                    // and no reports are made.
                    if (TextUtils.isEmpty(jssdkkey) || TextUtils.isEmpty(jssdksercret)) {
                        loadUrl(url);
                        return;
                    }
                    String errorUrl = jsonData.optString("errorUrl", "");
                    // A non-empty errorUrl replaces the requested page, and in that case location
                    // is not requested.
                    if (!"".equals(errorUrl)) {
                        loadUrl(errorUrl);
                    } else {
                        loadUrl(url);
                        requestLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadUrl(url);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // On gateway failure jssdkkey stays null, so the later reporting checks skip every
                // report.
                loadUrl(url);
            }
        });
    }

    /**
     * Only called when credentials exist; the subscription is kept so onDestroy can dispose of it
     * if the activity ends first.
     */
    public final void requestLocation() {
        mDisposable = new RxPermissions(this).request("android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(granted -> onLocationPermissionResult(granted));
    }

    private void onShareClicked(View v) {
        share();
    }

    /**
     * When permission is granted, LocationHelper posts its result to mHandler, which reports usage
     * with the city; when it is denied, usage is reported at once with an empty city.
     */
    private void onLocationPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            locationHelper = new LocationHelper(mHandler);
            locationHelper.startLocation();
        } else {
            if (TextUtils.isEmpty(jssdkkey) || TextUtils.isEmpty(jssdksercret)) {
                return;
            }
            statsReporter.reportUsage(jssdkkey, jssdksercret, loginname,
                    "", net, providersnet, "0", startTime);
        }
    }

    /**
     * 分享
     */
    public final void share() {
        // shareUrl serves both as the title link and as the content URL; the image is set only
        // when imageUrl is non-empty.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        if (imageUrl != null && !"".equals(imageUrl)) {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        oks.show(this);
    }

    public final void openLogin() {
        LoginUtils.startLogin(this);
    }

    /**
     * If no installed app can handle the URL, startActivity throws and msg is shown in a dialog
     * instead.
     */
    public final void openExternalUrl(String url, String msg) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            new AlertDialog.Builder(this).setMessage(msg).setNegativeButton("知道了", null).show();
        }
    }

    /**
     * A value of 1 sets the matching flag true and any other value, including the default 0, sets
     * it false; unknown keys are ignored. The flags are static fields on AppConfig, so they stay
     * set after this activity ends.
     */
    public final void applyModuleSwitch(String key, int value) {
        switch (key) {
            case "pagewindow": {
                AppConfig.cacheEnabled = value == 1;
                break;
            }
            case "user": {
                AppConfig.shareEnabled = value == 1;
                break;
            }
            case "media": {
                AppConfig.payEnabled = value == 1;
                break;
            }
            case "share": {
                AppConfig.updateEnabled = value == 1;
                break;
            }
            case "pageview": {
                AppConfig.offlineEnabled = value == 1;
                break;
            }
            case "equipment": {
                AppConfig.logEnabled = value == 1;
                break;
            }
            case "network": {
                AppConfig.loginEnabled = value == 1;
                break;
            }
        }
    }

    /**
     * Cordova's init calls this after makeWebView; it replaces the engine's clients on the same
     * SystemWebView with the subclasses below.
     */
    @Override
    public void createViews() {
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(this));
    }

    /**
     * Runs inside super.init(), which is why onCreate must set the content view first: the web
     * view comes from the layout.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public CordovaWebView makeWebView() {
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        locationClient = new AMapLocationClient(this);
        // The assistant location started on the web view is stopped in onDestroy.
        locationClient.startAssistantLocation(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        //设置默认不可用本地文件访问
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //不保存密码
        webView.getSettings().setSavePassword(false);
        //混合加载兼容模式
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Wraps the layout's web view in Cordova's engine, so Cordova drives this view rather than
        // creating its own.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init() so the engine picks up the user-agent suffix when it configures
        // the web view.
        preferences.set("AppendUserAgent", "new_jxb_vendor_1.4.2");
        // Must come before super.init(), because makeWebView looks up the web view in this layout.
        setContentView(getContentViewId());
        super.init();
        int color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        //顶部为白色时使用深色状态栏
        StatusBarUtils.setStatusBarColor(this, color, color == Color.WHITE);
        KeyboardHeightAdjuster.attach(this);
        // Runs last because loadJssdkConfig eventually calls loadUrl, which needs the web view
        // that init() created.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        if (locationClient != null) {
            locationClient.stopAssistantLocation();
        }
        // The page-view report carries pageCount and the time from startTime to now, and is sent
        // only when credentials were obtained.
        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
            statsReporter.reportPageView(jssdkkey, jssdksercret, "", "0",
                    pageCount, startTime, System.currentTimeMillis());
        }
    }

    /**
     * Layout used by onCreate; it must contain the view ids that makeWebView and initViews look
     * up.
     */
    public int getContentViewId() {
        return R.layout.qjd_jssdk_webview;
    }

    public class MyWebViewClient extends SystemWebViewClient {


        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // One failed load shows the error panel once; the flag is then cleared, so the next
            // successful load hides the panel again.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
                isError = false;
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) return;

            // The page's own title is used only when no title extra was given, and a title
            // containing ".html" is ignored; the empty branches leave the header unchanged.
            if (!TextUtils.isEmpty(title)) {
            } else {
                String webTitle = view.getTitle();
                if (TextUtils.isEmpty(webTitle) || webTitle.contains(".html")) {
                } else {
                    title_iv.setVisibility(View.GONE);
                    title_txt.setVisibility(View.VISIBLE);
                    title_txt.setText(webTitle);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The panel itself is shown in onPageFinished, which follows this callback.
            isError = true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only the jssdkkey is checked here. A 404 is reported with code 1 and a 500 with code
            // 2, each at most once.
            int statusCode = errorResponse.getStatusCode();
            if (!is404Request && jssdkkey != null && !"".equals(jssdkkey) && statusCode == 404) {
                statsReporter.reportError(jssdkkey, jssdksercret, "", "0",
                        1, System.currentTimeMillis(), "url报错404");
                is404Request = true;
            }
            if (!is500Request && jssdkkey != null && !"".equals(jssdkkey) && statusCode == 500) {
                statsReporter.reportError(jssdkkey, jssdksercret, "", "0",
                        2, System.currentTimeMillis(), "url报错500");
                is500Request = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load with the certificate error; the page is never shown with
            // the rejected certificate.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //当页面加载过程中有跳转时，设置这里的url可以进行页面拦截，让其不跳转，而跳转到其他界面
            if (url.contains("tjzw_UserRegisterSuceess") || url.contains("tjzw_changePassWord_success")) {
                finish();
                return true;
            } else if (url.contains("jxb_pushToOpenSocialCard")) {
                openLogin();
                return true;

            } else if (url.startsWith("ssptitle://")) {
                /*修改webview标题样式，scheme修改*/
                String[] arr = url.split("//");
                if (arr.length == 2) {
                    try {
                        String value = URLDecoder.decode(arr[1], "UTF-8"); // UTF-8 编码
                        if (!StringUtils.isEmpty(value) && StringUtils.isEmpty(navTopImg)) {
                            title_iv.setVisibility(View.GONE);
                            title_txt.setVisibility(View.VISIBLE);
                            title_txt.setText(value);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            // Counts every remaining navigation, including the ones handed off to other apps
            // below.
            pageCount++;
            // Map-app schemes are handed to the installed app; openExternalUrl shows the matching
            // message when none is installed.
            if (url.startsWith("androidamap://") || url.startsWith("amapuri://")) {
                openExternalUrl(url, "未检测到高德地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("baidumap://")) {
                openExternalUrl(url, "未检测到百度地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("qqmap://")) {
                openExternalUrl(url, "未检测到腾讯地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("intent://") || url.contains("ccbshop://") || url.contains("android_scheme")) {
                try {
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    // Adding BROWSABLE and clearing the component and selector means the intent is
                    // resolved only through intent filters of browsable activities, not sent to a
                    // named component.
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    // The query runs first, so a missing app produces a toast instead of an
                    // exception.
                    if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        startActivityIfNeeded(intent, -1);
                    } else {
                        ToastUtils.showTextShort("您所打开的第三方App未安装！");
                    }
                    return true;
                } catch (URISyntaxException e) {
                    // Returning false lets the web view load an unparseable URL itself.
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
            } else if (url.contains("alipays:") || url.contains("weixin://")) {
                // Parsed like an intent URI but started without a resolve check; a failure shows
                // the toast, and the URL is consumed either way.
                try {
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showTextShort("您所打开的第三方App未安装！");
                }
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                    || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx")
                    || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                //下载文件
                new AlertDialog.Builder(QjdWebviewCountActivity.this).setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The file URL is opened through ACTION_VIEW only after the user
                                // confirms.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            } else if (url.endsWith("/back")) {
                finish();
                return true;
            }
            // Everything not matched above goes to Cordova's own handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public class MyWebChromeClient extends SystemWebChromeClient {

        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once without showing a dialog, so the page script continues
            // immediately.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Confirms are cancelled without a dialog, so confirm() in the page always returns
            // false.
            result.cancel();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(QjdWebviewCountActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Grants access without remembering the choice (third argument false),
                            // so the prompt can come back on later requests; the base handler is
                            // then called as well.
                            callback.invoke(origin, true, false);
                            MyWebChromeClient.super.onGeolocationPermissionsShowPrompt(origin, callback);
                        }
                    }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callback.invoke(origin, false, false);
                }
            }).show();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again if hidden and updates it.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            // The window progress scale runs to 10000, so for example 50 becomes 5000.
            QjdWebviewCountActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // On API 23 and above onReceivedHttpError handles these cases, so the title check runs
            // only on older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //API版本大于等于23后，当返回值是404时进接口报错，不在http错误里
                if (!is404Request && jssdkkey != null && !"".equals(jssdkkey)
                        && (title.contains("404") || title.toLowerCase().contains("error"))) {
                    statsReporter.reportError(jssdkkey, jssdksercret, "", "0",
                            1, System.currentTimeMillis(), "url报错404");
                    is404Request = true;
                }
                if (!is500Request && jssdkkey != null && !"".equals(jssdkkey) && title.contains("500")) {
                    statsReporter.reportError(jssdkkey, jssdksercret, "", "0",
                            2, System.currentTimeMillis(), "url报错500");
                    is500Request = true;
                }
            }
        }

    }


    /**
     * Static, holding the activity through a weak reference, so messages still queued after the
     * activity is gone do not keep it alive; they are dropped in handleMessage.
     */
    public static class LocationHandler extends Handler {
        private WeakReference<QjdWebviewCountActivity> mWeakReference;

        private LocationHandler(QjdWebviewCountActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QjdWebviewCountActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // 456 携带定位结果(city)，123 只停止定位
            switch (msg.what) {
                case 123:
                    if (activity.locationHelper != null) {
                        activity.locationHelper.stopLocation();
                    }
                    break;
                case 456:
                    if (activity.locationHelper != null) {
                        activity.locationHelper.stopLocation();
                    }

                    Bundle bundle = msg.getData();
                    // An empty city shows a failure toast, but usage is still reported below with
                    // the empty value.
                    String city = bundle.getString("city", "");
                    if ("".equals(city)) {
                        ToastUtils.showTextShort("定位失败!");
                    } else {
                        if (city.contains("市")) {
                            // replace removes every "市" in the name, not only a trailing one.
                            city = city.replace("市", "");
                        }
                    }

                    // Credentials are checked again because this message can arrive at any time
                    // after location starts.
                    if (TextUtils.isEmpty(activity.jssdkkey) || TextUtils.isEmpty(activity.jssdksercret)) {
                        return;
                    }
                    activity.statsReporter.reportUsage(activity.jssdkkey, activity.jssdksercret, activity.loginname,
                            city, activity.net, activity.providersnet, "0", activity.startTime);
                    break;
                default:
                    break;
            }
        }
    }

}
