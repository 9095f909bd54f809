/*
 * Hosts a Cordova web view inside a support-library fragment and serves as its CordovaInterface.
 * onCreateView builds a CordovaWebViewImpl over the layout's SystemWebView, using preferences and
 * plugin entries parsed from the Cordova config. initView then reads the arguments Bundle written
 * by newInstance, wires the top bar buttons and loads the start URL. FragmentWebViewClient and the
 * refresh button share loadError and errorUrl to show the error overlay and retry the failed
 * address. Plugin screens started for a result are launched from the fragment, so onActivityResult
 * can hand the result back to the waiting plugin, and share() opens the OnekeyShare panel.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.jssdklib.R;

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
 * webview fragment 容器
 */
public class WebviewFragment extends Fragment implements CordovaInterface {

    public SystemWebView webView;
    public CordovaPreferences preferences;

    public CordovaWebView cordovaWebView;
    /**
     * Plugin waiting for the next onActivityResult. It is set before an activity is started and
     * cleared as soon as a result arrives, so each result reaches at most one plugin.
     */
    public CordovaPlugin activityResultCallback = null;
    public boolean canReload = true;
    /**
     * Handed to plugins through getThreadPool, both directly and via CordovaInterfaceWrapper; a
     * cached pool creates threads on demand.
     */
    public final ExecutorService threadPool = Executors.newCachedThreadPool();
    public ArrayList<PluginEntry> pluginEntries;
    public CordovaInterfaceImpl cordovaInterface;

    public RelativeLayout errorLayout;
    public ImageView closeButton;
    public TextView titleView;
    /**
     * Address of the last failed load, written by onReceivedError. The refresh button loads it
     * once and clears it, so a later refresh reloads the current page instead.
     */
    public String errorUrl;
    /**
     * Set by onReceivedError and cleared on each page start and on refresh; onPageFinished reads
     * it to show or hide errorLayout.
     */
    public boolean loadError = false;

    /**
     * These empty defaults only last until initView overwrites them from the arguments, where a
     * stored null or a missing key gives null, so later checks test for both null and empty.
     */
    public String url = "";
    public String title = "";
    public String closeOnBack = "";    // 是否back直接关闭  0：否，1：直接关闭
    public String topType = "";        // 头部样式  1：隐藏
    public boolean hasShare = false;   // 是否有分享功能
    public String shareTitle = "";
    public String shareText = "";
    public String shareUrl = "";
    public String imagePath = "";        //分享图片path
    public String imageUrl = "";        //分享图片url

