/*
 * Opens a web page in a Cordova-backed web view under a configurable top bar with back, close,
 * refresh and optional share buttons. The static start helpers pack all settings into intent
 * extras, and initViews reads them back after onCreate has set the layout and let Cordova's init
 * build the web view through makeWebView and createViews. The nested web client and the refresh
 * button share the isError flag and reloadUrl: a failed load records the failing address and shows
 * the error layout, and refresh retries it. Sharing hands the stored share extras to OnekeyShare.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.jssdklib.R;

import app.util.StatusBarUtils;
import app.webview.download.DownloadAwareWebViewClient;
import app.stats.report.ActivityDownloadListener;
import app.ui.KeyboardHeightAdjuster;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 跳转内嵌网页的通用页面
 * 	可传入＂头部或头部等是否显示＂、＂文本＂、＂是否分享及分享具体参数＂等配置项
 */
public class WebviewActivity extends CordovaActivity {

	private RelativeLayout errorRl;
	private ImageView closeIcon;
	private TextView titleTxt;
	private SystemWebView webView;
	public static final String URL = "URL";
	public static final String TITLE = "TITLE";
	public static final String ISGOBACK = "ISGOBACK";
	public static final String TOP_TYOE = "TOP_TYOE";//1：隐藏导航栏
	private String url = "";
	private String title = "";
	private String isgoback = "";
	private String topType = "";

	public static final String HAS_SHARE = "HAS_SHARE";//是否有分享功能
	public static final String SHARE_TITLE = "SHARE_TITLE";
	public static final String SHARE_TEXT = "SHARE_TEXT";
	public static final String SHARE_URL = "SHARE_URL";
	public static final String IMAGE_PATH = "IMAGE_PATH";
	public static final String IMAGE_URL = "IMAGE_URL";
	private boolean hasShare = false;
	private String shareTitle = "";
	private String shareText = "";
	private String shareUrl = "";
	private String imagePath = "";
	private String imageUrl = "";
	private boolean isError = false;
	/**
	 * Plain entry point: it delegates with sharing off and every share field an empty string, so
	 * the share button stays hidden.
	 */
	public static void start(Activity activity, String url, String title, String isgoback, String topType) {
		startWithShare(activity,url,title,isgoback,topType,false,"","","","","");
	}

	public static void startWithShare(Activity activity, String url, String title, String isgoback, String topType, boolean hasShare , String shareTitle, String shareText ,
									  String shareUrl , String imagePath , String imageUrl) {
		Intent intent = new Intent();
		intent.setClass(activity,WebviewActivity.class);
		intent.putExtra(URL,url);
		intent.putExtra(TITLE, title);
		intent.putExtra(ISGOBACK, isgoback);
		intent.putExtra(TOP_TYOE, topType);
		intent.putExtra(HAS_SHARE, hasShare);
		intent.putExtra(SHARE_TITLE, shareTitle);
		intent.putExtra(SHARE_TEXT, shareText);
		intent.putExtra(SHARE_URL, shareUrl);
		intent.putExtra(IMAGE_PATH, imagePath);
		intent.putExtra(IMAGE_URL,imageUrl);
		activity.startActivity(intent);
	}

	//关闭
	private void onCloseClicked(View view) {
		finish();
	}

	//刷新
	private void onRefreshClicked(View view) {
		isError = false;
		// After a load error the failing address is loaded directly, since reload() would repeat
		// whatever page the web view currently holds; it is cleared afterwards so later refreshes
		// fall back to a normal reload.
		if (reloadUrl != null && !"".equals(reloadUrl)){
			webView.loadUrl(reloadUrl);
			reloadUrl = null;
		}else{
			webView.reload();
		}
	}

