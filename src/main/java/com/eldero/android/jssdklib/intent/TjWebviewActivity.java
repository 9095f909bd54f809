/*
 * Shows a web page in a Cordova WebView inside a native screen with a top bar (back, close,
 * refresh and optional share) and an error overlay. Callers start it with launch, launchForResult
 * or launchWithOptions, which pack the URL, title, flags and share data into Intent extras.
 * onCreate sets the layout and runs Cordova's init, which calls makeWebView and createViews;
 * initViews then reads the extras, loads the URL and wires the bar. PageWebViewClient and
 * ProgressChromeClient share the activity's fields: loadError and failingUrl drive the error
 * overlay and the refresh button, and progressBar follows loading. Some URL patterns are
 * intercepted to close the screen, return a result, open another app or offer a download.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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

import app.stats.report.ActivityDownloadListener;
import app.ui.KeyboardHeightAdjuster;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.jssdklib.R;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class TjWebviewActivity extends CordovaActivity {
    public String url = "";
    public String title = ""; //页面标题
    /**
     * "1" makes the back button always close the screen; any other value walks web history first.
     */
    public String goBackFlag = ""; //标识是暂无上一级返回还是退出原生页面
    /**
     * "1" hides the top bar; any other value, including null, shows it.
     */
    public String topType = ""; //标识是否隐藏头部栏
    public ImageView closeButton;
    public TextView titleView;
    public ProgressBar progressBar;
    public SystemWebView webView;
    /**
     * Set by onReceivedError and cleared when a load finishes without error. onRefreshClick
     * retries it when present.
     */
    public String failingUrl;
    public boolean loadError = false; //网页是否加载错误
    public RelativeLayout errorLayout;
    //分享
    public boolean hasShare = false;
    public String shareTitle = "";
    public String shareText = "";
    public String shareUrl = "";
    public String imagePath = "";
    public String imageUrl = "";

    /**
     * Opens the page with no share data and uses startActivity, so no result returns to the
     * caller.
     */
    public static void launch(Activity activity, String url, String title, String isGoBack, String topType) {
        launchWithOptions(activity, url, title, isGoBack, topType, false, "", "", "", "",
                "", 0);
    }

    /**
     * The extra keys here must match the ones initViews reads, "TOP_TYOE" included. type 1 starts
     * the activity for a result with request code 1234; any other value uses startActivity.
     */
    public static void launchWithOptions(Activity activity, String url, String title, String isGoBack, String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, TjWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isGoBack);
        intent.putExtra("TOP_TYOE", topType);
        intent.putExtra("HAS_SHARE", hasShare);
        intent.putExtra("SHARE_TITLE", shareTitle);
        intent.putExtra("SHARE_TEXT", shareText);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("IMAGE_URL", imageUrl);
        if (type == 1) {
            activity.startActivityForResult(intent, 1234);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Used when the caller needs a result back, such as the accessToken set in
     * shouldOverrideUrlLoading.
     */
    public static void launchForResult(Activity activity, String url, String title, String isGoBack, String topType){
        launchWithOptions(activity, url, title, isGoBack, topType, false, "", "", "",
                "", "", 1);
    }

    public int getLayoutId() {
        return R.layout.jssdk_webview;
    }

    /**
     * Runs after super.init(), so appView and webView already exist when loadUrl is called.
     * Missing string extras read as null, and HAS_SHARE defaults to false. A null title counts as
     * empty in onPageFinished, so the page's own title is used.
     */
    public void initViews() {
        Intent intentData = getIntent();
        if (intentData != null) {
            url = intentData.getStringExtra("URL");
            title = intentData.getStringExtra("TITLE");
            goBackFlag = intentData.getStringExtra("ISGOBACK");
            topType = intentData.getStringExtra("TOP_TYOE");
            hasShare = intentData.getBooleanExtra("HAS_SHARE", false);
            shareTitle = intentData.getStringExtra("SHARE_TITLE");
            shareText = intentData.getStringExtra("SHARE_TEXT");
            shareUrl = intentData.getStringExtra("SHARE_URL");
            imagePath = intentData.getStringExtra("IMAGE_PATH");
            imageUrl = intentData.getStringExtra("IMAGE_URL");
        }
        loadUrl(url);
        //错误界面
        errorLayout = findViewById(R.id.error_rl);
        // The error view is inflated with error_rl for layout parameters but not attached, then
        // added once. onPageFinished later toggles the container's visibility.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);
        RelativeLayout mTopRl = (RelativeLayout) findViewById(R.id.top_rl);
        mTopRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeButton = findViewById(R.id.top_close_iv);
        titleView = (TextView) findViewById(R.id.webview_title);
        titleView.setText(title);
        ImageView shareIv = findViewById(R.id.top_share_iv);
        progressBar = findViewById(R.id.progressbar);
        closeButton.setOnClickListener(TjWebviewActivity.this::onCloseClick);
        findViewById(R.id.top_refresh_iv).setOnClickListener((V) -> {
            onRefreshClick(V);
        });
        findViewById(R.id.top_back_iv).setOnClickListener((V) -> {
            onBackClick(V);
        });
        if (hasShare) {
            shareIv.setVisibility(View.VISIBLE);
            shareIv.setOnClickListener(TjWebviewActivity.this::onShareClick);
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRefreshClick(View view) {
        // loadError is reset so the next onPageFinished decides the overlay again. The URL that
        // failed is retried if one is recorded; otherwise the current page is reloaded.
        loadError = false;
        if (failingUrl != null && !"".equals(failingUrl)) {
            webView.loadUrl(failingUrl);
        } else {
            webView.reload();
        }
    }

    private void onBackClick(View view) {
        // For example, after navigating A to B with goBackFlag other than "1", the first press
        // returns to A and the second closes the screen.
        if ("1".equals(goBackFlag)) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    /**
     * Called from super.init() right after makeWebView. It replaces the base version, which would
     * make the web view the whole content view, so the layout set in onCreate stays. The clients
     * are installed before Cordova initializes the engine.
     */
    @Override
    public void createViews() {
        appView.getView().requestFocusFromTouch();
        // Both clients wrap the same SystemWebViewEngine that appView uses, so Cordova's own
        // handling still runs through their super calls.
        webView.setWebViewClient(new PageWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new ProgressChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(this));
    }

    public class ProgressChromeClient extends SystemWebChromeClient {
        public ProgressChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar hides. Any other value shows it again if it was hidden, so a later
            // load after completion brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }


    }

    @Override
    public CordovaWebView makeWebView() {
        // Called by super.init(). The WebView comes from the layout, so setContentView must run
        // before init or findViewById returns null.
        webView = (SystemWebView) this.findViewById(R.id.cordova_webview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true); // 支持viewport
        settings.setLoadWithOverviewMode(true); // 页面缩放至适合屏幕宽度
        // Stops the WebView from offering to save form passwords. On Lollipop and later,
        // compatibility mode lets an HTTPS page load some HTTP content, such as images.
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    public class PageWebViewClient extends SystemWebViewClient {

        public PageWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new navigation clears loadError. An error during this load sets it again before
            // onPageFinished reads it.
            loadError = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // The overlay is shown only if this load reported an error. A clean finish hides it
            // and forgets failingUrl, so a later refresh reloads the current page.
            if (loadError) {
                //错误界面
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
                failingUrl = null;
            }
            if (view == null) {
                return;
            }
            // Close appears only when there is history to go back through. On the first page, back
            // already closes the screen. INVISIBLE keeps the button's space so the bar layout does
            // not shift.
            if (view.canGoBack()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.INVISIBLE);
            }
            // A title passed in the intent always wins; otherwise the page's own title replaces
            // the text after each load.
            if (TextUtils.isEmpty(title)) {
                titleView.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Recorded on the activity, not the client, so onRefreshClick can retry it.
            TjWebviewActivity.this.failingUrl = failingUrl;
            loadError = true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels that load without asking the user.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 注册成功或修改密码成功回调
            if (url.contains( "tjzw_UserRegisterSuceess")|| url.contains( "tjzw_changePassWord_success")) {
                finish();
                return true;
            } else if (url.contains("jxb_alipayRegisterSuccess")) {    //支付宝联合注册回调
                // The token is the text after "?" only when the URL has exactly one "?". For
                // example, ".../jxb_alipayRegisterSuccess?abc" gives "abc". A URL with no "?" or
                // with two finishes without setResult, so the caller gets RESULT_CANCELED.
                String[] urlParts = url.split("\\?");
                if (urlParts.length == 2) {
                    String accessToken = urlParts[1];
                    Intent intent = new Intent();
                    intent.putExtra("accessToken", accessToken);
                    setResult(RESULT_OK,intent);
                }
                finish();
                return true;
            } else if (url.contains("alipays:")) {    // 处理一些协议使其做出响应
                try {
                    // The URL is parsed as an intent URI, and its component and selector are
                    // cleared, so only the URI and the BROWSABLE category choose the target app. A
                    // parse or start failure shows a toast, and the WebView still does not load
                    // the URL.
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
            } else if (url.endsWith(".xls") || url.endsWith(".doc") ||
                    url.endsWith(".ppt") || url.endsWith(".pdf") ||
                    url.endsWith(".xlsx") || url.endsWith(".docx") ||
                    url.endsWith(".pptx") || url.endsWith(".rar") ||
                    url.endsWith(".zip")) {
                // The dialog is asynchronous, so true is returned at once. Confirming hands the
                // URL to openDownloadLink, and cancelling leaves the current page as it was.
                AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(TjWebviewActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", (dialog, which) -> openDownloadLink(url, dialog, which))
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.show();
                return true;
            } else if (url.endsWith("/back")) {   // 根据链接关闭当前页面
                finish();
                return true;
            }
            // Every other URL goes to Cordova's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 打开浏览器下载
         */
        private void openDownloadLink(String url, DialogInterface dialog, int which) {
            dialog.dismiss();
            // ACTION_VIEW passes the URL to whatever app the system picks, such as a browser,
            // which then performs the download.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init() because the engine reads its preferences while it sets up the
        // WebView.
        preferences.set("AppendUserAgent", "new_jxb_sample_1.4.2");
        setContentView(getLayoutId());
        super.init();
        //设置状态栏颜色
        int statusBarColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The third argument is true only when the color resolves to exactly Color.WHITE.
        StatusBarUtils.setStatusBarColor(this, statusBarColor, statusBarColor == Color.WHITE);
        KeyboardHeightAdjuster.attach(this);
        // initViews must come last: it needs the layout from setContentView and the web view
        // created by init.
        initViews();
    }

    public final void showShareDialog() {
        // All values come from the launch extras. A non-empty local imagePath takes priority over
        // imageUrl. shareUrl serves as both the title link and the shared link. setSilent(false)
        // shows the platform menu instead of sharing directly.
        final OnekeyShare oks = new OnekeyShare();
        // 标题
        oks.setTitle(shareTitle);
        // 标题的网络链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText(shareText);
        // 有本地图片路径时使用本地图片，否则使用网络图片
        if (imagePath == null || "".equals(imagePath)) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImagePath(imagePath);
        }
        // 分享链接
        oks.setUrl(shareUrl);
        // 关闭静默分享，直接弹出分享菜单
        oks.setSilent(false);
        oks.show(TjWebviewActivity.this);
    }

}
