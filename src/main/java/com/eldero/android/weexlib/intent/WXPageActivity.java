/*
 * A concrete Weex screen that wraps the rendered page with a title bar, a loading image and an
 * error view. Callers start it through startPage or startPageWithParams, which pack the bundle
 * URL, title and extra arguments into a JSON string carried as the intent data. initData parses
 * that string back, picks the bundle URL (falling back to LaunchConfig), resolves it, loads it and
 * tells WeexRouter which page opened. Render callbacks switch between the loading and error
 * states. The error view's refresh retries with a new instance, and both the back button and the
 * back icon go through WeexRouter.
 */
package com.eldero.android.weexlib.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.weexlib.R;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import app.util.ToastUtils;
import app.util.StatusBarUtils;
import app.ui.LoadingDialog;
import app.config.LaunchConfig;
import app.weex.router.WeexRouter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weex 浏览界面
 */

public class WXPageActivity extends AbsWeexActivity implements WXSDKInstance.NestedInstanceInterceptor {

    /**
     * Views below are found by id in initView, before initData uses them.
     */
    public RelativeLayout toolbar;
    public TextView titleView;
    public LimitExpection limitView;
    public ImageView loadingImage;
    public static void startPage(Activity context, String url, String title) {
        startPageWithParams(context, url, title, null);
    }

    /**
     * "WeexBundle" and "WeexTitle" are written first, so a params entry with either key replaces
     * them. The whole JSON text becomes the intent's data Uri, which initData parses with new
     * JSONObject(uri.toString()). A JSONException is only printed, and then no activity is
     * started.
     */
    public static void startPageWithParams(Activity context, String url, String title, Map<String, String> params) {

        try {
            JSONObject pageArgs = new JSONObject();

            pageArgs.put("WeexBundle", Uri.parse(url).toString());
            pageArgs.put("WeexTitle", title);

            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    pageArgs.put(entry.getKey(), entry.getValue());
                }
            }
            Intent intent = new Intent(context, WXPageActivity.class);
            intent.setData(Uri.parse(pageArgs.toString()));
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reached from the error view's refresh; a new instance replaces the failed one before mUrl is
     * rendered again.
     */
    private void retryRender() {
        createInstance();
        renderPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wxpage;
    }

    /**
     * Every render shows the dialog and loading image and hides the error view; onViewCreated or
     * onException undoes this.
     */
    @Override
    public void onBeforeRender() {
        LoadingDialog.show(this, "加载中");
        limitView.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
    }

    /**
     * super.initData runs first so the instance and receiver exist before loadUrl. Missing intent
     * data becomes "{}", which parses to no fields, so the defaults apply. Data that is not JSON
     * only prints the exception, leaving the title, toolbar and mUri unchanged.
     */
    @Override
    public void initData() {
        super.initData();
        Intent data = getIntent();
        Uri uri = data.getData() == null ? Uri.parse("{}") : data.getData();
        String realUrl = null;
        if (uri != null) {
            try {
                JSONObject args = new JSONObject(uri.toString());
                // With the null fallback a missing key yields null, and mUri stays unset for the
                // fallback below.
                realUrl = args.optString("WeexBundle", null);

                if (realUrl != null) {
                    mUri = Uri.parse(realUrl);
                }
                titleView.setText(args.optString("WeexTitle", ""));//标题
                // The status bar mode changes only when the bar is hidden; WeexIsDark defaults to
                // true.
                boolean isHideBar = args.optBoolean("WeexHideBar", false);//是否隐藏标题栏
                if (isHideBar) {
                    toolbar.setVisibility(View.GONE);
                    boolean isDark = args.optBoolean("WeexIsDark", true);//是否暗黑模式，即黑字的状态栏
                    StatusBarUtils.setDarkMode(this, isDark);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Any launch without a usable WeexBundle ends up here and uses LaunchConfig's URL.
        if (mUri == null) {
            mUri = Uri.parse(LaunchConfig.getUrl());
        }

        // On an unsupported CPU the method returns after the toast, so nothing is rendered and
        // WeexRouter is not told of the page.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showTextShort("只支持arm架构设备!");
            return;
        }

        // The resolved URL is both rendered and, by its path alone, passed to WeexRouter as the
        // opened page.
        String wxTemplateUrl = resolveUrl(mUri);
        loadUrl(wxTemplateUrl);

        String mPath = Uri.parse(wxTemplateUrl).getPath();
        WeexRouter.getInstance().openPage(this, mPath);
    }

    // navigator.setNavBarTitle: the page's title goes to this screen's own title bar.
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    /**
     * Called from onCreate before initData; mContainer must be set here for renderWithParams to
     * pass its check.
     */
    @Override
    public void initView() {
        mContainer = findViewById(R.id.container);
        limitView = findViewById(R.id.expection_limit);
        loadingImage = findViewById(R.id.image_loading);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.weex_title);
        ImageView backIcon = findViewById(R.id.top_back_iv);

        // The back icon closes the page through WeexRouter, the same as the back button.
        backIcon.setOnClickListener(v -> {
            WeexRouter.getInstance().close();
        });

        limitView.setOnRefreshListener(() -> {
            retryRender();
        });
    }

    /**
     * super forwards the result to the instance; the broadcast then repeats the request code,
     * permission names and grant results to in-process receivers of "requestPermission".
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);//请求编码
        intent.putExtra("permissions", permissions);//请求的权限集合
        intent.putExtra("grantResults", grantResults);//请求结果集合
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }


    /**
     * super is not called, so the default finish does not run here; closing is left to WeexRouter.
     */
    @Override
    public void onBackPressed() {

        WeexRouter.getInstance().close();

    }

    /**
     * Only logs; nested instances get no further setup.
     */
    @Override
    public void onCreateNestInstance(WXSDKInstance parent, NestedContainer nestedInstance) {
        Log.d("WXPageActivity", "Nested Instance created.");
    }

    /**
     * Only hierarchical http or https URIs with a non-empty _wx_tpl query parameter are rewritten,
     * to that parameter's decoded value. For example, a web page address ending in ?_wx_tpl= plus
     * a bundle address yields the bundle address. A file URI, or an https URI without the
     * parameter, comes back as uri.toString().
     */
    public final String resolveUrl(Uri uri) {
        String result = uri.toString();

        String scheme = uri.getScheme();

        // 网页地址时优先使用 _wx_tpl 参数指定的 weex 地址
        if (uri.isHierarchical() && (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))) {

            String wxTpl = uri.getQueryParameter("_wx_tpl");

            if (!TextUtils.isEmpty(wxTpl)) {

                result = wxTpl;

            }

        }

        return result;

    }


    /**
     * super attaches the view to mContainer first, then the loading state is cleared.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        super.onViewCreated(instance, view);
        limitView.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        LoadingDialog.dismiss();
    }


    /**
     * Any render error ends loading and shows limitView, whose refresh calls retryRender; errCode
     * and msg are not shown to the user.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        loadingImage.setVisibility(View.GONE);
        LoadingDialog.dismiss();
        limitView.setVisibility(View.VISIBLE);

    }

    /**
     * Dismisses a dialog still showing, for example when the page closes mid-load, before the base
     * teardown runs.
     */
    @Override
    public void onDestroy() {
        LoadingDialog.dismiss();
        super.onDestroy();
    }


}
