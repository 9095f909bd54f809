/*
 * Shows a web page inside a Cordova web view, with a title bar, progress bar, error panel and
 * back, refresh and close buttons. The page address and title arrive as Intent extras written by
 * start. Cordova's init builds the view through makeWebView and then createViews, so onCreate sets
 * the layout before init, and webView is assigned before the custom clients are attached to it.
 * The page client records load failures in isError and reloadUrl, and onPageFinished reads them to
 * show or hide the error panel. The chrome client drives the progress bar from load progress.
 */
package com.eldero.android.product.tianjin.socialcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.stats.report.ActivityDownloadListener;

import com.eldero.android.product.R;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

import android.support.v4.content.ContextCompat;
import app.ui.KeyboardHeightAdjuster;
import app.util.StatusBarUtils;

public class ContentWebViewActivity extends CordovaActivity {
    /**
     * Intent extra keys: start writes them and initViews reads them.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";

    private ProgressBar progressBar;
    private ImageView closeButton;
    private TextView titleTxt;
    private SystemWebView webView;
    private String url = "";
    private RelativeLayout errorRl;
    /**
     * Address of the last failed load; reloadPage uses it once and then clears it.
     */
    private String reloadUrl;
    /**
     * Set by a failed load and cleared by reloadPage; onPageFinished reads it to choose the error
     * panel's visibility.
     */
    private boolean isError = false;
    /**
     * If this is still empty after the extras are read, onPageFinished falls back to the page's
     * own title.
     */
    private String title = "";

    /**
     * 带有标题 和 链接的页面
     */
    public static void start(Activity mActivity, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(mActivity, ContentWebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        mActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init, because init builds the web engine that reads this preference.
        preferences.set("AppendUserAgent", "new_jxb_eldero_1.4.2");
        // The layout must be in place before init, because makeWebView looks up the web view
        // inside it.
        setContentView(getLayoutId());
        super.init();
        KeyboardHeightAdjuster.attach(this);
        initViews();
        int jssdk_layout_top = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The flag is true only for exact white; a near-white color gives false.
        StatusBarUtils.setStatusBarColor(this,jssdk_layout_top,jssdk_layout_top == Color.WHITE);
    }

    public void initViews(){
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
        }
        // url may be null here if the Intent had no such extra.
        loadUrl(this.url);
        errorRl = findViewById(R.id.error_rl);
        // The error view is inflated without attaching it, then added to the error container
        // explicitly.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        closeButton = (ImageView) findViewById(R.id.top_close_iv);
        progressBar= (ProgressBar) findViewById(R.id.progressbar);
        titleTxt = findViewById(R.id.webview_title);
        // The caller's title is shown at once; if it is empty, onPageFinished may replace it.
        titleTxt.setText(title);
        closeButton.setOnClickListener(this::closePage);
        findViewById(R.id.top_refresh_iv).setOnClickListener(this::reloadPage);
        findViewById(R.id.top_back_iv).setOnClickListener(this::goBack);
    }

    /**
     * Clearing isError first means the next finished load hides the panel unless it fails again. A
     * recorded failing address is loaded once and then cleared, so later refreshes fall back to
     * reloading the current page.
     */
    private void reloadPage(View view) {
        isError = false;
        if (reloadUrl != null && !"".equals(reloadUrl)) {
            webView.loadUrl(reloadUrl);
            reloadUrl = null;
        } else {
            webView.reload();
        }
    }

    /**
     * Steps back through history when it can; with no history left, it closes the screen.
     */
    private void goBack(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * It does not call super, so the layout from onCreate stays the content view. The engine's
     * default clients are replaced by the subclasses below.
     */
    @Override
    public void createViews() {
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine)appView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public CordovaWebView makeWebView() {
        // This reuses the view from the layout, so it must run after setContentView.
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    /**
     * The error page configured by the "errorUrl" preference is shown unless that page is the one
     * that failed, so a failing error page is not loaded again.
     */
    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        final String errorUrl = this.preferences.getString("errorUrl", null);
        if ((errorUrl != null) && (!(failingUrl.equals(errorUrl))) && (appView != null)) {
            runOnUiThread(() -> showPage(errorUrl));
        }
    }

    public class MyWebViewClient extends SystemWebViewClient{
        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Example: a failed load sets isError, so this shows the panel; after a refresh clears
            // isError and the page loads, the panel is hidden.
            errorRl.setVisibility(isError ? View.VISIBLE : View.GONE);
            if (view != null) {
                // The close button shows only when there is history to go back through; INVISIBLE
                // keeps its layout space.
                closeButton.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            }
            if (TextUtils.isEmpty(title)) {
                String pageTitle = view.getTitle();
                // Titles containing ".html" are skipped, so a title such as "index.html" leaves
                // the label unchanged.
                if (!TextUtils.isEmpty(pageTitle) && !pageTitle.contains(".html")) {
                    titleTxt.setText(pageTitle);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Kept so the refresh button can retry this exact address.
            reloadUrl = failingUrl;
            isError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Refuse pages whose certificate could not be verified
            handler.cancel();
        }
    }

    public class MyWebChromeClient extends SystemWebChromeClient {

        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Below 100 it is made visible if hidden, then updated. The
            // window feature uses a 0–10000 scale, so a progress of 50 becomes 5000.
            if(newProgress==100){
                progressBar.setVisibility(View.GONE);
            }else{
                if(progressBar.getVisibility() == View.GONE){
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                ContentWebViewActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                        newProgress * 100);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Public and not final, so a subclass can supply a different layout.
     */
    public int getLayoutId(){
        return R.layout.jssdk_webview;
    }

    private void showPage(final String url) {
        // Loads the address inside this web view rather than externally and clears its history,
        // per Cordova's showWebPage arguments.
        appView.showWebPage(url, false, true, null);
    }

    /**
     * Closes the screen whatever the history, unlike goBack.
     */
    private void closePage(View view) {
        finish();
    }
}
