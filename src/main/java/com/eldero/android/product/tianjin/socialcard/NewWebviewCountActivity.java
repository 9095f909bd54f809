/*
 * Hosts a Cordova web page inside an activity with its own top bar (title, back, close, refresh,
 * optional share), a loading indicator and an error overlay. Callers start it through launch or
 * its two shorthand wrappers, which pack the page URL and display options into intent extras.
 * onCreate lets Cordova build the view (makeWebView, then createViews installs the two nested
 * clients), then initView reads the extras, wires the bar and calls fetchConfigAndLoad, which
 * fetches a key/secret pair and module switches from a gateway, writes the switches into AppConfig
 * and loads the URL whether the call succeeds or fails. The nested web client routes special URLs
 * to other apps, dialogs or finish, and records errors in fields (isError, reloadUrl, the 404/500
 * flags) that the page-finished handler, the refresh button and the statistics reports read. Usage
 * and page-view reports need both key and secret non-empty; error reports need only a non-empty
 * key.
 */
package com.eldero.android.product.tianjin.socialcard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.LoginUtils;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.stats.report.StatsReporter;
import app.ui.KeyboardHeightAdjuster;
import app.ui.dialog.LoadingDialogFactory;
import app.util.CipherUtils;
import app.util.DefaultNameUtils;
import app.util.DeviceIdUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.stats.report.ActivityDownloadListener;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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

/**
 * 通用的网页加载页面
 */
public class NewWebviewCountActivity extends CordovaActivity {
    /**
     * Intent extra keys written by launch and read back in initView; FROM is read in initView, and
     * a value of "push" changes how back navigation ends.
     */
    public static final String URL = "URL";// 跳转的url
    public static final String TITLE = "TITLE";// 标题
    /**
     * A value of "1" makes the back button finish the activity at once instead of walking the web
     * history first.
     */
    public static final String ISGOBACK = "ISGOBACK";// 是否点击返回键直接关闭
    /**
     * A value of "1" hides the top bar in initView and makes the status bar translucent in
     * onCreate.
     */
    public static final String TOP_TYOE = "TOP_TYOE";// 隐藏top为1
    public static final String HAS_SHARE = "HAS_SHARE";// 是否有分享
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";
    /**
     * A value of exactly "true" replaces the progress bar with a modal loading dialog.
     */
    public static final String ISHAVELOAD = "ISHAVELOAD";
    public static final String FROM = "FROM";

    /**
     * These empty defaults are overwritten in initView by getStringExtra, which returns null for
     * an absent extra, so any of them can be null afterwards.
     */
    private String url = "", title = "", isgoback = "", topType = "";
    private boolean hasShare = false;
    private String shareTitle = "", shareText = "", shareUrl = "", imagePath = "", imageUrl = "";

    private SystemWebView webView;
    private AMapLocationClient locationClient;
    private ProgressBar progressBar;
    private TextView title_txt;
    private RelativeLayout errorRl;
    private ImageView closeButton, top_refresh_iv;
    /**
     * Set by the web client's onReceivedError, read at the next onPageFinished to show or hide the
     * error overlay, and cleared by the refresh button.
     */
    private boolean isError = false;
    /**
     * Holds the last failing URL so refresh can retry that address instead of reloading whatever
     * the view currently shows.
     */
    private String reloadUrl;// 出错的页面url

    private StatsReporter statsReporter;
    /**
     * Taken once in initView and sent as the start time of both the usage report and the page-view
     * report in onDestroy.
     */
    private long startTime;
    private String loginname = "";
    private String net;
    private String providersnet;
    /**
     * Starts at 1 for the first page; shouldOverrideUrlLoading adds one for every URL that gets
     * past its first three cases, including ones handed to other apps, and onDestroy reports the
     * total.
     */
    private int pageCount = 1;
    /**
     * Both values come from the gateway response; until it arrives they are null, which keeps
     * every report switched off.
     */
    private String jssdkkey;
    private String jssdksercret;
    private String isHaveLoad = "";// 是否需要加载对话框
    private LoadingDialogFactory mTipDialog;
    /**
     * In dialog mode this arms the dialog: true means the next progress value below 100 should
     * show it, after which it stays false until progress reaches 100.
     */
    private boolean isShowLoad = false;
    /**
     * Each flag limits its error type to one report per activity instance; both the HTTP-error
     * callback and the title callback check and set the same flags.
     */
    private boolean is404Request = false, is500Request = false;
    private String from;

