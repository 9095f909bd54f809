/*
 * Shows a Weex page whose bundle URL, title and title-bar options arrive as a JSON object in the
 * intent's data URI. initData parses that JSON and falls back to LaunchConfig's URL when no bundle
 * is given. It stops with a toast on unsupported CPUs; otherwise it resolves a _wx_tpl template
 * from http(s) links, loads the page and opens it in WeexRouter. Render callbacks switch between
 * the loading indicators, the rendered view and the error view. The error view's refresh and the
 * retry icon both recreate and render the instance. Permission results are rebroadcast locally.
 */
package com.eldero.android.product.tianjin.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;
import com.eldero.android.weexlib.intent.AbsWeexActivity;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import app.util.ToastUtils;
import app.util.StatusBarUtils;
import app.ui.LoadingDialog;
import app.config.LaunchConfig;
import app.weex.router.WeexRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanWxPageActivity extends AbsWeexActivity implements WXSDKInstance.NestedInstanceInterceptor {

    private static final String TAG = "WXPageActivity";
    private ImageView imageLoading;
    private LimitExpection mLimitExpection;
    private TextView titleText;
    private RelativeLayout toolbar;
    private ImageView refresh_iv;
    /**
     * Key names read from the JSON in the data URI.
     */
    private static final String WEEXBUNDLE = "WeexBundle";
    private static final String WEEXTITLE = "WeexTitle";

    @Override
    public int getLayoutId() {
        return R.layout.scan_wx_page_activity;
    }

    @Override
    public void initData() {
        super.initData();
        // The data URI's string form is expected to be a JSON object, such as
        // {"WeexBundle":"...","WeexTitle":"...","WeexHideBar":true}.
        Uri data = getIntent().getData();
        if (data == null) {
            //如果WEEXBUNDLE传null则会加载默认页面
            data = Uri.parse("{}");
        }
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                // A null fallback keeps a missing key as null, so mUri is left untouched and the
                // LaunchConfig default below applies.
                String bundleUrl = jsonObject.optString(WEEXBUNDLE, null);
                if (bundleUrl != null) {
                    mUri = Uri.parse(bundleUrl);
                }
                String weexTitle = jsonObject.optString(WEEXTITLE, "");
                titleText.setText(weexTitle);
                // When the title bar is hidden, WeexIsDark (default true) picks the status bar
                // style instead.
                boolean hideTitleBar = jsonObject.optBoolean("WeexHideBar", false);
                if (hideTitleBar) {
                    toolbar.setVisibility(View.GONE);
                    StatusBarUtils.setStatusBarDark(this, jsonObject.optBoolean("WeexIsDark", true));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (mUri == null) {
            mUri = Uri.parse(LaunchConfig.getUrl());
        }
        // Checked before anything loads: on a CPU the Weex native libraries don't support, only
        // the toast is shown.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showTextShort("只支持arm架构设备!");
            return;
        }
        String uriStr = resolveUrl(mUri);
        loadUrl(uriStr);
        // The router receives only the path part of the resolved URL, without scheme, host or
        // query.
        WeexRouter.getInstance().openPage(this, Uri.parse(uriStr).getPath());
    }

    private void onRetryClick(View v) {
        refreshPage();
    }

    /**
     * A fresh instance is created before rendering, so a retry starts over instead of re-rendering
     * the failed instance.
     */
    private void refreshPage() {
        createInstance();
        renderPage();
    }

    // navigator.setNavBarTitle: the page's title goes to this screen's own title bar.
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleText.setText(title);
    }

    @Override
    public void initView() {
        mContainer = findViewById(R.id.container);
        mLimitExpection = findViewById(R.id.expection_limit);
        imageLoading = findViewById(R.id.image_loading);
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.weex_title);
        refresh_iv = findViewById(R.id.refresh_iv);
        // The top back icon closes through WeexRouter, the same as onBackPressed.
        findViewById(R.id.top_back_iv).setOnClickListener(view -> WeexRouter.getInstance().close());
        mLimitExpection.setOnRefreshListener(() -> refreshPage());
        refresh_iv.setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    public void onBeforeRender() {
        LoadingDialog.show(this, "加载中");
        mLimitExpection.setVisibility(View.GONE);
        imageLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 解析http/https链接中的_wx_tpl参数
     *
     * @param uri uri
     * @return 解析后的路由
     */
    public final String resolveUrl(Uri uri) {
        String uriStr = uri.toString();
        String scheme = uri.getScheme();
        // An http or https URI with a non-empty _wx_tpl query value resolves to that value. Any
        // other URI, including other schemes, opaque URIs and http links without the parameter,
        // comes back unchanged.
        if (uri.isHierarchical()) {
            if (!TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https")) {
                return uriStr;
            }
            String _wx_tpl = uri.getQueryParameter("_wx_tpl");
            if (!TextUtils.isEmpty(_wx_tpl)) {
                uriStr = _wx_tpl;
            }
        }
        return uriStr;
    }


    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        super.onViewCreated(instance, view);
        mLimitExpection.setVisibility(View.GONE);
        imageLoading.setVisibility(View.GONE);
        LoadingDialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String s, String s1) {
        imageLoading.setVisibility(View.GONE);
        LoadingDialog.dismiss();
        mLimitExpection.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        WeexRouter.getInstance().close();
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance wxsdkInstance, NestedContainer nestedContainer) {
        Log.d(TAG, "Nested Instance created.");
    }

    @Override
    public void onDestroy() {
        // Dismissed here too, so a dialog still showing when the screen closes mid-load is not
        // left behind.
        LoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The "requestPermission" broadcast carries the request code, permissions and results to
        // receivers registered with LocalBroadcastManager in this process.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
