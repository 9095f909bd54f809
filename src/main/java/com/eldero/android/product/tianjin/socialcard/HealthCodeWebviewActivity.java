/*
 * Shows a web page in a Cordova web view under a custom top bar, and turns navigation events and
 * special URLs from the page into app actions. onCreate sets the layout, then Cordova's init
 * builds the view through makeWebView and createViews, and initViews reads the launch Intent
 * extras, starts the load and wires the bar buttons. MyWebViewClient and MyWebChromeClient drive
 * the progress bar, error panel, close button and title, and route custom-scheme and attachment
 * links away from the web view. The isError and reloadUrl fields are shared between those
 * callbacks and the refresh button. The buttons and back key close through cancelAndFinish, while
 * some page links call finish directly.
 */
package com.eldero.android.product.tianjin.socialcard;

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

public class HealthCodeWebviewActivity extends CordovaActivity {
    private ProgressBar progressBar;
    private RelativeLayout errorRl ;
    private ImageView closeButton;private TextView title_txt;
    private SystemWebView webView;

    private String url = "" ;
    private String title = "";
    /**
     * Only the exact value "1" counts; null or any other value makes the back button step through
     * web history first.
     */
    private String isgoback = "" ; //"1":直接关闭webview
    /**
     * Compared with "1" in initViews, so a missing extra (null) also shows the bar.
     */
    private String topType = "" ;// "" 显示顶部tab "1"：不显示
    private boolean hasShare = false;
    private String shareTitle = "" ;
    private String shareText = "" ;
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    /**
     * Intent extra keys read in initViews; callers must use these exact strings, including the
     * TOP_TYOE spelling.
     */
    public static final String URL = "URL" ;
    public static final String TITLE = "TITLE" ;
    public static final String ISGOBACK = "ISGOBACK" ;
    public static final String TOP_TYOE = "TOP_TYOE" ;
    public static final String HAS_SHARE = "HAS_SHARE" ;
    public static final String SHARE_TITLE = "SHARE_TITLE" ;
    public static final String SHARE_TEXT = "SHARE_TEXT" ;
    public static final String SHARE_URL = "SHARE_URL" ;
    public static final String IMAGE_PATH = "IMAGE_PATH" ;
    public static final String IMAGE_URL = "IMAGE_URL" ;

    /**
     * Set by onReceivedError and read in onPageFinished to choose whether the error panel shows;
     * onPageStarted and the refresh button clear it.
     */
    private boolean isError = false;
    /**
     * The URL that last failed; refresh retries it instead of reloading the current page, which
     * may not be the failed one.
     */
    private String reloadUrl;

    public int getLayoutId() {
        return R.layout.jssdk_webview;
    }