    public WebviewFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a CordovaInterfaceWrapper context lets a view in the layout that treats
        // its Context as a CordovaInterface reach this fragment.
        View view = inflater.cloneInContext(new CordovaInterfaceWrapper(getActivity(),this)).inflate(R.layout.jssdk_webview, container, false);
        cordovaInterface = new CordovaInterfaceImpl(getActivity()) {
            // Started from this fragment, so that the result comes back to onActivityResult below.
            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                // The plugin must be recorded on the fragment before the launch, because the
                // fragment's onActivityResult reads and clears activityResultCallback to pick the
                // receiver.
                setActivityResultCallback(command);
                WebviewFragment.this.startActivityForResult(intent, requestCode);
            }
        };
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        webView = view.findViewById(R.id.cordova_webview);

        ConfigXmlParser parser = new ConfigXmlParser();
        // requireNonNull makes a detached fragment fail here with a NullPointerException rather
        // than later, inside parsing.
        parser.parse(Objects.requireNonNull(getActivity()));
        preferences = parser.getPreferences();
        // Extras of the host activity's Intent are attached to the preferences read from the
        // config, so the launching Intent can supply values such as KeepRunning.
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        // 修改当前session的webviewagent
        preferences.set("AppendUserAgent", "eldero_1.4.2");
        pluginEntries = parser.getPluginEntries();

        // The engine wraps the layout's SystemWebView, so webView and cordovaWebView's view are
        // the same widget that initView configures.
        cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        // A newly built CordovaWebViewImpl is not yet initialized, so init runs on each view
        // creation. It must come before onCordovaInit, which needs the plugin manager that init
        // sets up.
        if (!cordovaWebView.isInitialized()) {
            cordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(cordovaWebView.getPluginManager());

        KeyboardHeightAdjuster.attach(getActivity());
        // initView has to run after cordovaWebView exists, because it takes the engine for the web
        // view client and requests focus on its view.
        initView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // KeepRunning is true unless the config or the Intent extras set it otherwise; pause uses
        // the same default.
        cordovaWebView.handleResume(preferences.getBoolean("KeepRunning", true));
    }

    @Override
    public void onPause() {
        super.onPause();
        cordovaWebView.handlePause(preferences.getBoolean("KeepRunning", true));
    }

    @Override
    public void onDestroyView() {
        // The Cordova web view is destroyed together with the fragment's view; a recreated view
        // builds a fresh one in onCreateView.
        cordovaWebView.handleDestroy();
        super.onDestroyView();
    }

    /**
     * Arguments are read before the title, top bar and share icon use them. The start URL is
     * loaded last, once the client and download listener are in place, so the first page already
     * reports to them.
     */
    public void initView(View inflateView) {
        Bundle bundle = getArguments();
        if(bundle != null) {
            url = bundle.getString("URL");
            title = bundle.getString("TITLE");
            closeOnBack = bundle.getString("ISGOBACK");
            topType = bundle.getString("TOP_TYOE");
            hasShare = bundle.getBoolean("HAS_SHARE", false);
            shareTitle = bundle.getString("SHARE_TITLE");
            shareText = bundle.getString("SHARE_TEXT");
            shareUrl = bundle.getString("SHARE_URL");
            imagePath = bundle.getString("IMAGE_PATH");
            imageUrl = bundle.getString("IMAGE_URL");
        }

        errorLayout =  inflateView.findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);

        RelativeLayout topRl = inflateView.findViewById(R.id.top_rl);
        // Only topType "1" hides the top bar; null, empty or any other value shows it.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeButton = inflateView.findViewById(R.id.top_close_iv);
        titleView = inflateView.findViewById(R.id.webview_title);
        titleView.setText(title);
        ImageView shareIcon = inflateView.findViewById(R.id.top_share_iv);
        // INVISIBLE keeps the icon's space in the bar when sharing is off, so the other items do
        // not shift.
        shareIcon.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);

        closeButton.setOnClickListener(view->{this.onCloseClick(view);});
        inflateView.findViewById(R.id.top_refresh_iv).setOnClickListener(view->{this.onRefreshClick(view);});
        inflateView.findViewById(R.id.top_back_iv).setOnClickListener(view->{this.onBackClick(view);});
        shareIcon.setOnClickListener(view->{onShareClick(view);});

        cordovaWebView.getView().requestFocusFromTouch();

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            // Mixed content mode exists from Lollipop on; compatibility mode lets an HTTPS page
            // load some HTTP content.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The client is built from the same Cordova engine, so the engine's page handling keeps
        // working alongside the error and title handling added below.
        webView.setWebViewClient(new FragmentWebViewClient((SystemWebViewEngine)cordovaWebView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(getActivity()));

        // With a null or empty URL nothing is loaded and the web view stays blank.
        if(url != null && !"".equals(url)){
            webView.loadUrl(url);
        }
    }

    private void onCloseClick(View view){
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Example: a failed load of page A sets errorUrl to A. Refresh loads A and clears errorUrl, so
     * a second refresh reloads whatever page is current instead.
     */
    private void onRefreshClick(View view) {
        loadError = false;
        if (errorUrl != null && !"".equals(errorUrl)) {
            webView.loadUrl(errorUrl);
            errorUrl = null;
        } else {
            webView.reload();
        }
    }

    /**
     * With closeOnBack "1", back always closes the activity. Otherwise it steps back through
     * history and closes only when none remains.
     */
    private void onBackClick(View view){
        if("1".equals(closeOnBack)){
            Objects.requireNonNull(getActivity()).finish();
        }else{
            if(webView.canGoBack()){
                webView.goBack();
            }else{
                Objects.requireNonNull(getActivity()).finish();
            }
        }
    }

    private void onShareClick(View view) {
        share();
    }

    public class FragmentWebViewClient extends  DownloadAwareWebViewClient {
        public FragmentWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onBackRequested() {
            Objects.requireNonNull(getActivity()).finish();
        }
        @Override
        public void startIntent(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Cleared on each start so an error from an earlier load does not keep the overlay up
            // for a new one.
            loadError = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // An onReceivedError that arrives before the finish leaves loadError true, so the
            // overlay stays shown until a clean load.
            if (loadError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }

            if(view == null ){
                return;
            }
            // The close button shows only when history exists, because without history the back
            // button already closes the screen.
            if(view.canGoBack()){
                closeButton.setVisibility(View.VISIBLE);
            }else{
                closeButton.setVisibility(View.INVISIBLE);
            }
            // A title passed in the arguments wins; only when it is null or empty does the page's
            // own title fill the bar, refreshed on every finished page.
            if (TextUtils.isEmpty(title)) {
                titleView.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // failingUrl is kept so the refresh button can retry that exact address rather than
            // reloading.
            errorUrl = failingUrl;
            loadError = true;
        }
    }



    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        // Reached when a caller uses this fragment as its CordovaInterface, for example through
        // CordovaInterfaceWrapper. A non-null plugin also sets canReload to false.
        this.activityResultCallback = command;
        if (command != null) {
            this.canReload = false;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Returns null for every message id, so no plugin message gets an answer from the
        // fragment.
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reading and clearing the callback before dispatch means a plugin that starts another
        // activity inside its own onActivityResult can register again without being wiped.
        CordovaPlugin callback = this.activityResultCallback;
        this.activityResultCallback = null;
        if(callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        } else {
            // The plugins start their screens through cordovaInterface, which keeps the plugin to answer.
            cordovaInterface.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public static WebviewFragment newInstance(String url, String title, String isGoback, String topType) {
        // Short form for screens without sharing: hasShare is false and every share field is an
        // empty string.
        return newInstance(url, title, isGoback, topType, false, "", "", "","","");
    }

    /**
     * Every key is written, even when its value is null. The key strings must match the ones
     * initView reads, including "TOP_TYOE".
     */
    public static WebviewFragment newInstance(String url, String title, String isGoback, String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {

        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("TITLE", title);
        bundle.putString("ISGOBACK", isGoback);
        bundle.putString("TOP_TYOE", topType);
        bundle.putBoolean("HAS_SHARE", hasShare);
        bundle.putString("SHARE_TITLE", shareTitle);
        bundle.putString("SHARE_TEXT", shareText);
        bundle.putString("SHARE_URL", shareUrl);
        bundle.putString("IMAGE_PATH", imagePath);   //分享图片path
        bundle.putString("IMAGE_URL", imageUrl);     //分享图片url

        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

    }

    /**
     * A Context that is also a CordovaInterface. Context calls go to the base activity, and
     * Cordova calls go to the delegate, except the permission methods, which return false or do
     * nothing here.
     */
    public static class CordovaInterfaceWrapper extends ContextWrapper implements CordovaInterface{
        public CordovaInterface delegate;

        public CordovaInterfaceWrapper(Context base, CordovaInterface delegate) {
            super(base);
            this.delegate = delegate;
        }

        @Override
        public Activity getActivity(){
            return delegate.getActivity();
        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }

        @Override
        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

        }

        @Override
        public Object onMessage(String id, Object data) {
            return delegate.onMessage(id, data);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            delegate.setActivityResultCallback(plugin);
        }

        @Override
        public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
            delegate.startActivityForResult(plugin, intent, requestCode);
        }

        @Override
        public ExecutorService getThreadPool() {
            return delegate.getThreadPool();
        }
    }

    /**
     * 打开分享
     */
    public final void share() {
        // shareUrl serves as both the title link and the shared link. A non-empty imagePath is
        // used instead of imageUrl, so only one image source is set on the panel.
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        //设置分享图片
        if(imagePath!=null && !"".equals(imagePath)){
            oks.setImagePath(imagePath);
        }else
        {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        // 启动分享GUI
        oks.show(Objects.requireNonNull(getActivity()));
    }
}
