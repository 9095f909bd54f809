/*
 * Hosts a Cordova web view inside a support Fragment with a top bar of back, close, refresh and
 * share controls, and reports usage, page views and errors through StatsReporter. onCreateView
 * builds Cordova preferences and plugins from the config XML, creates the engine and then calls
 * initViews, which reads the fragment arguments, wires the bar, installs the custom clients and
 * calls fetchAppConfig. The gateway reply supplies the key, the secret and module switches written
 * into static AppConfig fields, and the first page load waits until that reply arrives. A location
 * request follows only on the success path with no errorUrl, and its result comes back through
 * LocationHandler. Every report requires a non-empty appKey, and onDestroy sends the final
 * page-view report with navigateCount.
 */
package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.jssdklib.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.CipherUtils;
import app.util.DefaultNameUtils;
import app.util.DeviceIdUtils;
import app.util.LocationHelper;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.ui.KeyboardHeightAdjuster;
import app.webview.download.DownloadAwareWebViewClient;
import app.stats.report.ActivityDownloadListener;
import app.stats.report.StatsReporter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is also the CordovaInterface behind its own CordovaContextWrapper, and any activity
 * result is routed to the plugin held in pendingPlugin.
 */
public class WebviewCountFragment extends Fragment implements CordovaInterface {
    public CordovaInterfaceImpl cordovaInterface;
    public CordovaPreferences preferences;
    public ArrayList<PluginEntry> pluginEntries;
    public SystemWebView webView;
    public CordovaWebView cordovaWebView = null;
    public Disposable permissionSubscription;
    public CordovaPlugin pendingPlugin = null;
    public boolean resultPending = true;
    /**
     * Returned by getThreadPool so Cordova plugins can run background work; a cached pool creates
     * threads on demand and reuses idle ones.
     */
    public final ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * These defaults hold only when the fragment has no arguments, because initViews overwrites
     * them with bundle.getString, which yields null for missing keys.
     */
    public String appUrl = "";
    public String title = "";
    public String isGoBack = "";
    public String topType = "";
    public boolean hasShare = false;
    public String shareTitle = "";
    public String shareText = "";
    public String shareUrl = "";
    public String imagePath = "";
    public String imageUrl = "";
    /**
     * Null until the gateway call succeeds; reports are skipped while they are empty.
     */
    public String appKey;
    public String appSecret;
    /**
     * Set at the end of initViews and passed as the session start to usage and page-view reports.
     */
    public long startTime;
    public StatsReporter reporter;
    public RelativeLayout errorLayout;
    public ImageView closeButton;
    public TextView titleView;
    /**
     * Last URL passed to onReceivedError; a refresh reloads it once and then clears it.
     */
    public String failingUrl;
    public boolean errorOccurred = false;
    public String loginName = "";
    public String deviceModel;
    public String systemVersion;
    /**
     * Starts at 1 for the first page and grows by one in shouldOverrideUrlLoading, so the first
     * page plus two link taps reports 3 from onDestroy.
     */
    public int navigateCount = 1;
    /**
     * Each error kind is reported at most once per fragment instance, whether it is detected from
     * the HTTP status or from the page title.
     */
    public boolean error404Reported = false;
    public boolean error500Reported = false;
    public LocationHelper locationHelper;
    public LocationHandler handler;

