/*
 * Hosts a Cordova web view that opens a URL passed as an intent extra, with a native top bar for
 * back, close, refresh and an optional share button. onCreate sets the layout before super.init,
 * because Cordova's init reaches makeWebView, which finds the web view by id in that layout, and
 * then createViews, which attaches the custom clients to it; initViews then reads the extras and
 * starts the load. MyWebViewClient and MyWebChromeClient share the activity's fields: isError and
 * reloadUrl drive the error overlay and the refresh button, and both clients show and hide the
 * progress bar. Some URLs are intercepted before loading to close the screen, start login, set the
 * title, hand off to other apps or offer an attachment download.
 */
package com.eldero.android.product.tianjin.socialcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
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
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.product.R;
import com.eldero.android.product.utils.LoginUtils;

import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.stats.report.ActivityDownloadListener;
import app.ui.KeyboardHeightAdjuster;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class NewWebviewActivity extends CordovaActivity {
    /**
     * Intent extra keys; startWebviewWithShare writes them and initViews reads them back under the
     * same names, so renaming only one side loses the value.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";
    private RelativeLayout errorRl;
    private TextView title_txt;
    private ImageView closeButton;
    private ProgressBar progressBar;
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    /**
     * URL of the last load that failed; set in onReceivedError, cleared when a page finishes
     * without error, and retried by refresh in preference to a plain reload.
     */
    private String reloadUrl;
    /**
     * Whether the current load hit an error; reset on each page start and on refresh, and read in
     * onPageFinished to show or hide the error overlay.
     */
    private boolean isError = false;

    /**
     * Assigned in makeWebView during Cordova init and null before that, so createViews and every
     * handler below depend on that order.
     */
    private SystemWebView webView;


    /**
     * Opens a page with no share button: hasShare is false and every share and image value is
     * empty.
     */
    public static void startWebview(Activity activity, String url, String title, String isgoback, String topType) {
        startWebviewWithShare(activity, url, title, isgoback, topType, false, "", "", "", "", "", false);
    }

    /**
     * Packs the arguments into extras under the keys above and starts this activity from the
     * caller; isgoback "1" makes back close at once, and topType "1" hides the top bar.
     */
    public static void startWebviewWithShare(Activity activity, String url, String title, String isgoback, String topType,
                                             boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl, boolean isBjwAttention) {
        Intent intent = new Intent();
        intent.setClass(activity, NewWebviewActivity.class);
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
        activity.startActivity(intent);
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Retries the recorded failing URL if there is one, otherwise reloads the current page;
     * isError is cleared first so a successful retry hides the overlay in onPageFinished.
     */
    private void onRefreshClick(View v) {
        isError = false;
        if (reloadUrl != null && !"".equals(reloadUrl)) {
            webView.loadUrl(reloadUrl);
        } else {
            webView.reload();
        }
    }

    /**
     * With isgoback "1" back always closes the screen; otherwise it walks back through the web
     * history and closes only when none is left.
     */
    private void onBackClick(View v) {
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

    private void onShareClick(View v) {
        share();
    }

    @Override
    public void createViews() {
        // Cordova's init calls this after makeWebView, so webView is already set; the subclasses
        // below keep Cordova's handling by calling super in their page, error and progress
        // callbacks.
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(this));
    }

    /**
     * Called last in onCreate; extras missing from the intent leave their fields null, while a
     * missing intent keeps the empty defaults and hasShare false.
     */
    public void initViews() {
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
        // Starts the page load; the web view callbacks that later use progressBar, errorRl and
        // closeButton rely on the lookups below.
        loadUrl(url);
        errorRl = (RelativeLayout) findViewById(R.id.error_rl);
        // The error view is inflated without attaching and then added, so errorRl's visibility
        // alone shows or hides it.
        View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(view);
        RelativeLayout topRelativelayout = (RelativeLayout) findViewById(R.id.top_rl);
        topRelativelayout.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeButton = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        // An empty title leaves the text for onPageFinished to fill from the page's own title.
        if (!StringUtils.isEmpty(title)) {
            title_txt.setText(title);
        }
        ImageView shareIv = findViewById(R.id.top_share_iv);
        progressBar = findViewById(R.id.progressbar);
        closeButton.setOnClickListener(this::onCloseClick);
        findViewById(R.id.top_refresh_iv).setOnClickListener(this::onRefreshClick);
        findViewById(R.id.top_back_iv).setOnClickListener(this::onBackClick);
        // 显示右侧分享按钮
        if (hasShare) {
            shareIv.setVisibility(View.VISIBLE);
            shareIv.setOnClickListener(this::onShareClick);
        }
    }

    @Override
    public CordovaWebView makeWebView() {
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        // Wide viewport with overview mode fits the page width to the screen; on Lollipop and
        // later, compatibility mode lets an HTTPS page load some HTTP content as the system
        // decides.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Wraps the layout's web view in Cordova's system engine, so appView and webView refer to
        // the same view.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }


    public class MyWebViewClient extends SystemWebViewClient {

        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        /**
         * Positive action of the attachment dialog: closes it and hands the URL to whichever app
         * handles ACTION_VIEW for it.
         */
        private void openDownloadedFile(String url, DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent fileIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(fileIntent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                reloadUrl = null;
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }
            if (view.canGoBack()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(title)) {
                String webCurTitle = view.getTitle();
                if (!TextUtils.isEmpty(webCurTitle) && !webCurTitle.contains(".html")) {
                    title_txt.setText(webCurTitle);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            reloadUrl = failingUrl;
            isError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Either marker anywhere in the URL closes the screen instead of loading.
            if (url.contains("tjzw_UserRegisterSuceess") || url.contains("tjzw_changePassWord_success")) {
                finish();
                return true;
            }
            if (url.contains("jxb_pushToOpenSocialCard")) {
                login();
                return true;
            }
            if (url.startsWith("ssptitle://")) {
                String[] split = url.split("//");
                if (split.length == 2) {
                    try {
                        String pageTitle = URLDecoder.decode(split[1], "UTF-8");
                        title_txt.setText(pageTitle);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            // Builds an intent from the URL; clearing component and selector and adding BROWSABLE
            // means only activities that match by action and data and accept browsable intents can
            // receive it. With no match a toast is shown, and an unparsable URL is returned to the
            // web view via false.
            if (url.startsWith("intent://") || url.contains("ccbshop://") || url.contains("android_scheme")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    List<ResolveInfo> resolves = getPackageManager().queryIntentActivities(intent, 0);
                    if (resolves.size() > 0) {
                        startActivityIfNeeded(intent, -1);
                    } else {
                        ToastUtils.showTextShort("\u60a8\u6240\u6253\u5f00\u7684\u7b2c\u4e09\u65b9App\u672a\u5b89\u88c5\uff01");
                    }
                } catch (URISyntaxException e) {
                    return false;
                }
                return true;
            }
            // Any failure to start a viewer, including having no app for the scheme, returns false
            // so the web view tries the URL itself.
            if (url.startsWith("upwrp://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
            // Same intent preparation as above but with no resolve check: a parse or start failure
            // shows a toast, and the URL is still consumed.
            if (url.contains("alipays:") || url.contains("weixin://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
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
            }
            // Matching uses endsWith, so a URL with a query after the extension, such as
            // "a.pdf?id=1", is not caught here. The user confirms before the URL is handed to an
            // external viewer.
            if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                    || url.endsWith(".rar") || url.endsWith(".zip")) {
                new AlertDialog.Builder(NewWebviewActivity.this)
                        .setTitle("\u662f\u5426\u4e0b\u8f7d\u6b64\u9644\u4ef6\uff1f")
                        .setPositiveButton("\u786e\u5b9a", (dialog, which) -> openDownloadedFile(url, dialog, which))
                        .setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss())
                        .show();
                return true;
            }
            // Any URL ending in "/back" closes the screen, even when the web view has history.
            if (url.endsWith("/back")) {
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public class MyWebChromeClient extends SystemWebChromeClient {

        public MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init, which builds the web view from these preferences; the fixed
        // marker is appended to the user agent.
        this.preferences.set("AppendUserAgent", "new_jxb_vendor_1.4.2");
        // The layout must be in place before super.init, since makeWebView finds the web view by
        // id in it.
        setContentView(getLayoutId());
        super.init();
        int color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The status bar takes the top bar's color; the third argument is true only when that
        // color is pure white.
        StatusBarUtils.setColor(this, color, color == Color.WHITE);
        KeyboardHeightAdjuster.attach(this);
        initViews();
    }

    public final void share() {
        // Uses the share values read from the intent; if imagePath is null or empty, imageUrl is
        // passed on as it is, even when it is empty too.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        // 优先使用本地图片，否则使用网络图片
        if (imagePath != null && !"".equals(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imageUrl);
        }

        oks.setUrl(shareUrl);
        // 启动分享界面
        oks.setSilent(false);
        oks.show(this);
    }

    public final void login() {
        LoginUtils.startLogin(this);
    }

    /**
     * Layout set in onCreate; it has to contain every id looked up here, including
     * cordova_webview, error_rl, top_rl and progressbar.
     */
    public int getLayoutId() {
        return R.layout.jssdk_webview;
    }
}
