/*
 * Base Fragment that hosts one Weex page. It owns a WXSDKInstance, forwards lifecycle, permission
 * and activity-result events to it, and puts the rendered view into a container a subclass
 * supplies through setContainer. onCreate builds the instance and registers a local broadcast
 * receiver. Debug-refresh and framework-reload broadcasts call listeners that, by default, rebuild
 * the instance and render the stored URL again. Rendering runs preRenderPage, renderPageByURL and
 * postRenderPage in order, so subclasses hook the two empty steps. onDestroy notifies the
 * instance, unregisters the receiver and clears both listeners.
 */
package com.eldero.android.jssdklib.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.eldero.android.common.Preconditions;
import com.eldero.android.complat.utils.StatusBarUtil;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsWeexFragment extends Fragment implements IWXRenderListener{

    /**
     * Also the default page name passed to renderByUrl until setPageName changes it.
     */
    private static final String TAG = "AbsWeexActivity";
    protected WXSDKInstance mInstance;
    protected ViewGroup mContainer;
    protected Uri mUri;
    /**
     * onCreate passes this field to registerBroadcastReceiver, so a receiver a subclass assigns
     * before super.onCreate replaces DefaultBroadcastReceiver.
     */
    protected BroadcastReceiver mBroadcastReceiver;
    private String mPageName = TAG;
    private String mUrl;
    private WxReloadListener mReloadListener;
    private WxRefreshListener mRefreshListener;

    public interface WxReloadListener { void onReload(); }
    public interface WxRefreshListener { void onRefresh(); }


    /**
     * Routes the two actions added in registerBroadcastReceiver to the matching listener; other
     * actions are ignored.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                if (mRefreshListener != null)
                    mRefreshListener.onRefresh();
            } else if ("js_framework_reload".equals(intent.getAction())) {
                if (mReloadListener != null)
                    mReloadListener.onReload();
            }
        }
    }

    /**
     * The previous instance is destroyed first, so a reload never leaves two instances feeding the
     * container; the new one reports to this fragment as its render listener.
     */
    protected void createWeexInstance(){
        destoryWeexInstance();
        mInstance = new WXSDKInstance(getActivity());
        mInstance.registerRenderListener(this);
    }
    protected void destoryWeexInstance(){
        if (mInstance != null) {
            // Detaching first stops the old instance from delivering render callbacks to this
            // fragment.
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != mInstance) mInstance.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance must exist before onActivityCreate is called on it, and before any
        // broadcast can make the listeners rebuild it.
        createWeexInstance();
        mInstance.onActivityCreate();
        // A null filter means only the two default actions are listened for.
        registerBroadcastReceiver(mBroadcastReceiver, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null) mInstance.onActivityDestroy();
        unregisterBroadcastReceiver();
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {}

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) mInstance.onActivityPause();
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {}

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mInstance != null) {
            mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) mInstance.onActivityResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mInstance != null) mInstance.onActivityStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) mInstance.onActivityStop();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The rendered root replaces whatever the container held; with no container set, the view
        // stays unattached.
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(view);
        }
    }

    /**
     * Pre render page
     */
    protected void preRenderPage(){}

    /**
     * Render the page
     */
    protected void renderPage() {
        preRenderPage();
        renderPageByURL(mUrl);
        postRenderPage();
    }

    /**
     * Post render page
     */
    protected void postRenderPage(){}


    /**
     * Render the page with the specified url
     */
    protected void renderPageByURL(String url) {
        renderPageByURL(url, null);
    }

    /**
     * Render the page with the specified url and jsonInitData
     */
    protected void renderPageByURL(String url, String jsonInitData) {
        // The container must be set through setContainer before any render, because onViewCreated
        // attaches the result there.
        Preconditions.checkNotNull(
                mContainer,
                new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap<>();
        // Status bar height divided by 1.7 is handed to the page as an option; for example, 68
        // gives 40.0.
        float statusBarHeight = StatusBarUtil.getStatusBarHeight()/1.7f;
        options.put("bundleUrl", url);
        options.put("statusBarHeight", statusBarHeight);
        // Rendering is asynchronous, and the view arrives later through onViewCreated.
        mInstance.renderByUrl(getPageName(), url, options, jsonInitData, WXRenderStrategy.APPEND_ASYNC);
    }


    /**
     *  判断当前页面是否显示本地页面
     * @return true：本地页面；false：网络页面
     */
    protected boolean isLocalPage() {
        if (mUri != null) {
            String scheme = mUri.getScheme();
            String mProtocol = "http";
            String mProtocol1 = "https";
            return !mUri.isHierarchical() || !(TextUtils.equals(scheme, mProtocol) || TextUtils.equals(scheme, mProtocol1));
        } else {
            return true;
        }
    }

    /**
     * 注册相关广播
     */
    public void registerBroadcastReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // A null receiver selects DefaultBroadcastReceiver. A caller's filter still gets both
        // actions added.
        mBroadcastReceiver = broadcastReceiver != null ? broadcastReceiver : new DefaultBroadcastReceiver();
        if (intentFilter == null) intentFilter = new IntentFilter();
        intentFilter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        intentFilter.addAction("js_framework_reload");
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(mBroadcastReceiver, intentFilter);
        // Defaults are installed only when no listener is set; both recreate the instance and
        // re-render mUrl.
        if (mReloadListener == null){
            setReloadListener(() -> {
                createWeexInstance();
                renderPage();
            });
        }
        if (mRefreshListener == null){
            setRefreshListener(() -> {
                createWeexInstance();
                renderPage();
            });
        }
    }
    public void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            // Uses the application context, the same one the receiver was registered with.
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        // Clearing the listeners lets the next registerBroadcastReceiver install the defaults
        // again.
        setReloadListener(null);
        setRefreshListener(null);
    }

    /**
     * 加载URL，上面三个过程统一放到这里
     * @param url
     */
    public void loadUrl(String url){
        // renderPage reads mUrl, so the URL has to be stored before rendering.
        setUrl(url);
        renderPage();
    }

    /**
     * Run the method if the permission has been granted, or request the permission.
     */
    public void runWithPermissionsCheck(int requestCode, String permission, Runnable runnable) {
        // The runnable runs here only when the permission is already granted. Otherwise a toast
        // asks for it, or a request is sent whose result comes back through
        // onRequestPermissionsResult with this requestCode.
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                Toast.makeText(getActivity(), "please give me the permission", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            }
        } else {
            if (runnable != null) runnable.run();
        }
    }

    protected final ViewGroup getContainer(){
        return mContainer;
    }

    public String getUrl() {
        return mUrl;
    }

    protected final void setContainer(ViewGroup container){
        mContainer = container;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getPageName() {
        return mPageName;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    public void setReloadListener(WxReloadListener listener) {
        mReloadListener = listener;
    }

    public void setRefreshListener(WxRefreshListener listener) {
        mRefreshListener = listener;
    }
}
