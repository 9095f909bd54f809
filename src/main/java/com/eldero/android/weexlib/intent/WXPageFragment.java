/*
 * Hosts one Weex page inside a fragment and drives its loading and error views. newInstance stores
 * the page URL in the arguments, and initPage reads it back, falls back to the launch URL and
 * starts loading. The render callbacks then switch between a loading image, a retry view and a
 * loading dialog: onBeforeRender shows the loading state, onRenderSuccess clears it, and
 * onException shows the retry view, whose refresh listener creates a new instance and renders
 * again. Hiding the page releases every video player and resets the Weex cache store, and
 * permission results are passed on as a local broadcast.
 */
package com.eldero.android.weexlib.intent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.weexlib.R;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import app.util.DefaultNameUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.framework.core.base.widget.cache.WeexCache;
import app.ui.dialog.ConfirmDialog;
import app.ui.LoadingDialog;
import app.config.LaunchConfig;

public class WXPageFragment extends AbsWeexFragment implements WXSDKInstance.NestedInstanceInterceptor {
    /**
     * Assigned in initViews, and initPage, onBeforeRender and onException use it with no null
     * check, so they rely on initViews having run first.
     */
    public LimitExpection expectionLimitView;
    public ImageView loadingImage;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_wxpage;
    }

    public static WXPageFragment newInstance(String url) {
        WXPageFragment newFragment = new WXPageFragment();
        // 将参数传储在 bundle 当中
        Bundle args = new Bundle();
        // This key must match the one initPage reads back.
        args.putString("WeexBundle", url);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {
        JZVideoPlayer.releaseAllVideos();
        WeexCache.getInstance().cacheStore.reset();
    }

    @Override
    public void initPage() {
        super.initPage();
        Bundle args = getArguments();
        String url = null;
        // A missing or empty argument leaves mUri untouched, so a value the superclass already
        // holds is kept, and only a still-null mUri falls back to the launch URL.
        if(args!=null){
            url = args.getString("WeexBundle","");
        }
        if (!StringUtils.isEmpty(url)) {
            mUri = Uri.parse(url);
        }
        if (mUri == null)
            mUri = Uri.parse(LaunchConfig.getUrl());
        // On an unsupported CPU the method shows a toast and stops, so no retry listener is set
        // and no page is loaded.
        if(!WXSoInstallMgrSdk.isCPUSupport()){
            ToastUtils.showTextShort("只支持arm架构设备!");
            return;
        }
        expectionLimitView.setOnRefreshListener(this::retryRender);
        loadUrl(resolveUrl(mUri));
    }

    @Override
    public void initViews(View view) {
        mContainer = view.findViewById(R.id.container);
        expectionLimitView = view.findViewById(R.id.expection_limit);
        loadingImage = view.findViewById(R.id.image_loading);
    }

    @Override
    public void onBeforeRender() {
        LoadingDialog.show(getContext(), "加载中");
        expectionLimitView.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
    }

    /**
     * Only hierarchical http or https URIs are rewritten, and only when they carry a non-empty
     * _wx_tpl query parameter, which then replaces the whole URL. For example, an https page URI
     * with _wx_tpl=b.js resolves to b.js, while a file URI, or an https URI without the parameter,
     * is returned unchanged as uri.toString().
     */
    public final String resolveUrl(Uri uri) {
        String bundleUrl = uri.toString();
        String scheme = uri.getScheme();
        // The isHierarchical test comes first because Uri.getQueryParameter throws
        // UnsupportedOperationException on opaque URIs.
        if(uri.isHierarchical()
                && (android.text.TextUtils.equals(scheme, "http")
                || android.text.TextUtils.equals(scheme, "https"))) {
            String url = uri.getQueryParameter("_wx_tpl");
            if(!TextUtils.isEmpty(url)) {
                bundleUrl = url;
            }
        }
        return bundleUrl;
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        Log.d("WXPageActivity", "Nested Instance created.");
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog from onBeforeRender in case neither render callback ran
        // before the fragment was destroyed.
        LoadingDialog.dismiss();
        super.onDestroy();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // The retry view appears on every render error. The network dialog is added only when
        // there is no connection, and its positive-button handler does nothing more.
        expectionLimitView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        LoadingDialog.dismiss();
        if(!DefaultNameUtils.isNetworkConnected()){
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
            builder.setTitle("温馨提示");
            builder.setMessage("网络开小差了，等会再来吧~");
            builder.setPositiveButton("确定", (which, buttonText, value) -> {

            });
            builder.setCancelable(false).show();
        }
    }

    @Override
    public void onRenderSuccess(final WXSDKInstance instance, int width, int height) {
        expectionLimitView.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        LoadingDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Receivers of the requestPermission action must read the extras under these same keys:
        // the request code, the permission names and the grant results.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * 重新加载weex页
     */
    private void retryRender(){
      // A new instance is created before renderPage, so the retry does not render into the
      // instance that failed.
      createInstance();
      renderPage();
    }
}
