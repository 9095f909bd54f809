/*
 * Hosts a Cordova web page inside a support fragment, with a header bar that holds a title,
 * refresh and back buttons, and an error overlay. onCreateView builds the Cordova stack first: it
 * parses the config XML into preferences and plugin entries, wraps the layout's SystemWebView in a
 * CordovaWebViewImpl and initialises it with a CordovaInterfaceImpl. Only then does initViews read
 * the fragment arguments and load the start URL. The nested web view client records load failures
 * in fields that the refresh button and onPageFinished read, and it diverts payment-app,
 * attachment and "/back" URLs away from the page. The fragment also acts as the CordovaInterface
 * that plugins use for the thread pool and activity results, and it forwards pause, resume and
 * destroy to the Cordova web view.
 */
package com.eldero.android.product.tianjin.Ssp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.stats.report.ActivityDownloadListener;
import com.eldero.android.product.R;
import app.ui.KeyboardHeightAdjuster;

import java.util.ArrayList;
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
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class SSPFragment extends Fragment implements CordovaInterface {
    /**
     * Argument keys read from getArguments() in initViews: URL names the page loaded at start and
     * TITLE gives fixed header text.
     */
    public static final String TITLE = "TITLE";
    public static final String URL = "URL";
    /**
     * When ISGOBACK holds "1", the back button closes the activity instead of stepping back
     * through web history.
     */
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";
    private RelativeLayout errorRl;
    private ImageView closeButton;
    private TextView title_txt;
    private SystemWebView webView;

    /**
     * Copy of keepRunning taken at the moment a plugin starts an activity for a result.
     */
    protected boolean activityResultKeepRunning;
    /**
     * The plugin that receives the next onActivityResult; set by setActivityResultCallback or
     * startActivityForResult.
     */
    protected CordovaPlugin activityResultCallback = null;
    /**
     * Passed to handlePause and handleResume; it is set to false once a plugin launches an
     * activity for a result.
     */
    protected boolean keepRunning = true;
    protected CordovaWebView myCordovaWebView;
    protected CordovaInterfaceImpl cordovaInterface;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaPreferences preferences;
    /**
     * Cached pool handed to plugins through getThreadPool; it creates threads on demand and reuses
     * idle ones.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Set by onReceivedError and cleared by the refresh button; onPageFinished reads it to show or
     * hide the error overlay.
     */
    private boolean isError = false;
    private String loadUrl = "";
    /**
     * Failing URL recorded by onReceivedError; when it is set, refresh loads it directly instead
     * of calling reload().
     */
    private String reloadUrl;
    private String title = "";
    private String isgoback = "";
    private String topType = "";

    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a CordovaContext means views built from this layout get a context that
        // is also a CordovaInterface delegating to this fragment.
        inflater = inflater.cloneInContext(new CordovaContext(getActivity(), this));
        View view = inflater.inflate(R.layout.robot_fragment_layout, container, false);

        cordovaInterface = new CordovaInterfaceImpl(getActivity());
        if (savedInstanceState != null) {
            // Passes previously saved state back to the interface when the fragment is recreated.
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        webView = view.findViewById(R.id.cordova_webview);

        // INITIALIZE THE PREFERENCES, CORDOVA PLUGIN ENTRIES, AND THE ENGINE
        ConfigXmlParser parser = new ConfigXmlParser();
        // Reads the Cordova preferences and plugin entries from the app's config XML.
        parser.parse(getActivity());
        preferences = parser.getPreferences();
        // The host activity's intent extras are layered onto the parsed preferences, and the user
        // agent suffix is then set explicitly.
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent", "tjzwfw_eldero_1.4.2");

        pluginEntries = parser.getPluginEntries();
        // The engine wraps the SystemWebView from the layout, so settings and clients set later on
        // webView apply to the Cordova-managed view.
        myCordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        if (!myCordovaWebView.isInitialized()) {
            myCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        // Gives the interface the plugin manager that init has just created, so it can dispatch
        // plugin callbacks.
        cordovaInterface.onCordovaInit(myCordovaWebView.getPluginManager());

        KeyboardHeightAdjuster.attach(getActivity());

        initViews(view);
        return view;
    }

    /**
     * Runs only after onCreateView has set myCordovaWebView, because it uses that view and its
     * engine. A missing arguments bundle keeps the field defaults. A bundle that lacks a key sets
     * that field to null, and both the URL check and the TextUtils.isEmpty title check handle
     * null.
     */
    protected void initViews(View view) {

        // 状态栏占位高度
        View status_bar = view.findViewById(R.id.status_bar);
        ViewGroup.LayoutParams params = status_bar.getLayoutParams();
        // Sizes the placeholder to the status bar height so the header sits below the status bar.
        params.height = StatusBarUtils.getStatusBarHeight();

        if (null != getArguments()) {
            loadUrl = getArguments().getString(URL);
            title = getArguments().getString(TITLE);
            isgoback = getArguments().getString(ISGOBACK);
            topType = getArguments().getString(TOP_TYOE);
            hasShare = getArguments().getBoolean(HAS_SHARE, false);
            shareTitle = getArguments().getString(SHARE_TITLE);
            shareText = getArguments().getString(SHARE_TEXT);
            shareUrl = getArguments().getString(SHARE_URL);
            imagePath = getArguments().getString(IMAGE_PATH);
            imageUrl = getArguments().getString(IMAGE_URL);
        }
        errorRl = view.findViewById(R.id.error_rl);
        // The error view is inflated into error_rl once; afterwards onPageFinished only toggles
        // the visibility of error_rl.
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        title_txt = view.findViewById(R.id.webview_title);
        title_txt.setText(title);

        view.findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before loading lets the next onPageFinished hide the overlay
                // unless another error arrives. When no failing URL has been recorded, the current
                // page is reloaded.
                isError = false;
                if (reloadUrl == null || "".equals(reloadUrl)) {
                    webView.reload();
                } else {
                    webView.loadUrl(reloadUrl);
                }
            }
        });
        view.findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: with ISGOBACK "1", or with no web history, back finishes the activity;
                // otherwise it goes one page back in the web view.
                if ("1".equals(isgoback) || !webView.canGoBack()) {
                    getActivity().finish();
                } else {
                    webView.goBack();
                }


            }
        });


        // 创建并初始化这个view
        myCordovaWebView.getView().requestFocusFromTouch();
        // Wide viewport together with overview mode makes pages that are wider than the screen
        // open zoomed out to fit the width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

        // The custom client extends Cordova's own client and calls super in its overrides, so
        // Cordova's page handling is kept.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) myCordovaWebView.getEngine()));
        webView.setDownloadListener(new ActivityDownloadListener(getActivity()));
        // A null or empty URL leaves the web view without a page.
        if (loadUrl != null && !"".equals(loadUrl)) {
            webView.loadUrl(loadUrl);
        }

    }

    /**
     * Web view client that tracks load errors for the overlay and the refresh button, and
     * intercepts some URLs before Cordova's handling.
     */
    private class MyWebViewClient extends SystemWebViewClient {
        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only onReceivedError sets the flag, so the overlay stays visible on later page
            // finishes until refresh clears the flag.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }

            if (view == null)
                return;
            // The page's own title fills the header only when no TITLE argument was given.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Remembered so the refresh button retries the URL that failed.
            reloadUrl = failingUrl;
            isError = true;
        }



        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing "alipays:" is parsed as an intent URI and launched outside the
            // web view. Component and selector are cleared so the intent resolves only by its data
            // and the BROWSABLE category. If parsing or launching throws, a toast says the app is
            // not installed. True is returned in both cases, so the web view never loads such a
            // URL.
            if (url.contains("alipays:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showTextShort("您所打开的第三方App未安装！");
                }
                return true;
            } else {
                if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                        || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                        || url.endsWith(".rar") || url.endsWith(".zip")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("是否下载此附件？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    return true;
                }
                // A URL ending in "/back" lets the page close the hosting activity.
                if (url.endsWith("/back")) {
                    getActivity().finish();
                    return true;
                }
                // All other URLs go to Cordova's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the most recently registered plugin receives the result, and the reference is kept
        // after the call.
        CordovaPlugin callback = activityResultCallback;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (myCordovaWebView != null) {
            // Forwards the lifecycle event so Cordova can notify the page and the plugins.
            myCordovaWebView.handlePause(keepRunning);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (myCordovaWebView != null) {
            myCordovaWebView.handleResume(keepRunning);
        }
    }

    @Override
    public void onDestroyView() {
        if (myCordovaWebView != null) {
            // Destroying and nulling the web view makes any later onPause or onResume skip it
            // through their null checks.
            myCordovaWebView.handleDestroy();
            myCordovaWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    @Override
    public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
        // The plugin is registered before the launch so that onActivityResult can route the result
        // back to it.
        this.activityResultCallback = plugin;
        this.activityResultKeepRunning = this.keepRunning;

        // If multitasking turned on, then disable it for activities that return results
        if (plugin != null) {
            // While a plugin waits for a result, keepRunning is turned off, so later pause and
            // resume calls pass false.
            this.keepRunning = false;
        }

        // Start activity
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Context wrapper given to the layout inflater. It passes activity, message, thread pool and
     * activity-result calls on to the wrapped interface, which is this fragment.
     */
    private class CordovaContext extends ContextWrapper implements CordovaInterface {
        CordovaInterface cordova;

        public CordovaContext(Context context, CordovaInterface cordova) {
            super(context);
            this.cordova = cordova;
        }

        @Override
        public Activity getActivity() {
            return cordova.getActivity();
        }

        @Override
        public Object onMessage(String id, Object data) {
            return cordova.onMessage(id, data);
        }

        @Override
        public ExecutorService getThreadPool() {
            return cordova.getThreadPool();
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
        public void setActivityResultCallback(CordovaPlugin plugin) {
            cordova.setActivityResultCallback(plugin);
        }

        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            cordova.startActivityForResult(command, intent, requestCode);
        }
    }

}