    @Override
    public void createViews() {
        // Replaces the engine's default clients; the casts hold only because makeWebView builds
        // the view on a SystemWebViewEngine.
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(this));
    }

    @Override
    public void onBackPressed() {
        // The hardware back key closes the screen rather than walking web history, unlike the top
        // back button.
        super.onBackPressed();
        cancelAndFinish();
    }

    public void initViews() {
        Intent intent = getIntent() ;
        if(intent!=null){
            // Any missing extra leaves its field null, not the empty default, so later checks use
            // null-tolerant tests.
            url = intent.getStringExtra(URL) ;
            title = intent.getStringExtra(TITLE) ;
            isgoback = intent.getStringExtra(ISGOBACK) ;
            topType = intent.getStringExtra(TOP_TYOE) ;
            hasShare = intent.getBooleanExtra(HAS_SHARE,false) ;
            shareTitle = intent.getStringExtra(SHARE_TITLE) ;
            shareText = intent.getStringExtra(SHARE_TEXT) ;
            shareUrl = intent.getStringExtra(SHARE_URL) ;
            imagePath = intent.getStringExtra(IMAGE_PATH) ;
            imageUrl = intent.getStringExtra(IMAGE_URL) ;
        }

        // Starts loading before the views are looked up; those views are used only in client
        // callbacks, which come after this method returns.
        loadUrl(url);

        errorRl = findViewById(R.id.error_rl);
        View error_view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl,false);
        errorRl.addView(error_view);

        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.top_rl);

        // A topType of "1" removes the bar and frees its space; any other value, including null,
        // shows it.
        topBar.setVisibility("1".equals(topType)?View.GONE:View.VISIBLE);

        closeButton = findViewById(R.id.top_close_iv) ;
        title_txt = findViewById(R.id.webview_title) ;
        // An explicit title wins; when it is empty, onPageFinished fills the bar from the page's
        // own title instead.
        if(!StringUtils.isEmpty(title)){
            title_txt.setText(title);
        }

        ImageView topShare = findViewById(R.id.top_share_iv);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        closeButton.setOnClickListener((v)->{ onCloseClick(v); });

        findViewById(R.id.top_refresh_iv).setOnClickListener((v)->{ onRefreshClick(v); });

        findViewById(R.id.top_back_iv).setOnClickListener((v)->{ onBackClick(v); });

        // The share button stays in its layout state unless the HAS_SHARE extra is true, so no
        // share click handler exists otherwise.
        if(hasShare){
            topShare.setVisibility(View.VISIBLE);
            topShare.setOnClickListener((v)->{ onShareClick(v); });
        }
    }

    @Override
    public CordovaWebView makeWebView() {
        // Uses the SystemWebView from the layout, so setContentView must have run before init
        // calls this method.
        webView = findViewById(R.id.cordova_webview);

        WebSettings settings = webView.getSettings();
        // Wide viewport plus overview mode lay the page out at its declared width, then zoom it
        // out to fit the screen width.
        settings.setUseWideViewPort(true);//关键点
        settings.setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // The mixed-content setting exists only from Android 5.0, hence the version gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Wrapping the layout's view makes Cordova use it instead of creating its own.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before init so the engine finds it when it sets up the web view's user agent.
        preferences.set("AppendUserAgent","new_jxb_eldero_1.4.2");

        setContentView(getLayoutId());

        super.init();

        final int statusBarColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The last argument is true only for a white bar color, so the status bar icons stay
        // visible against it.
        StatusBarUtils.setColor(this,statusBarColor,statusBarColor == Color.WHITE);

        KeyboardHeightAdjuster.attach(this);

        initViews();
    }

    private void onCloseClick(View view){
        cancelAndFinish();
    }

    private void onRefreshClick(View view){
        // The flag is cleared before reloading so the error view hides again if the retry
        // succeeds. reloadUrl is cleared when a new load starts, so refresh retries a failed
        // URL only until another page begins loading.
        isError = false;
        if(reloadUrl!=null&&!"".equals(reloadUrl)){
            webView.loadUrl(reloadUrl);
        }else{
            webView.reload();

        }
    }

    private void onBackClick(View view){
        if("1".equals(isgoback)){//直接关闭webview
            cancelAndFinish();
        }else{
            // Steps back one history entry; with no history left, the screen closes just as with
            // the close button.
            if(webView.canGoBack()){
                webView.goBack();
            }else{
                cancelAndFinish();
            }
        }
    }

    private void onShareClick(View view){
        share();
    }

    /**
     * 取消退出
     */
    public final void cancelAndFinish(){
        // Marks the result as cancelled so a caller that started this screen for a result can tell
        // it was closed without completing.
        setResult(RESULT_CANCELED);
        finish();
    }

    public class MyWebViewClient extends SystemWebViewClient {

        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Remembered so the refresh button can retry this exact URL; the next onPageStarted
            // clears it.
            reloadUrl = failingUrl;
            isError = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
            reloadUrl = null;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.GONE);
            // isError is set in onReceivedError, which runs before onPageFinished for the same
            // load. It is cleared when the next load starts.
            if(isError){
                errorRl.setVisibility(View.VISIBLE);
            }else{
                errorRl.setVisibility(View.GONE);
            }
            // The view is checked for null only after the progress bar and error panel are
            // updated, so those still change for a null view.
            if (view == null) {
                return;
            }

            // INVISIBLE rather than GONE keeps the button's space, so the title does not shift as
            // history appears.
            if (view.canGoBack()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.INVISIBLE);
            }

            if(TextUtils.isEmpty(title)) {
                String pageTitle = view.getTitle();
                // Titles containing ".html" are skipped so a bare file name does not replace the
                // bar text.
                if (!TextUtils.isEmpty(pageTitle) && !pageTitle.contains(".html")) {
                    title_txt.setText(pageTitle);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true tells the WebView not to load the URL itself; the checks run in
            // order, so contains-tests above catch a URL before any scheme branch below.
            if(url.contains("tjzw_UserRegisterSuceess") || url.contains("tjzw_changePassWord_success")){
                HealthCodeWebviewActivity.this.finish();
                return true;
            }

            if(url.contains("jxb_pushToOpenSocialCard")){
                login();
                return true;
            }else if(url.startsWith("ssptitle://")){
                String [] tempUrl = url.split("//");
                if(tempUrl.length==2){
                    try {
                        String tempTitle = URLDecoder.decode(tempUrl[1], "UTF-8");
                        title_txt.setText(tempTitle);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }else if(url.startsWith("intent://") || url.contains("ccbshop://") || url.contains("android_scheme")){
                try {
                    // Clearing the component and selector leaves only the action, data and
                    // categories to choose the target, and the added BROWSABLE category limits it
                    // to activities that accept links.
                    Intent msgIntent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    msgIntent.addCategory("android.intent.category.BROWSABLE");
                    msgIntent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        msgIntent.setSelector(null);
                    }

                    // The installed handlers are checked first, so a missing app shows a toast
                    // instead of throwing; a malformed URI returns false and the WebView tries to
                    // load it.
                    List<ResolveInfo> list = getPackageManager().queryIntentActivities(msgIntent, 0);
                    if(list.size() > 0) {
                        // A request code of -1 asks for no result.
                        startActivityIfNeeded(msgIntent, -1);
                    } else {
                        ToastUtils.showTextShort("您所打开的第三方App未安装！");
                    }
                    return true;
                } catch (URISyntaxException e) {
                    return false;
                }
            }else if(url.startsWith("upwrp://")){
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    // If nothing handles the URL, startActivity throws and false hands the URL
                    // back to the WebView.
                    startActivity(intent);
                }catch (Exception e){
                    return false;
                }

                return true;
            }else if(url.contains("alipays:") || url.contains("weixin://")){
                try {
                    Intent msgIntent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    msgIntent.addCategory("android.intent.category.BROWSABLE");
                    msgIntent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        msgIntent.setSelector(null);
                    }

                    startActivity(msgIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showTextShort("您所打开的第三方App未安装！");
                }
                return true;
            }else if(url.endsWith(".xls")
                    ||url.endsWith(".doc")
                    ||url.endsWith(".ppt")
                    ||url.endsWith(".pdf")
                    ||url.endsWith(".xlsx")
                    ||url.endsWith(".docx")
                    ||url.endsWith(".pptx")
                    ||url.endsWith(".rar")
                    ||url.endsWith(".zip")){
                new AlertDialog.Builder(HealthCodeWebviewActivity.this).setTitle("是否下载此附件？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            openExternalUrl(url, dialog, which);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
                return true;
            }else if(url.endsWith("/back")){
                finish();
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the request, so such a page fails and
            // onReceivedError/onPageFinished show the error panel.
            handler.cancel();
        }

        private void openExternalUrl(String url, DialogInterface dialog, int which) {
            // The dialog is dismissed before launching, so it is not left over the web view.
            dialog.dismiss();
            //用系统默认浏览器打开
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    public class MyWebChromeClient extends SystemWebChromeClient{
        public MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; below it the bar reappears if an earlier load hid it, then
            // shows the current percentage.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public final void share(){
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        // A local image path takes precedence; the image URL is used only when the path is null or
        // empty, and it may be null too.
        if(imagePath!=null && !"".equals(imagePath)){
            oks.setImagePath(imagePath);
        }else{
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        // Non-silent mode shows the share interface instead of posting straight away.
        oks.setSilent(false);
        oks.show(this);
    }

    public final void login() {
        // Reached from a page link containing "jxb_pushToOpenSocialCard"; that URL itself is never
        // loaded.
        LoginUtils.startLogin(this);
    }
}