    /**
     * Ignores every Cordova message and answers null.
     */
    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    /**
     * Must run after onCreateView has set webView and cordovaWebView, because it dereferences
     * both; called earlier it would throw on the null cordovaWebView.
     */
    public void initViews(View view) {
        this.reporter = new StatsReporter();
        this.handler = new LocationHandler(this);
        Bundle bundle = getArguments();
        // getArguments returns null when the fragment was created without arguments, and then the
        // field defaults stay.
        if (bundle != null) {
            this.appUrl = bundle.getString("URL");
            this.title = bundle.getString("TITLE");
            this.isGoBack = bundle.getString("ISGOBACK");
            this.topType = bundle.getString("TOP_TYOE");
            this.hasShare = bundle.getBoolean("HAS_SHARE", false);
            this.shareTitle = bundle.getString("SHARE_TITLE");
            this.shareText = bundle.getString("SHARE_TEXT");
            this.shareUrl = bundle.getString("SHARE_URL");
            this.imagePath = bundle.getString("IMAGE_PATH");
            this.imageUrl = bundle.getString("IMAGE_URL");
        }
        this.errorLayout = (RelativeLayout) view.findViewById(R.id.error_rl);
        // The error view is inflated unattached and added by hand; onPageFinished later shows or
        // hides errorLayout as a whole.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, (ViewGroup) this.errorLayout, false);
        this.errorLayout.addView(errorView);
        RelativeLayout topBar = (RelativeLayout) view.findViewById(R.id.top_rl);
        // topType "1" removes the top bar (GONE); any other value, including null, shows it.
        topBar.setVisibility("1".equals(this.topType) ? View.GONE : View.VISIBLE);
        this.closeButton = (ImageView) view.findViewById(R.id.top_close_iv);
        this.titleView = (TextView) view.findViewById(R.id.webview_title);
        this.titleView.setText(this.title);
        ImageView shareView = (ImageView) view.findViewById(R.id.top_share_iv);
        // INVISIBLE hides the share icon but keeps its space in the top bar.
        shareView.setVisibility(this.hasShare ? View.VISIBLE : View.INVISIBLE);
        this.closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });
        view.findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            onRefreshClick(v);
        });
        view.findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            onBackClick(v);
        });
        shareView.setOnClickListener(v -> {
            onShareClick(v);
        });
        // Gives the web view focus so it receives touch and keyboard input straight away.
        this.cordovaWebView.getView().requestFocusFromTouch();
        // Wide viewport plus overview mode lets pages laid out wider than the screen zoom out to
        // fit.
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some HTTP subresources; the setting exists
            // only from Lollipop, hence the guard.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both clients extend Cordova's engine clients, so the plugin bridge keeps working while
        // error and stats handling is added.
        this.webView.setWebViewClient(new CustomWebViewClient((SystemWebViewEngine) this.cordovaWebView.getEngine()));
        this.webView.setWebChromeClient(new CustomWebChromeClient((SystemWebViewEngine) this.cordovaWebView.getEngine()));
        this.webView.setDownloadListener(new ActivityDownloadListener(getActivity()));
        // No page is loaded here; each callback path inside fetchAppConfig issues the one and only
        // initial loadUrl.
        fetchAppConfig();
        this.startTime = System.currentTimeMillis();
        this.loginName = UserInfoUtils.getUsername();
        this.deviceModel = DefaultNameUtils.getDeviceModel();
        this.systemVersion = DeviceIdUtils.getSystemVersion();
    }

    /**
     * Every outcome loads exactly one URL: failure, missing key or secret, and any parse exception
     * load appUrl, while success loads errorUrl if present, otherwise appUrl.
     */
    public final void fetchAppConfig() {
        Date date = new Date();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("appUrl", this.appUrl);
        paramMap.put("udid", AppConfig.deviceImei);
        // Both values come from the same Date, so uniquecode matches the timestamp folded into
        // tokenuuid.
        paramMap.put("uniquecode", date.getTime() + "");
        paramMap.put("tokenuuid", CipherUtils.digest(date.getTime() + "YOUR_TOKEN_SALT" + AppConfig.deviceImei));
        GatewayClient.invokeGateway("jmopennzjk", "hqyymy", paramMap, new ResultCallback<String>() {
            @Override // app.http.callback.ResultCallback
            public void onFailure(int statusCode, String errorResponse) {
                WebviewCountFragment.this.webView.loadUrl(WebviewCountFragment.this.appUrl);
            }

            @Override // app.http.callback.ResultCallback
            public void onSuccess(String jsondata) {
                try {
                    // optJSONObject returns null when "data" is absent; the next line then throws
                    // a NullPointerException, which the catch below turns into loading appUrl.
                    JSONObject jsonObject = new JSONObject(jsondata).optJSONObject("data");
                    WebviewCountFragment.this.appKey = jsonObject.optString("key", "");
                    WebviewCountFragment.this.appSecret = jsonObject.optString("secret", "");
                    JSONArray moduleList = jsonObject.optJSONArray("modules");
                    // The null check sits in the loop condition, so a missing "modules" array
                    // simply skips the loop.
                    for (int i = 0; moduleList != null && i < moduleList.length(); i++) {
                        JSONObject module = moduleList.getJSONObject(i);
                        String unicodeId = module.optString("unicodeId", "");
                        int isOpen = module.optInt("isopen", 0);
                        WebviewCountFragment.this.setModuleOpen(unicodeId, isOpen);
                    }
                    // appModules is applied after modules through the same setter, so an id
                    // present in both lists ends with the appModules value.
                    JSONArray appList = jsonObject.optJSONArray("appModules");
                    for (int i = 0; appList != null && i < appList.length(); i++) {
                        JSONObject module = appList.getJSONObject(i);
                        String unicodeId = module.optString("unicodeId", "");
                        int isOpen = module.optInt("isopen", 0);
                        WebviewCountFragment.this.setModuleOpen(unicodeId, isOpen);
                    }
                    // Module switches have already been applied at this point, even when key or
                    // secret is missing.
                    if (TextUtils.isEmpty(WebviewCountFragment.this.appKey) || TextUtils.isEmpty(WebviewCountFragment.this.appSecret)) {
                        WebviewCountFragment.this.webView.loadUrl(WebviewCountFragment.this.appUrl);
                        return;
                    }
                    String errorUrl = jsonObject.optString("errorUrl", "");
                    // A non-empty errorUrl replaces the app page, and the location request, with
                    // the usage report it leads to, is skipped.
                    if (!"".equals(errorUrl)) {
                        WebviewCountFragment.this.webView.loadUrl(errorUrl);
                    } else {
                        WebviewCountFragment.this.webView.loadUrl(WebviewCountFragment.this.appUrl);
                        // The only caller of requestLocation, so the usage report runs only after
                        // a successful config with no errorUrl.
                        WebviewCountFragment.this.requestLocation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WebviewCountFragment.this.webView.loadUrl(WebviewCountFragment.this.appUrl);
                }
            }
        });
    }

    private void onCloseClick(View view) {
        Objects.requireNonNull(getActivity()).finish();
    }

    private void onRefreshClick(View view) {
        // Clearing the flag lets the next onPageFinished hide the error layout unless the retry
        // fails again.
        this.errorOccurred = false;
        if (this.failingUrl != null && !"".equals(this.failingUrl)) {
            this.webView.loadUrl(this.failingUrl);
            this.failingUrl = null;
        } else {
            this.webView.reload();
        }
    }

    private void onBackClick(View view) {
        // With isGoBack "1" the back button closes the activity even when history exists;
        // otherwise it walks back through history and finishes once none is left.
        if ("1".equals(this.isGoBack)) {
            Objects.requireNonNull(getActivity()).finish();
        } else if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    public final void requestLocation() {
        // Throws if the fragment is detached; the permission answer arrives asynchronously, and
        // the subscription is kept so onDestroy can dispose it.
        Activity activity = (Activity) Objects.requireNonNull(getActivity());
        this.permissionSubscription = new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            onPermissionResult(granted.booleanValue());
        });
    }

    private void onPermissionResult(boolean granted) throws Exception {
        // When granted, the usage report waits for LocationHandler to deliver a city; when denied,
        // it is sent at once with an empty city.
        if (granted) {
            this.locationHelper = new LocationHelper(this.handler);
            this.locationHelper.startLocation();
        } else if (!TextUtils.isEmpty(this.appKey) && !TextUtils.isEmpty(this.appSecret)) {
            this.reporter.reportUsage(this.appKey, this.appSecret, this.loginName, "", this.deviceModel, this.systemVersion, "0", this.startTime);
        }
    }

    /**
     * A non-empty local imagePath takes priority over imageUrl, and shareUrl serves as both the
     * title link and the shared link.
     */
    public final void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(this.shareTitle);
        oks.setTitleUrl(this.shareUrl);
        oks.setText(this.shareText);
        if (this.imagePath == null || "".equals(this.imagePath)) {
            oks.setImageUrl(this.imageUrl);
        } else {
            oks.setImagePath(this.imagePath);
        }
        oks.setUrl(this.shareUrl);
        oks.setSilent(false);
        oks.show((Context) Objects.requireNonNull(getActivity()));
    }

    /* Applies one module switch from the gateway configuration. */
    public final void setModuleOpen(String unicodeId, int isOpen) {
        // Only isOpen 1 enables a switch; 0, the default when the key is missing, or any other
        // value disables it, and unknown ids are ignored. The AppConfig fields are static, so they
        // affect all other code in the process.
        switch (unicodeId) {
            case "pagewindow":
                AppConfig.cacheEnabled = isOpen == 1;
                break;
            case "user":
                AppConfig.shareEnabled = isOpen == 1;
                break;
            case "media":
                AppConfig.payEnabled = isOpen == 1;
                break;
            case "share":
                AppConfig.updateEnabled = isOpen == 1;
                break;
            case "pageview":
                AppConfig.offlineEnabled = isOpen == 1;
                break;
            case "equipment":
                AppConfig.logEnabled = isOpen == 1;
                break;
            case "network":
                AppConfig.loginEnabled = isOpen == 1;
                break;
            default:
                break;
        }
    }

    @Override // org.apache.cordova.CordovaInterface
    public void setActivityResultCallback(CordovaPlugin plugin) {
        // Stores the plugin so a later onActivityResult is forwarded to it.
        this.pendingPlugin = plugin;
    }

    @Override // org.apache.cordova.CordovaInterface
    public void startActivityForResult(CordovaPlugin plugin, Intent intent, int i) {
        this.pendingPlugin = plugin;
        if (this.pendingPlugin != null) {
            this.resultPending = false;
        }
        // Started through the fragment, so the result returns to this fragment's onActivityResult,
        // which forwards it to pendingPlugin.
        super.startActivityForResult(intent, i);
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // pendingPlugin is not cleared after forwarding, so later results of any request code keep
        // going to the same plugin until it is replaced.
        CordovaPlugin callback = this.pendingPlugin;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override // org.apache.cordova.CordovaInterface
    public ExecutorService getThreadPool() {
        return this.threadPool;
    }

    @Override // org.apache.cordova.CordovaInterface
    public void requestPermission(CordovaPlugin cordovaPlugin, int i, String str) {
    }

    @Override // org.apache.cordova.CordovaInterface
    public void requestPermissions(CordovaPlugin cordovaPlugin, int i, String[] strArr) {
    }

    @Override // org.apache.cordova.CordovaInterface
    public boolean hasPermission(String str) {
        return false;
    }

    /**
     * Wraps the activity context so views inflated in onCreateView get a Context that is also a
     * CordovaInterface; activity, thread pool, message and activity-result calls are forwarded to
     * the delegate, which is the fragment.
     */
    public static class CordovaContextWrapper extends ContextWrapper implements CordovaInterface {
        public CordovaInterface delegate;

        public CordovaContextWrapper(Context base, CordovaInterface delegate) {
            super(base);
            this.delegate = delegate;
        }

        @Override // org.apache.cordova.CordovaInterface
        public Activity getActivity() {
            return this.delegate.getActivity();
        }

        @Override // org.apache.cordova.CordovaInterface
        public ExecutorService getThreadPool() {
            return this.delegate.getThreadPool();
        }

        @Override // org.apache.cordova.CordovaInterface
        public Object onMessage(String id, Object data) {
            return this.delegate.onMessage(id, data);
        }

        @Override // org.apache.cordova.CordovaInterface
        public void setActivityResultCallback(CordovaPlugin plugin) {
            this.delegate.setActivityResultCallback(plugin);
        }

        @Override // org.apache.cordova.CordovaInterface
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            this.delegate.startActivityForResult(command, intent, requestCode);
        }

        @Override // org.apache.cordova.CordovaInterface
        public void requestPermission(CordovaPlugin cordovaPlugin, int i, String str) {
        }

        @Override // org.apache.cordova.CordovaInterface
        public void requestPermissions(CordovaPlugin cordovaPlugin, int i, String[] strArr) {
        }

        @Override // org.apache.cordova.CordovaInterface
        public boolean hasPermission(String str) {
            return false;
        }
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // cloneInContext makes every view in this layout, the SystemWebView included, receive the
        // wrapper as its context.
        View view = layoutInflater.cloneInContext(new CordovaContextWrapper(getActivity(), this)).inflate(R.layout.jssdk_webview, container, false);
        // This CordovaInterfaceImpl, not the fragment, is what cordovaWebView.init receives below;
        // saved state is restored into it before init.
        this.cordovaInterface = new CordovaInterfaceImpl(getActivity());
        if (savedInstanceState != null) {
            this.cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        this.webView = (SystemWebView) view.findViewById(R.id.cordova_webview);
        ConfigXmlParser parser = new ConfigXmlParser();
        // ConfigXmlParser reads the app's Cordova config.xml resource for preferences and plugin
        // entries.
        parser.parse((Context) Objects.requireNonNull(getActivity()));
        this.preferences = parser.getPreferences();
        // The host activity's intent extras become the preferences bundle, so launch extras can
        // override values from the config.
        this.preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        // Adds this token to the web view's user agent string.
        this.preferences.set("AppendUserAgent", "appshell_1.4.2");
        this.pluginEntries = parser.getPluginEntries();
        this.cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(this.webView));
        // A freshly built CordovaWebViewImpl is not yet initialized, so init runs here and loads
        // the plugin entries.
        if (!this.cordovaWebView.isInitialized()) {
            this.cordovaWebView.init(this.cordovaInterface, this.pluginEntries, this.preferences);
        }
        // The plugin manager exists only after init, so it is passed to cordovaInterface at this
        // point.
        this.cordovaInterface.onCordovaInit(this.cordovaWebView.getPluginManager());
        KeyboardHeightAdjuster.attach(getActivity());
        // Runs last because it needs webView and cordovaWebView, both set above.
        initViews(view);
        return view;
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a still-pending permission answer from reaching onPermissionResult after
        // destruction.
        if (this.permissionSubscription != null) {
            this.permissionSubscription.dispose();
        }
        if (this.locationHelper != null) {
            this.locationHelper.destroy();
        }
        if (this.cordovaWebView != null) {
            this.cordovaWebView.handleDestroy();
        }
        // The page-view report covers startTime up to now with the navigation count gathered by
        // CustomWebViewClient.
        if (!TextUtils.isEmpty(this.appKey) && !TextUtils.isEmpty(this.appSecret)) {
            this.reporter.reportPageView(this.appKey, this.appSecret, "", "0", this.navigateCount, this.startTime, System.currentTimeMillis());
        }
    }

    /**
     * Holds the fragment weakly so queued location messages do not keep a destroyed fragment
     * alive; messages arriving after it has been collected are dropped.
     */
    public static class LocationHandler extends Handler {
        public WeakReference<WebviewCountFragment> fragmentRef;

        public LocationHandler(WebviewCountFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            super.handleMessage(message);
            WebviewCountFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (message.what) {
                // 123 (no fix) is reported as 456 with an empty city.
                case 123:
                case 456:
                    // Location updates are stopped on the first result, so each request yields one
                    // usage report.
                    if (fragment.locationHelper != null) {
                        fragment.locationHelper.stopLocation();
                    }
                    String city = message.getData().getString("city", "");
                    // An empty city shows a toast and is still reported empty; otherwise every
                    // occurrence of 市 is removed, so 杭州市 becomes 杭州.
                    if ("".equals(city)) {
                        ToastUtils.showTextShort("定位失败!");
                    } else if (city.contains("市")) {
                        city = city.replace("市", "");
                    }
                    // Unlike the error reports, the usage report requires both key and secret.
                    if (!TextUtils.isEmpty(fragment.appKey) && !TextUtils.isEmpty(fragment.appSecret)) {
                        fragment.reporter.reportUsage(fragment.appKey, fragment.appSecret, fragment.loginName, city, fragment.deviceModel, fragment.systemVersion, "0", fragment.startTime);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * An inner class, so it reads and writes the fragment's error, title and counter fields
     * directly.
     */
    public class CustomWebViewClient extends DownloadAwareWebViewClient {
        public CustomWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override // app.webview.download.DownloadAwareWebViewClient
        public void onBackRequested() {
            // Throws if the fragment is no longer attached to an activity.
            Objects.requireNonNull(WebviewCountFragment.this.getActivity()).finish();
        }

        @Override // app.webview.download.DownloadAwareWebViewClient
        public void startIntent(Intent intent) {
            // Intents raised by the download-aware client are launched through the fragment.
            WebviewCountFragment.this.startActivity(intent);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Clearing the flag at each page start means only an error during this load shows the
            // error layout.
            WebviewCountFragment.this.errorOccurred = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override // org.apache.cordova.engine.SystemWebViewClient
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // errorOccurred is set in onReceivedError and cleared by refresh, so the error layout
            // follows the latest load attempt.
            if (WebviewCountFragment.this.errorOccurred) {
                WebviewCountFragment.this.errorLayout.setVisibility(View.VISIBLE);
            } else {
                WebviewCountFragment.this.errorLayout.setVisibility(View.GONE);
            }
            // The error layout is updated before this null check, so it changes even when no view
            // is supplied.
            if (view == null) {
                return;
            }
            // The close button is visible only when there is history to go back through;
            // INVISIBLE keeps its layout space.
            if (view.canGoBack()) {
                WebviewCountFragment.this.closeButton.setVisibility(View.VISIBLE);
            } else {
                WebviewCountFragment.this.closeButton.setVisibility(View.INVISIBLE);
            }
            // A title passed in the arguments stays fixed; only an empty one follows the page
            // title.
            if (TextUtils.isEmpty(WebviewCountFragment.this.title)) {
                WebviewCountFragment.this.titleView.setText(view.getTitle());
            }
        }

        @Override // android.webkit.WebViewClient
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Remembered so the refresh button retries the failing URL rather than reloading
            // whatever is current.
            WebviewCountFragment.this.failingUrl = failingUrl;
            WebviewCountFragment.this.errorOccurred = true;
        }

        @Override // android.webkit.WebViewClient
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // This callback exists only from API 23 and fires for any resource, so a missing image
            // returning 404 also counts as a 404.
            int errorCode = errorResponse.getStatusCode();
            if (!WebviewCountFragment.this.error404Reported && WebviewCountFragment.this.appKey != null && !"".equals(WebviewCountFragment.this.appKey) && errorCode == 404) {
                // Type 1 marks a 404 and type 2 a 500; the flag set right after blocks a second
                // report of the same kind.
                WebviewCountFragment.this.reporter.reportError(WebviewCountFragment.this.appKey, WebviewCountFragment.this.appSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                WebviewCountFragment.this.error404Reported = true;
            }
            if (!WebviewCountFragment.this.error500Reported && WebviewCountFragment.this.appKey != null && !"".equals(WebviewCountFragment.this.appKey) && errorCode == 500) {
                WebviewCountFragment.this.reporter.reportError(WebviewCountFragment.this.appKey, WebviewCountFragment.this.appSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                WebviewCountFragment.this.error500Reported = true;
            }
        }

        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Counts only navigations offered for override, such as link taps or redirects;
            // loadUrl calls do not pass through here, and the first page is covered by the
            // starting value 1.
            WebviewCountFragment.this.navigateCount++;
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public class CustomWebChromeClient extends SystemWebChromeClient {
        public CustomWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override // org.apache.cordova.engine.SystemWebChromeClient, android.webkit.WebChromeClient
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Title matching is a fallback for error pages; a title like "Server Error 500"
            // contains "error" and "500", so it triggers both the 404 and the 500 report, each
            // once.
            if (!WebviewCountFragment.this.error404Reported && WebviewCountFragment.this.appKey != null && !"".equals(WebviewCountFragment.this.appKey) && (title.contains("404") || title.toLowerCase().contains("error"))) {
                WebviewCountFragment.this.reporter.reportError(WebviewCountFragment.this.appKey, WebviewCountFragment.this.appSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                WebviewCountFragment.this.error404Reported = true;
            }
            if (!WebviewCountFragment.this.error500Reported && WebviewCountFragment.this.appKey != null && !"".equals(WebviewCountFragment.this.appKey) && title.contains("500")) {
                WebviewCountFragment.this.reporter.reportError(WebviewCountFragment.this.appKey, WebviewCountFragment.this.appSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                WebviewCountFragment.this.error500Reported = true;
            }
        }
    }
}
