/*
 * Hosts a Cordova web view inside a support Fragment and acts itself as the CordovaInterface, so
 * plugins can start activities and get their results back through the fragment. onCreateView wraps
 * the inflater context in CordovaContext and builds a CordovaInterfaceImpl whose
 * startActivityForResult goes through the fragment. It then reads config.xml preferences and
 * plugins, initialises the CordovaWebViewImpl and calls initWebView. initWebView reads the
 * arguments built by newInstanceWithShare, adds an error view and loads the URL. MyWebViewClient
 * records load errors and shows or hides the error layout when a page finishes. Results arrive in
 * onActivityResult and go to the plugin recorded on the fragment, or else to cordovaInterface.
 */
package com.eldero.android.product.tianjin.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.eldero.android.product.R;

import app.webview.download.DownloadAwareWebViewClient;
import app.stats.report.ActivityDownloadListener;
import app.ui.KeyboardHeightAdjuster;

import java.util.ArrayList;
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
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 描述：用于新闻页面的webviewFragment(继承Fragment)
 */

public class NewsWebviewFragment extends Fragment implements CordovaInterface {

    /**
     * Argument keys written by newInstanceWithShare and read back in initWebView; both sides must
     * use the same constants.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";

    private String reloadUrl;
    private boolean isError = false;
    private RelativeLayout errorRl;
    /**
     * Plugin waiting for an activity result. It is set through this fragment's
     * setActivityResultCallback or startActivityForResult and read in onActivityResult.
     */
    public CordovaPlugin activityResultCallback = null;
    /**
     * Receives the value of keepRunning at the moment a plugin starts an activity for a result.
     */
    public boolean activityResultKeepRunning;
    public boolean keepRunning = true;

    public CordovaInterfaceImpl cordovaInterface;

    public CordovaPreferences preferences;

    public CordovaWebView myCordovaWebView;

    public ArrayList<PluginEntry> pluginEntries;

    private SystemWebView webView;

    private String loadUrl = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    /**
     * 是否支持分享
     */
    private boolean hasShare = false;
    /**
     * 分享链接标题
     */
    private String shareTitle = "";
    /**
     * 分享链接的内容
     */
    private String shareText = "";
    /**
     * 分享的url
     */
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    /**
     * Same as newInstanceWithShare with sharing off and empty share and image strings.
     */
    public static NewsWebviewFragment newInstance(String url, String title, String isgoback, String top_type) {
        return newInstanceWithShare(url, title, isgoback, top_type, false, "", "", "", "", "");
    }

    public static NewsWebviewFragment newInstanceWithShare(String url, String title, String isgoback, String top_type,
                                                           boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(TITLE, title);
        bundle.putString(ISGOBACK, isgoback);
        bundle.putString(TOP_TYOE, top_type);

        bundle.putBoolean(HAS_SHARE, hasShare);
        bundle.putString(SHARE_TITLE, shareTitle);
        bundle.putString(SHARE_TEXT, shareText);
        bundle.putString(SHARE_URL, shareUrl);
        bundle.putString(IMAGE_PATH, imagePath);
        bundle.putString(IMAGE_URL, imageUrl);

        NewsWebviewFragment fragment = new NewsWebviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views inflated through this inflater get a CordovaContext, so their context is itself a
        // CordovaInterface that forwards to this fragment.
        LayoutInflater cordovaInflater = inflater.cloneInContext(new CordovaContext(getActivity(), this));
        View rootView = cordovaInflater.inflate(R.layout.news_webview_fragment, container, false);

        // Inside this anonymous class, setActivityResultCallback resolves to
        // CordovaInterfaceImpl's own method, so plugins started here are tracked by
        // cordovaInterface, not by the fragment's field.
        cordovaInterface = new CordovaInterfaceImpl(getActivity()) {
            // Started from this fragment, so that the result comes back to onActivityResult below.
            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                setActivityResultCallback(command);
                NewsWebviewFragment.this.startActivityForResult(intent, requestCode);
            }
        };
        // Lets CordovaInterfaceImpl recover the state it saved before the fragment was recreated.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }

