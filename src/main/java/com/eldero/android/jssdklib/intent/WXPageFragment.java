/*
 * Renders one Weex page inside a fragment. onCreate initializes Fresco and onCreateView inflates
 * the layout. onViewCreated binds the container and error view, takes the bundle URL from the
 * WeexBundle argument or the configured default, resolves it and loads it. preRenderPage shows a
 * loading dialog that onRenderSuccess, onException and onDestroy dismiss. The error view's refresh
 * rebuilds the Weex instance and renders again. Unlike WXPageActivity there is no title bar, hot
 * reload or PageNavigator registration.
 */
package com.eldero.android.jssdklib.intent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.eldero.android.config.AppConfig;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.common.LoadingDialogs;
import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.expection.LimitExpection;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import java.util.Objects;

public class WXPageFragment extends AbsWeexFragment implements WXSDKInstance.NestedInstanceInterceptor {

    private static final String TAG = "WXPageActivity";
    private LimitExpection mLimitExpection;

    /**
     * Works like the activity's getUrl without the title handling. A non-empty _wx_tpl query
     * parameter on a hierarchical http or https URI replaces the URI; otherwise the URI's string
     * form is used.
     */
    private String getUrl(Uri uri) {
        String url = uri.toString();
        String scheme = uri.getScheme();
        if (uri.isHierarchical() && (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))) {
            String wx_tpl = uri.getQueryParameter("_wx_tpl");
            if (TextUtils.isEmpty(wx_tpl)) {
                return url;
            } else {
                return wx_tpl;
            }
        } else {
            return url;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws NullPointerException when the fragment has no context, rather than
        // passing null to Fresco.
        Fresco.initialize(Objects.requireNonNull(getContext()));
    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        Log.d(TAG, "Nested Instance created.");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wxpage, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialogs.dismiss();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Any errCode shows the error view, which is only bound in onViewCreated, and closes the
        // loading dialog.
        mLimitExpection.setVisibility(View.VISIBLE);

        LoadingDialogs.dismiss();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        mLimitExpection.setVisibility(View.GONE);

        LoadingDialogs.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Uses the same local broadcast as the activity, so one receiver for requestPermission
        // serves both hosts.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE",requestCode);
        intent.putExtra("permissions",permissions);
        intent.putExtra("grantResults",grantResults);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mContainer and mUri are inherited fields, set here before loadUrl runs.
        mContainer = (ViewGroup) view.findViewById(R.id.container);
        mLimitExpection = (LimitExpection) view.findViewById(R.id.expection_limit);

        Bundle arguments = getArguments();
        String weexBundle = null;
        if (arguments != null) {
            // A missing key yields the empty-string default and missing arguments leave null; both
            // fall through to the default URL.
            weexBundle = arguments.getString("WeexBundle", "");
        }
        if (!StringUtil.isEmpty(weexBundle)) {
            mUri = Uri.parse(weexBundle);
        }
        // mUri keeps any earlier value when the argument is empty, so the default is used only
        // while it is still null.
        if (mUri == null) {
            mUri = Uri.parse(AppConfig.getDefaultUrl());
        }

        // On an unsupported CPU the method returns before the refresh listener is set and before
        // anything is loaded.
        if(!WXSoInstallMgrSdk.isCPUSupport()){
            ToastUtil.showToast("只支持arm架构设备!");
            return;
        }

        mLimitExpection.setOnRefreshListener(() -> {
            createWeexInstance();
            renderPage();
        });

        String url = getUrl(mUri);

        // Only .js is checked here: home becomes <base>?name=home, while a URL containing .js is
        // loaded as it is.
        if (!url.contains(".js")) {
            url = AppConfig.getWeexBaseUrl() + "?name=" + url;
        }
        loadUrl(url);
    }

    @Override
    protected void preRenderPage() {
        LoadingDialogs.show(getContext(),"加载中");
    }
}
