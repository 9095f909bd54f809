/*
 * Shows a driving route from the device's current position to a destination, using a Baidu map web
 * page inside a WebView. Destination strings arrive as fragment arguments. After the
 * coarse-location permission is granted, LocationHelper posts results to MyHandle, which stores
 * the current coordinates and then asks showRoute to build and load the route URL. A progress
 * dialog is shown in initView and closed by the handler, a denied permission, a finished page load
 * or onDestroyView. Back, forward and refresh buttons drive the WebView history, and their icons
 * follow canGoBack and canGoForward after each page load.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import app.util.LocationHelper;
import app.util.ToastUtils;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.product.utils.PositionUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

/**
 * 使用网页版百度地图显示从当前位置到目的地的驾车路线
 *
 */
public class LBSMapFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in startLocation. The handler stops it on every message, and onDestroyView destroys
     * it.
     */
    private LocationHelper locationHelper;

    /**
     * Bundle keys shared by newInstance and loadArguments.
     */
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ADDRESS = "ADDRESS";

    //    WebView
    @BindView(R.id.webview)
    public WebView webView;
    //    后退按钮
    @BindView(R.id.webview_goback_btn)
    public ImageView gobackBtn;
    //    前进按钮
    @BindView(R.id.webview_forword_btn)
    public ImageView forwordBtn;
    //    刷新按钮
    @BindView(R.id.webview_refresh_btn)
    public ImageView refreshBtn;
    //    加载等待框
    private ProgressDialog pDialog;
    //    定位结果处理
    private MyHandle locationHandler;
    /**
     * 终点经纬度及地址
     */
    private String destLng;
    private String destLat;
    private String destAddress;

    /**
     * An empty string means no position has been stored. showRoute checks for it before building
     * the URL.
     */
    private String longitude = "";
    private String latitude = "";
    private String locationName = "";

    /**
     * The arguments are stored in a Bundle so they survive the fragment being recreated, and
     * loadArguments reads them back.
     */
    public static LBSMapFragment newInstance(String destLat, String destLng, String destAddress) {
        Bundle bundle = new Bundle();
        bundle.putString(LATITUDE, destLat);
        bundle.putString(LONGITUDE, destLng);
        bundle.putString(ADDRESS, destAddress);

        LBSMapFragment fragment = new LBSMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lbs_map_activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {

        // bindToLifecycle ends the subscription with the fragment lifecycle, so a late result does
        // not call back into a dead fragment.
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .compose(bindToLifecycle())
                .subscribe(granted -> LBSMapFragment.this.onPermissionResult(granted));
    }

    @Override
    public void initView(View view) {

        // Arguments are read before any route can be built, and the WebView is set up before
        // anything is loaded into it.
        loadArguments();
        initWebView();
        //初始化菊花效果对话框
        pDialog = new ProgressDialog(getActivity());
        //设置对话框消息提示框
        pDialog.setMessage("请稍候...");
        // The dialog stays up until location handling, a permission denial or a page load
        // dismisses it.
        pDialog.show();

        //初始化定位结果处理
        locationHandler = new MyHandle(this);

        //添加前进、后退、刷新事件
        gobackBtn.setOnClickListener(this);
        forwordBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);

    }

    @Override
    public void initListener() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // 移除存在安全隐患的系统JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The route page loads as HTML with JavaScript and DOM storage enabled. MyWebViewClient
        // keeps navigation inside this WebView and updates the buttons.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());

    }

    /**
     * 定位权限申请结果
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted){
            startLocation();
        }else {
            ToastUtils.showTextShort("定位权限申请失败");
            if (pDialog != null) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * 开始定位
     */
    public final void startLocation(){
        // A new helper is made for each call, and its results go to locationHandler as messages.
        locationHelper = new LocationHelper(locationHandler);
        locationHelper.startLocation();
    }


    /**
     * 处理定位结果
     */
    public static class MyHandle extends Handler {

        private WeakReference<LBSMapFragment> mFragment;

        private MyHandle(LBSMapFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Location is stopped on any message, including the 111 it posts to itself, so only
            // one result is handled.
            mFragment.get().locationHelper.stopLocation();
            switch (msg.what) {
                case 456:
                    //关闭进度条
                    mFragment.get().pDialog.dismiss();
                    // The coordinates are stored as text, for example 118.78 becomes "118.78". If
                    // a key is missing, Bundle.getDouble gives 0.0, which is stored as "0.0"
                    // rather than an empty string.
                    mFragment.get().longitude = String.valueOf(msg.getData().getDouble("longitude"));
                    mFragment.get().latitude = String.valueOf(msg.getData().getDouble("latitude"));
                    mFragment.get().locationName = msg.getData().getString("addrStr");
                    mFragment.get().locationHandler.sendEmptyMessage(111);
                    break;
                case 111:
                    //加载路线图
                    mFragment.get().showRoute();
                    break;
                case 123:
                    //关闭进度条
                    mFragment.get().pDialog.dismiss();
                    // This path stores no coordinates. Unless an earlier 456 filled them,
                    // showRoute finds empty strings and shows the toast.
                    mFragment.get().locationHandler.sendEmptyMessage(111);
                    break;
            }
        }
    }

    // --- 获取数据部分 ---
    public final void loadArguments() {
        // Without arguments, destLat, destLng and destAddress stay null and enter the URL as the
        // text "null".
        Bundle arguments = getArguments();
        // Without arguments destLat, destLng and destAddress stay null and go into the URL as the
        // text "null".
        if (arguments != null) {
            destLat = arguments.getString(LATITUDE);
            destLng = arguments.getString(LONGITUDE);
            destAddress = arguments.getString(ADDRESS);
        }
    }

    // --- 显示路线图 ---
    public final void showRoute() {
        // An empty latitude or longitude stops here, so no route URL is built.
        if ("".equals(latitude) || "".equals(longitude)) {
            ToastUtils.showTextShort("对不起，系统不能获取到您所在位置的经纬度。" );
            return;
        }
        // Only the current position goes through toWgs84; the destination destLat and destLng enter the
        // URL as they were passed in.
        PositionUtil.Gps gps = PositionUtil.toWgs84(Double.valueOf(latitude), Double.valueOf(longitude));
        // The origin uses the converted coordinates, and both place names are URI-encoded. For
        // example, locationName "A B" becomes "A%20B" after name:. The destination coordinates are
        // inserted as given.
        String url = "http://api.map.baidu.com/direction?origin=latlng:" + gps.getWgLat()
                + "," + gps.getWgLon() + "|name:" + Uri.encode(locationName) //起点
                + "&destination=latlng:" + destLat + "," + destLng + "|name:"  //终点
                + Uri.encode(destAddress) + "&mode=driving&region=南京&output=html" + "&src=示例软件|示例应用3.0.0";
        // about:blank is loaded first, so it also enters the WebView history ahead of the route
        // page.
        webView.loadUrl("about:blank");
        webView.loadUrl(url);

    }

    @SuppressLint("ResourceAsColor")
    public class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void onPageFinished(WebView view, String url) {
            pDialog.dismiss();
            if (webView.canGoBack()) {
                gobackBtn.setImageResource(R.drawable.article_link_goback_selector);
            } else {
                gobackBtn.setImageResource(R.drawable.article_link_nogoback);
            }
            if (webView.canGoForward()) {
                forwordBtn.setImageResource(R.drawable.article_link_goforword_selector);
            } else {
                forwordBtn.setImageResource(R.drawable.article_link_nogoforword);
            }
            super.onPageFinished(view, url);
        }

    }

    @Override
    public void onClick(View view) {
        // Each navigation is guarded by the matching can-check, so a tap with no history does
        // nothing.
        if (view.getId() == R.id.webview_goback_btn) {
            if (webView.canGoBack())
                webView.goBack();
        } else if (view.getId() == R.id.webview_forword_btn) {
            if (webView.canGoForward())
                webView.goForward();
        } else if (view.getId() == R.id.webview_refresh_btn) {
            webView.reload();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationHandler != null) {
            locationHandler.removeCallbacksAndMessages(null);
        }
        if (pDialog != null) {
            pDialog.dismiss();
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }

}