        webView = (SystemWebView) rootView.findViewById(R.id.cordova_webview);
        // Initialize webview and plugins
        ConfigXmlParser parser = new ConfigXmlParser();
        // requireNonNull makes a detached fragment fail here at once rather than inside the
        // parser.
        parser.parse((Context) Objects.requireNonNull(getActivity()));
        preferences = parser.getPreferences();
        // The host activity's intent extras are also handed to the preferences alongside the
        // config.xml values.
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        //添加user-agent
        preferences.set("AppendUserAgent","eldero_1.4.2");
        pluginEntries = parser.getPluginEntries();

        myCordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));

        // The guard keeps init from running twice on the same web view.
        if (!myCordovaWebView.isInitialized()) {
            myCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Gives cordovaInterface the plugin manager, so results it receives can reach the plugins.
        cordovaInterface.onCordovaInit(myCordovaWebView.getPluginManager());

        KeyboardHeightAdjuster.attach(getActivity());

        initWebView(rootView);
        return rootView;
    }

    public void initWebView(View rootView) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            loadUrl = bundle.getString(URL);
            title = bundle.getString(TITLE);
            isgoback = bundle.getString(ISGOBACK);
            topType = bundle.getString(TOP_TYOE);

            hasShare = bundle.getBoolean(HAS_SHARE, false);
            shareTitle = bundle.getString(SHARE_TITLE);
            shareText = bundle.getString(SHARE_TEXT);
            shareUrl = bundle.getString(SHARE_URL);
            imagePath = bundle.getString(IMAGE_PATH);
            imageUrl = bundle.getString(IMAGE_URL);
        }
        errorRl = rootView.findViewById(R.id.error_rl);
        // The view is inflated with attachToRoot false and then added explicitly, so errorRl holds
        // exactly this one error view.
        View errView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errView);

        myCordovaWebView.getView().requestFocusFromTouch();
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        // The mixed-content setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) myCordovaWebView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(getActivity()));

        // With a null or empty URL nothing is loaded and the web view stays blank.
        if (null != loadUrl && !"".equals(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
    }

    public class MyWebViewClient extends DownloadAwareWebViewClient {
        public MyWebViewClient(SystemWebViewEngine engine) {
            super(engine);
        }

        @Override
        public void onBackRequested() {
            Objects.requireNonNull(getActivity()).finish();
        }

        @Override
        public void startIntent(Intent intent) {
            startActivity(intent);
        }

        /**
         * isError is set by onReceivedError during a load. It is read once here and then reset, so
         * the error layout reflects only the load that just finished.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            isError = false;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            reloadUrl = s1;
            isError=true;
        }
    }

    /**
     * Pool handed to Cordova plugins for background work; a cached pool creates threads on demand
     * and reuses idle ones.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This field is set only when a plugin went through this fragment's own methods, for
        // example via CordovaContext. Plugins started through cordovaInterface are tracked inside
        // it, hence the fallback.
        CordovaPlugin callback = this.activityResultCallback;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        } else {
            // The plugins start their screens through cordovaInterface, which keeps the plugin to answer.
            cordovaInterface.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    /**
     * Records the plugin and the current keepRunning, then launches through Fragment, so the
     * result returns to this fragment's onActivityResult.
     */
    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultCallback = command;
        this.activityResultKeepRunning = this.keepRunning;

        // If multitasking turned on, then disable it for activities that return results
        if (command != null) {
            this.keepRunning = false;
        }
        // Start activity
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    /**
     * Context wrapper that forwards CordovaInterface calls to the given interface, here the
     * fragment. The three permission methods are answered locally instead.
     */
    public static class CordovaContext extends ContextWrapper implements CordovaInterface {
        public CordovaInterface cordova;

        public CordovaContext(Context base, CordovaInterface cordova) {
            super(base);
            this.cordova = cordova;
        }

        @Override
        public Activity getActivity() {
            return cordova.getActivity();
        }

        @Override
        public ExecutorService getThreadPool() {
            return cordova.getThreadPool();
        }

        @Override
        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }

        @Override
        public Object onMessage(String id, Object data) {
            return cordova.onMessage(id, data);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            cordova.setActivityResultCallback(plugin);
        }

        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            cordova.startActivityForResult(command, intent, requestCode);
        }
    }
}
