/*
 * Hosts a Weex page inside a Fragment with the same render flow as the Activity base: onCreateView
 * inflates getLayoutId, and onViewCreated binds views, runs initViews and then initPage, which
 * creates the instance and registers the refresh and reload receiver. The SDK context and
 * LocalBroadcastManager both come from getActivity(), so these steps need the fragment attached.
 * Along with forwarding lifecycle events to the instance, it turns hide/show changes and
 * pause/resume of a user-visible page into onPageHide and onPageShow calls for subclasses.
 * renderPage and renderWithParams build the options map and request the render.
 */
package com.eldero.android.weexlib.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import app.gateway.AppConfig;
import app.util.DimensionUtils;
import app.util.PreferenceUtils;
import app.util.StatusBarUtils;
import app.config.CompatUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 抽象的Weex fragment
 */

public abstract class AbsWeexFragment extends Fragment implements IWXRenderListener {

    private static final String TAG = "AbsWeexActivity";

    /**
     * Set in onViewCreated from the fragment's view and released in onDestroy.
     */
    public Unbinder mUnbinder;


    /**
     * Run by DefaultBroadcastReceiver on the debug refresh action; if unset,
     * registerRefreshReceivers fills it with a default that rebuilds the instance and renders
     * again.
     */
    private RefreshListener mRefreshListener;
    /**
     * Run on the "js_framework_reload" action; cleared by releaseListeners, after which broadcasts
     * are ignored.
     */
    private ReloadListener mReloadListener;


    /**
     * Given to the SDK as the page name on every render via getPageName.
     */
    private String mPageName = TAG;

    /**
     * URL that renderPage renders; set with setUrl or loadUrl before rendering.
     */
    private String mUrl;


    /**
     * Parent for the rendered Weex view; initViews must assign it, because renderWithParams checks
     * it.
     */
    public ViewGroup mContainer;
    /**
     * Current SDK instance or null; each lifecycle forward checks for null.
     */
    public WXSDKInstance mInstance;
    /**
     * If set before initPage, it is registered in place of a new DefaultBroadcastReceiver.
     */
    public BroadcastReceiver mBroadcastReceiver;
    public Uri mUri;


    /**
     * Receives the inflated view from onViewCreated before initPage runs; it must set mContainer
     * for rendering to work.
     */
    public abstract void initViews(View view);

    /**
     * Static accessor, read by the inner receiver at broadcast time; may return null.
     */
    public static RefreshListener getRefreshListener(AbsWeexFragment absWeexFragment) {
        return absWeexFragment.mRefreshListener;
    }

    /**
     * Default reload: a new instance, then a full render of mUrl.
     */
    private void reloadPage() {
        createInstance();
        renderPage();
    }

    /**
     * Default refresh; it does the same work as reloadPage.
     */
    private void refreshPage() {
        createInstance();
        renderPage();
    }


    /**
     * Uses getActivity() as the SDK context, so it must run while the fragment is attached. Any
     * older instance is destroyed first so only one renders into mContainer.
     */
    public void createInstance() {
        destroyInstance();
        mInstance = new WXSDKInstance(getActivity());
        mInstance.registerRenderListener(this);
    }