	//返回
	private void onBackClicked(View view) {
		// With isgoback equal to "1" the page closes at once; otherwise back steps through web
		// history and closes only when none is left.
		if ("1".equals(isgoback)){
			finish();
		}else{
			if (webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
		}
	}

	//分享
	private void onShareClicked(View view){
		share();
	}

	@Override
	public void createViews() {
		appView.getView().requestFocusFromTouch();
		// Cordova calls this after makeWebView, so webView is already set; replacing the client
		// routes page callbacks to CordovaWebClient, which drives the error layout, close icon and
		// title.
		webView.setWebViewClient(new CordovaWebClient((SystemWebViewEngine) appView.getEngine()));
		webView.setDownloadListener(new ActivityDownloadListener(this));
	}


	/**
	 * Written by onReceivedError and consumed once by the refresh button; null or empty means
	 * there is no failed address to retry.
	 */
	private String reloadUrl;// 失败刷新
	public class CordovaWebClient extends DownloadAwareWebViewClient {

		public CordovaWebClient(SystemWebViewEngine parentEngine) {
			super(parentEngine);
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
			// Each new load clears the error flag, so a page that loads after an earlier failure
			// no longer shows the error layout.
			isError = false;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// isError is only true if onReceivedError fired between onPageStarted and this call
			// for the current load.
			if (isError){
				errorRl.setVisibility(View.VISIBLE);
			}else{
				errorRl.setVisibility(View.GONE);
			}
			if (view == null){
				return;
			}
			// The close icon is made invisible rather than gone, so it keeps its space in the top
			// bar.
			if (view.canGoBack()){
                closeIcon.setVisibility(View.VISIBLE);
            }else{
                closeIcon.setVisibility(View.INVISIBLE);

            }
			// A title passed in the intent wins; only when it is null or empty does the page's own
			// title fill the header.
			if (TextUtils.isEmpty(title)){
                titleTxt.setText(view.getTitle());
            }
		}

		@Override
		public void onReceivedError(WebView view,
									int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			WebviewActivity.this.reloadUrl = failingUrl;
			isError = true;
		}
	}

	public int getLayoutId() {
		return R.layout.jssdk_webview;
	}

	public void initViews() {
		Intent intent = getIntent();
		// Without an intent every field keeps its empty default, so an empty URL is loaded.
		if (null != intent) {
			url       = intent.getStringExtra(URL);
			title	  = intent.getStringExtra(TITLE);
			isgoback      = intent.getStringExtra(ISGOBACK);
			topType	  = intent.getStringExtra(TOP_TYOE);
			hasShare  = intent.getBooleanExtra(HAS_SHARE,false);
			shareTitle      = intent.getStringExtra(SHARE_TITLE);
			shareText      = intent.getStringExtra(SHARE_TEXT);
			shareUrl	  = intent.getStringExtra(SHARE_URL);
			imagePath	  = intent.getStringExtra(IMAGE_PATH);
			imageUrl = intent.getStringExtra(IMAGE_URL);
		}
		loadUrl(url);
		errorRl = (RelativeLayout) this.findViewById(R.id.error_rl);
		View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
		errorRl.addView(view);
		RelativeLayout top_rl = (RelativeLayout) this.findViewById(R.id.top_rl);
		// Any topType other than "1", including null, keeps the top bar visible.
		top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
		closeIcon = (ImageView) this.findViewById(R.id.top_close_iv);
		titleTxt = (TextView) this.findViewById(R.id.webview_title);
		titleTxt.setText(title);
		ImageView shareIcon = (ImageView) this.findViewById(R.id.top_share_iv);
		closeIcon.setOnClickListener(v -> onCloseClicked(v));

		this.findViewById(R.id.top_refresh_iv).setOnClickListener(v -> onRefreshClicked(v));
		this.findViewById(R.id.top_back_iv).setOnClickListener(v -> onBackClicked(v));

		// The share icon is only made visible and wired when sharing was requested; otherwise it
		// keeps its layout state and no listener.
		if (hasShare){
			shareIcon.setVisibility(View.VISIBLE);
			shareIcon.setOnClickListener(v -> onShareClicked(v));
		}

	}


    @Override
    public CordovaWebView makeWebView() {
		// The layout must already be set when this runs, because the web view is found in it; this
		// is why onCreate calls setContentView before super.init().
		webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
		return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before super.init(), which creates the web view engine from these preferences.
		preferences.set("AppendUserAgent","new_jxb_eldero_1.4.2");
		setContentView(getLayoutId());
		super.init();
		int topColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
		StatusBarUtils.setStatusBarColor(this, topColor, topColor == Color.WHITE);
		KeyboardHeightAdjuster.assistActivity(this);
		// Runs last, because it needs the web view built by init and loads the URL into it.
		initViews();
	}

	public final void share(){
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareUrl);
		oks.setText(shareText);
		// A non-empty local image path is used in preference to the image URL; otherwise the URL
		// is passed as given, even if empty.
		if (imagePath != null && !"".equals(imagePath)){
			oks.setImagePath(imagePath);
		}else{
			oks.setImageUrl(imageUrl);
		}
		// The same share URL serves as both the title link and the content link.
		oks.setUrl(shareUrl);
		oks.setSilent(false);
		oks.show(this);
	}
}