    /**
     * Opens a page without sharing; the empty isHaveLoad keeps the thin progress bar instead of
     * the loading dialog.
     */
    public static void startSimple(Activity activity, String url, String title, String isgoback,
                                   String topType){
        launch(activity, url, title, isgoback, topType, false, "", "", "", "", "", "");
    }

    /**
     * Forwards only isHaveLoad beyond the basic options; hasShare stays false, so the share icon
     * remains hidden.
     */
    public static void startWithShareTitle(Activity activity, String url, String title, String isgoback,
                                           String topType, String isHaveLoad){
        launch(activity, url, title, isgoback, topType, false, "", "", "", "", "", isHaveLoad);
    }

    /**
     * Every argument becomes an extra under the matching key; the calling activity serves only as
     * the context that starts the new one.
     */
    public static void launch(Activity activity, String url, String title, String isgoback,
                                   String topType, boolean hasShare, String shareTitle, String shareText,
                                   String shareUrl, String imagePath, String imageUrl, String isHaveLoad){
        Intent intent = new Intent();
        intent.setClass(activity, NewWebviewCountActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        intent.putExtra(ISHAVELOAD, isHaveLoad);
        activity.startActivity(intent);
    }

    /**
     * Runs from onCreate after Cordova's init, so webView and appView already exist when the
     * listeners and fetchConfigAndLoad use them.
     */
    public void initView(){
        statsReporter = new StatsReporter();
        Intent intent = getIntent();
        if(intent != null){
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
            isHaveLoad = intent.getStringExtra(ISHAVELOAD);
            from = intent.getStringExtra(FROM);
        }

        startTime = System.currentTimeMillis();
        loginname = UserInfoUtils.getUsername();
        net = DefaultNameUtils.getNetworkType();
        providersnet = DeviceIdUtils.getProvidersName();

        errorRl = (RelativeLayout) findViewById(R.id.error_rl);
        // Inflated without attaching to the parent and then added explicitly; the overlay itself
        // is shown or hidden later through errorRl's visibility.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        RelativeLayout top_rl = (RelativeLayout) findViewById(R.id.top_rl);
        top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeButton = (ImageView) findViewById(R.id.top_close_iv);
        top_refresh_iv = (ImageView) findViewById(R.id.top_refresh_iv);
        ImageView top_share_iv = (ImageView) findViewById(R.id.top_share_iv);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        title_txt = (TextView) findViewById(R.id.webview_title);
        title_txt.setText(title);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clearing isError first lets the next onPageFinished hide the overlay; when a failing URL
        // is known it is loaded again, otherwise the current page is reloaded.
        findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                if(reloadUrl != null && !"".equals(reloadUrl)){
                    webView.loadUrl(reloadUrl);
                }else{
                    webView.reload();
                }
            }
        });

        // Back checks in a fixed order: the ISGOBACK shortcut, then web history, then the "push"
        // case, whose onBackPressed opens the home screen before finishing, and finally a plain
        // finish.
        findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(isgoback)){
                    finish();
                }else if(webView.canGoBack()){
                    webView.goBack();
                }else if("push".equals(from)){
                    onBackPressed();
                }else{
                    finish();
                }
            }
        });

        if(hasShare){
            top_share_iv.setVisibility(View.VISIBLE);
            top_share_iv.setOnClickListener(v -> onShareClick(v));
        }

        // Only the exact string "true" turns dialog mode on; any other value, such as "TRUE" or
        // "1", leaves the progress bar in use.
        isShowLoad = (!StringUtils.isEmpty(isHaveLoad) && isHaveLoad.equals("true")) ? true : false;

        if(isShowLoad){
            LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(this);
            builder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
            builder.setTipWord("加载中");
            // The dialog exists only in dialog mode, so mTipDialog stays null otherwise and
            // onProgressChanged checks for that before using it.
            mTipDialog = builder.create(true);
        }

        // The page is not loaded here but from the gateway callback, so nothing appears until that
        // request answers or fails.
        fetchConfigAndLoad();
    }

    public int getLayoutId(){
        return R.layout.jssdk_webview;
    }

    private void onShareClick(View view){
        share();
    }

    /**
     * Sends the page URL, device id, a millisecond timestamp and a digest built from that
     * timestamp and device id; every path through the callback reaches loadUrl(url), so the page
     * opens even when the gateway fails or returns malformed data.
     */
    public final void fetchConfigAndLoad(){
        Date date = new Date();

        Map<String, String> map = new HashMap<>();
        map.put("appUrl", url);
        map.put("udid", AppConfig.deviceImei);
        map.put("uniquecode", date.getTime() + "");
        // The same Date instance feeds both uniquecode and the digest input, so the two values
        // carry an identical timestamp.
        map.put("tokenuuid", CipherUtils.digest(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + AppConfig.deviceImei));
        GatewayClient.invokeGateway("jmopennzjk", "hqyymy", map, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // If the response has no "data" object this is null, and the exception from
                    // the next line lands in the catch, which still loads the page.
                    JSONObject dataJson = jsonObject.optJSONObject("data");

                    // Empty-string defaults mean a response without key or secret leaves reporting
                    // disabled, as later checks use TextUtils.isEmpty.
                    jssdkkey = dataJson.optString("key", "");
                    jssdksercret = dataJson.optString("secret", "");
                    JSONArray jsonArray = dataJson.optJSONArray("modules");

                    // Both arrays go through applyModuleSwitch in order, so when an id appears in
                    // both, the appModules entry is applied last and wins; a missing "isopen"
                    // counts as 0, that is off.
                    if(jsonArray != null){
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject itemJson = jsonArray.getJSONObject(i);
                            String unicodeId = itemJson.optString("unicodeId", "");
                            int isopen = itemJson.optInt("isopen", 0);
                            applyModuleSwitch(unicodeId, isopen);
                        }
                    }

                    JSONArray appJsonArr = dataJson.optJSONArray("appModules");

                    if(appJsonArr != null){
                        for(int i = 0; i < appJsonArr.length(); i++){
                            JSONObject appItemJson = appJsonArr.getJSONObject(i);
                            String unicodeId = appItemJson.optString("unicodeId", "");
                            int isopen = appItemJson.optInt("isopen", 0);
                            applyModuleSwitch(unicodeId, isopen);
                        }
                    }

                    // Only with both credentials present is the usage report sent; the optional
                    // errorUrl is stored before loading so a failure of the first page can already
                    // redirect to it.
                    if(!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)){
                        String errorUrl = dataJson.optString("errorUrl", "");
                        if(!StringUtils.isEmpty(errorUrl)){
                            // Kept in Cordova's preferences, where the activity's onReceivedError
                            // reads it back to show a fallback page.
                            preferences.set("errorUrl", errorUrl);
                            loadUrl(url);
                            reportAccess();
                        }else{
                            loadUrl(url);
                            reportAccess();
                        }
                    }else{
                        loadUrl(url);
                    }
                }catch(Exception err){
                    err.printStackTrace();
                    loadUrl(url);
                }
            }

            @Override
            public void onFailure(int code, String msg){
                loadUrl(url);
            }
        });
    }

    /**
     * Sends the usage record with the credentials, user name, network type, carrier name and the
     * start time taken in initView.
     */
    public final void reportAccess(){
        statsReporter.reportUsage(jssdkkey, jssdksercret, loginname, "", net, providersnet, "0", startTime);
    }

    public final void login(){
        LoginUtils.startLogin(this);
    }

    /**
     * 分享
     */
    public final void share(){
        // A local image path is preferred over an image URL; shareUrl serves both as the title
        // link and as the shared link.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        if(imagePath != null && !"".equals(imagePath)){
            oks.setImagePath(imagePath);
        }else{
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        // 启动分享GUI
        oks.setSilent(false);
        oks.show(this);
    }

    /**
     * 调用高德,百度,腾讯地图
     */
    public final void openUrl(String url, String toastMsg){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }catch(Exception err){
            new AlertDialog.Builder(this).setMessage(toastMsg).setNegativeButton("知道了", null).show();
        }
    }

    /**
     * 模块开关的统一处理：将接口返回的1/0映射到AppConfig对应字段
     */
    public final void applyModuleSwitch(String unicodeId, int isopen){
        boolean enabled = isopen == 1;

        switch(unicodeId){
            case "equipment":
                AppConfig.logEnabled = enabled;
                break;
            case "pagewindow":
                AppConfig.cacheEnabled = enabled;
                break;
            case "pageview":
                AppConfig.offlineEnabled = enabled;
                break;
            case "share":
                AppConfig.updateEnabled = enabled;
                break;
            case "network":
                AppConfig.loginEnabled = enabled;
                break;
            case "media":
                AppConfig.payEnabled = enabled;
                break;
            case "user":
                AppConfig.shareEnabled = enabled;
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public CordovaWebView makeWebView(){
        webView = (SystemWebView) findViewById(R.id.cordova_webview);

        locationClient = new AMapLocationClient(this);
        locationClient.startAssistantLocation(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);

        // The mixed-content setting exists only from API 21, so older devices keep the WebView
        // default.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        preferences.set("AppendUserAgent", "new_jxb_example_1.4.2");
        setContentView(getLayoutId());
        super.init();
        KeyboardHeightAdjuster.attach(this);
        initView();

        if("1".equals(topType)){
            StatusBarUtils.setTranslucent(this, false);
        }else{
            int statusBarColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
            // Only a bar colour of exactly white is treated as light and passed on as needing the
            // dark flag; any other colour, even a near-white one, is not.
            boolean isDarkColor = (statusBarColor == Color.WHITE);
            StatusBarUtils.setColor(this, statusBarColor, isDarkColor);
        }
    }

    @Override
    public void createViews(){
        appView.getView().requestFocusFromTouch();

        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(this));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        if(locationClient != null){
            locationClient.stopAssistantLocation();
        }

        if(!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)){
            statsReporter.reportPageView(jssdkkey, jssdksercret, "", "0", pageCount, startTime,
                    (System.currentTimeMillis()));
        }
    }

    @Override
    public void onReceivedError(final int errorCode, String description, final String failingUrl){
        final String errorUrl = preferences.getString("errorUrl", null);
        if((errorUrl != null) && (!failingUrl.equals(errorUrl)) && (appView != null)){
            runOnUiThread(new Runnable() {
                @Override
                public void run(){
                    appView.showWebPage(errorUrl, false, true, null);
                }
            });
        }
    }

    @Override
    public void onBackPressed(){
        if("push".equals(from)){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }

        super.onBackPressed();
    }

    /**
     * 自定义WebViewClient
     */
    public class MyWebViewClient extends SystemWebViewClient{
        public MyWebViewClient(SystemWebViewEngine parentEngine){
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);
            if(isError){
                errorRl.setVisibility(View.VISIBLE);
            }else{
                errorRl.setVisibility(View.GONE);
            }

            if(view == null){
                return;
            }

            if(view.canGoBack()){
                closeButton.setVisibility(View.VISIBLE);
            }else{
                closeButton.setVisibility(View.INVISIBLE);
            }

            if(TextUtils.isEmpty(title)){
                String pageTitle = view.getTitle();
                if(!TextUtils.isEmpty(pageTitle)){
                    if(!pageTitle.contains(".html")){
                        title_txt.setText(pageTitle);
                    }
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 加载错误
            reloadUrl = failingUrl;
            isError = true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse){
            super.onReceivedHttpError(view, request, errorResponse);
            int errorCode = errorResponse.getStatusCode();

            if(!is404Request && jssdkkey != null && !"".equals(jssdkkey) && errorCode == 404){
                statsReporter.reportError(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(),
                        "url报错404");
                is404Request = true;
            }

            if(!is500Request && jssdkkey != null && !"".equals(jssdkkey) && errorCode == 500){
                statsReporter.reportError(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(),
                        "url报错500");
                is500Request = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            if(url.contains("tjzw_UserRegisterSuceess") || url.contains("tjzw_changePassWord_success")){
                // finish当前页面
                finish();
                return true;
            }else if(url.contains("jxb_pushToOpenSocialCard")){
                // 跳转到登录
                login();
                return true;
            }else if(url.startsWith("ssptitle://")){
                String[] splits = url.split("//");
                if(splits.length == 2){
                    try{
                        String pageTitle = URLDecoder.decode(splits[1], "UTF-8");
                        title_txt.setText(pageTitle);
                    }catch(UnsupportedEncodingException e){
                        e.printStackTrace();
                    }
                }
                return true;
            }

            pageCount++;
            // 判断是否是需要处理的url
            if(url.startsWith("androidamap://") || url.startsWith("amapuri://")){
                // 如果是高德地图的url,尝试启动高德地图客户端
                openUrl(url, "未检测到高德地图客户端，请安装后重试。");
                return true;
            }else if(url.startsWith("baidumap://")){
                // 如果是百度地图的url,尝试启动百度地图客户端
                openUrl(url, "未检测到百度地图客户端，请安装后重试。");
                return true;
            }else if(url.startsWith("qqmap://")){
                // 如果是腾讯地图的url,尝试启动腾讯地图客户端
                openUrl(url, "未检测到腾讯地图客户端，请安装后重试。");
                return true;
            }else if(url.startsWith("intent://") || url.contains("ccbshop://") || url.contains("android_scheme")){
                // 调用其他APP
                try{
                    // Clearing component and selector and adding the BROWSABLE category restricts
                    // the intent to browsable activities found by its action and data.
                    final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                        intent.setSelector(null);
                    }

                    // startActivityIfNeeded is used only when at least one activity matches; with
                    // none, a toast reports the missing app.
                    List<ResolveInfo> handlers = getPackageManager().queryIntentActivities(intent, 0);
                    if(handlers.size() > 0){
                        startActivityIfNeeded(intent, -1);
                    }else{
                        ToastUtils.showTextShort("您所打开的第三方App未安装！");
                    }
                    return true;
                }catch(URISyntaxException ex){
                    // Returning false on a malformed intent URI lets the WebView try to load it
                    // itself.
                    return false;
                }
            }else if(url.startsWith("upwrp://")){
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }catch(Exception e){
                    return false;
                }
            }else if(url.contains("alipays:") || url.contains("weixin://")){
                try{
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                        intent.setSelector(null);
                    }
                    startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                    ToastUtils.showTextShort("您所打开的第三方App未安装！");
                }
                return true;
            }else if(url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                    || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar")
                    || url.endsWith(".zip")){
                new AlertDialog.Builder(NewWebviewCountActivity.this).setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                dialog.dismiss();
                                // 交给外部应用下载文件
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                dialog.dismiss();
                            }
                        }).show();

                return true;
            }else if(url.endsWith("/back")){
                // 关闭当前页面
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 自定WebChromeClient
     */
    public class MyWebChromeClient extends SystemWebChromeClient{
        private MyWebChromeClient(SystemWebViewEngine parentEngine){
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title){
            super.onReceivedTitle(view, title);

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                if(!is404Request && jssdkkey != null && !"".equals(jssdkkey) && (title.contains("404") || title.toLowerCase().contains("error"))){
                    statsReporter.reportError(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(),
                            "url报错404");
                    is404Request = true;
                }

                if(!is500Request && jssdkkey != null && !"".equals(jssdkkey) && title.contains("500")){
                    statsReporter.reportError(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(),
                            "url报错500");
                    is500Request = true;
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress){
            if(!StringUtils.isEmpty(isHaveLoad) && isHaveLoad.equals("true")){
                if(newProgress == 100){
                    if(mTipDialog != null){
                        mTipDialog.cancel();
                    }
                    isShowLoad = true;
                }else{
                    if(isShowLoad){
                        if(mTipDialog != null){
                            mTipDialog.show();
                        }
                        isShowLoad = false;
                    }
                }
            }else{
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }else{
                    if(progressBar.getVisibility() == View.GONE){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback){
            // 允许网页获取定位
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result){
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result){
            return super.onJsConfirm(view, url, message, result);
        }
    }
}