    /**
     * The render listener is cleared before destroy so the old instance stops calling back here;
     * repeated calls are no-ops.
     */
    public void destroyInstance() {
        if (mInstance != null) {
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    public String getPageName() {
        return mPageName;
    }


    public void onBeforeRender() {

    }

    /**
     * Runs right after the asynchronous render request returns, before onViewCreated delivers the
     * view.
     */
    public void onAfterRender() {

    }

    /**
     * Storing the URL first lets refresh and reload broadcasts render it again later.
     */
    public void loadUrl(String url) {
        setUrl(url);
        renderPage();
    }


    /**
     * Routes the two actions to whichever listeners are set at that moment; other actions are
     * ignored.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                if (getRefreshListener(AbsWeexFragment.this) != null) {
                    getRefreshListener(AbsWeexFragment.this).onRefresh();
                }
            } else if ("js_framework_reload".equals(intent.getAction())) {
                if (getReloadListener(AbsWeexFragment.this) != null) {
                    getReloadListener(AbsWeexFragment.this).onReload();
                }
            }
        }
    }

    /**
     * Runs on every onViewCreated, so when the view is recreated, a new instance is built. After
     * the first call mBroadcastReceiver is the existing receiver, which registerRefreshReceivers
     * unregisters and registers again.
     */
    public void initPage() {
        createInstance();
        mInstance.onActivityCreate();

        //注册refresh 和 reload 的广播
        registerRefreshReceivers(mBroadcastReceiver, null);
    }

    /**
     * Any receiver already held is unregistered first, so repeated calls from initPage leave only
     * one registration. Null arguments fall back to a DefaultBroadcastReceiver and a new filter;
     * listeners get defaults only when unset.
     */
    public void registerRefreshReceivers(BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
        }
        if (receiver == null) {
            mBroadcastReceiver = new DefaultBroadcastReceiver();
        } else {
            mBroadcastReceiver = receiver;
        }


        if (intentFilter == null) {
            intentFilter = new IntentFilter();
        }
        // Both actions are always added, also to a filter passed in by the caller, which is
        // changed in place.
        intentFilter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        intentFilter.addAction("js_framework_reload");

        // Registered on the host's application context; releaseListeners unregisters it with the
        // same context.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(mBroadcastReceiver, intentFilter);


        if (mReloadListener == null) {
            setReloadListener(() -> reloadPage());

        }

        if (mRefreshListener == null) {
            setRefreshListener(() -> refreshPage());
        }


    }


    /**
     * Hooks run in a fixed order around the render request.
     */
    public void renderPage() {
        onBeforeRender();
        renderUrl(mUrl);
        onAfterRender();
    }

    /**
     * Renders with no request params.
     */
    public void renderUrl(String url) {
        renderWithParams(url, null);
    }


    /**
     * Needs mContainer, which is checked, and mInstance from createInstance. The options carry the
     * bundle URL, the status bar height converted from pixels to dp, the offline bundle location
     * from preferences, and site, gateway and app identifiers read from AppConfig on each call.
     */
    public void renderWithParams(String url, String requestParams) {
        CompatUtils.checkNotNull(mContainer, new RuntimeException("Can't render page, container is null"));

        Map<String, Object> options = new HashMap<>();
        //获取跳转weex容器携带的参数
        options.put("bundleUrl", url);

        options.put("statusBarHeight", DimensionUtils.px2dp(StatusBarUtils.getStatusBarHeight()));

        // Preference key "weexBundleUrl", read fresh for every render.
        options.put("offlineUrl", PreferenceUtils.getInstance().getString("weexBundleUrl"));//离线的weex存储文件

        options.put("mobileId", AppConfig.mobileId);
        options.put("siteId", AppConfig.siteId);
        options.put("siteName", AppConfig.siteName);

        options.put("version", AppConfig.tenantId);//版本号

        //配置网关参数
        options.put("JIS_APPMARK", AppConfig.appId);
        options.put("JIS_APPWORD", AppConfig.appKey);
        options.put("GATEWAY", AppConfig.apiBaseUrl);
        options.put("JIS_APP_ID", "YOUR_JIS_APP_ID");//生成jis请求需要的appid
        options.put("JIS_DECRYPT_SECRET", AppConfig.privateKey);
        options.put("JIS_IS_DECRYPT_OUT", AppConfig.encryptEnabled);
        //配置互动参数
        options.put("JMUBA_APP_ID", "YOUR_JMUBA_APP_ID");
        options.put("JMUBA_CHANNELID_ANDROID", AppConfig.clientId);
        //门户jsapi
        options.put("JMPORTAL_APP_ID", "YOUR_JMPORTAL_APP_ID");
        options.put("JAPPLY_APP_ID", "YOUR_JAPPLY_APP_ID");
        options.put("japplySiteId", AppConfig.clientSecret);


        // The call returns at once; onViewCreated, onRenderSuccess or onException report the
        // outcome later.
        mInstance.renderByUrl(getPageName(), url, options, requestParams, WXRenderStrategy.APPEND_ASYNC);


    }


    public void setRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    public static ReloadListener getReloadListener(AbsWeexFragment absWeexFragment) {
        return absWeexFragment.mReloadListener;
    }

    public void setReloadListener(ReloadListener reloadListener) {
        mReloadListener = reloadListener;
    }

    public void setUrl(String url) {
        mUrl = url;
    }


    /**
     * Needs getActivity() for the broadcast manager; clears both listeners even when no receiver
     * was registered.
     */
    public void releaseListeners() {

        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }

        setReloadListener(null);
        setRefreshListener(null);
    }

    /**
     * This overload, from IWXRenderListener, takes the Weex root view; it differs by signature
     * from Fragment's onViewCreated(View, Bundle) below. Each new root view replaces the
     * container's children.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(view);


        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);


        }
    }

    /**
     * A null inflater gives no view. A non-zero layout is inflated without attaching, because the
     * framework adds the view to its parent. With layout 0, Fragment's default is used. When no
     * view results, Fragment skips onViewCreated, so initViews and initPage do not run.
     */
    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater == null) {
            return null;
        } else {
            if (this.getLayoutId() != 0) {
                return inflater.inflate(this.getLayoutId(), container, false);
            } else {
                return super.onCreateView(inflater, container, savedInstanceState);
            }
        }
    }

    /**
     * The instance hears about the destroy first, then a real binding is unbound (EMPTY is
     * skipped) and the receiver and listeners are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null) {
            mInstance.onActivityDestroy();

        }

        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }


        releaseListeners();

    }

    /**
     * Hide and show through fragment transactions map straight to onPageHide and onPageShow,
     * whatever the user-visible hint is.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPageHide();
        } else {
            onPageShow();
        }

    }


    /**
     * onPageHide runs only when getUserVisibleHint() is true, so a page not marked visible gets no
     * hide to match the show it never got.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }

        if (getUserVisibleHint()) {
            onPageHide();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mInstance != null) {
            mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * The user-visible check mirrors onPause, keeping onPageShow and onPageHide paired for visible
     * pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();


        }

        if (getUserVisibleHint()) {
            onPageShow();
        }

    }

    /**
     * May run from both onResume and onHiddenChanged(false), so it can be called several times
     * while the fragment is alive.
     */
    public abstract void onPageShow();

    public abstract void onPageHide();

    @Override
    public void onStart() {
        super.onStart();
        if (mInstance != null) {
            mInstance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
    }

    /**
     * Layout that onCreateView inflates; 0 leaves view creation to Fragment's default.
     */
    public abstract int getLayoutId();

    /**
     * Binds views to the new view before initViews, and initViews runs before initPage so
     * mContainer exists when rendering starts.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        initPage();
    }

    public interface ReloadListener {
        void onReload();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxSdkInstance, int i, int i1) {
    }


}
