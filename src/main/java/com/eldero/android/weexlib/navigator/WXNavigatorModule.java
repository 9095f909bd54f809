/*
 * Exposes page navigation to Weex scripts. Each @JSMethod parses its JSON argument, acts on the
 * context of mWXSDKInstance or on the shared PageStack singleton, then reports the outcome through
 * the optional JSCallback as a ResultMaps success or fail result. close, pop, popAll and
 * setNavBarTitle act only when that context is an Activity, and otherwise report failure. push
 * chooses between a Weex page and a web view from the form of the URL. openMiniProgram sends a
 * launch request through an IWXAPI from the imported open SDK.
 */
package com.eldero.android.weexlib.navigator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.StringUtils;
import app.ui.ResultMaps;
import app.ui.WebviewLauncher;
import app.core.lib.weex.page.PageStack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXNavigatorModule extends WXModule {

    /**
     * Keys read from the JSON argument of push, pop and setNavBarTitle. A missing key reads as ""
     * or false through the opt getters, except TITLE in setNavBarTitle, which is read with
     * getString.
     */
    private static final String BARSTYLE = "statusBarStyle";
    private static final String HIDEBAR = "hideBar";
    private static final String TITLE = "title";
    private static final String URL = "url";

    @JSMethod
    public void close(String jsonStr, JSCallback callback) throws JSONException {
        // Parsing comes before the context check, so malformed JSON throws JSONException and the
        // callback is never invoked.
        final JSONObject json = new JSONObject(jsonStr);
        // Only an Activity can be finished; any other context reports failure to the caller.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) mWXSDKInstance.getContext()).finish();
            if (null != callback) {
                callback.invoke(ResultMaps.success(""));
            }
        } else {
            if (null != callback) {
                callback.invoke(ResultMaps.fail("Close page failed."));
            }
        }
    }

    @JSMethod
    public void open(String jsonStr, JSCallback callback) throws JSONException {
        final JSONObject json = new JSONObject(jsonStr);
        // The parsed parameters go to openActivity, and success is reported once it returns, with
        // no result checked.
        openActivity(mWXSDKInstance.getContext(), json);
        if (null != callback) {
            callback.invoke(ResultMaps.success(""));
        }
    }

    public void openActivity(Context context, JSONObject params) {
    }

    public void openMiniProgram(String appId, String userName, String path) {
        // A new IWXAPI is created for appId on every call. The request is sent through it
        // directly, with no registration step here.
        IWXAPI api = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // path is set only when it is non-empty, so an empty path leaves req.path at its default.
        if (!StringUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @JSMethod
    public void pop(String jsonStr, JSCallback callback) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        if (mWXSDKInstance.getContext() instanceof Activity) {
            // optString yields "" for a missing url, so an absent key pops a single page, while a
            // given url is handed to popTo.
            String url = json.optString(URL);
            if (!TextUtils.isEmpty(url)) {
                PageStack.getInstance().popTo(url);
            } else {
                PageStack.getInstance().pop();
            }
            if (null != callback) {
                callback.invoke(ResultMaps.success(""));
            }
        } else {
            if (null != callback) {
                callback.invoke(ResultMaps.fail("Close page failed."));
            }
        }
    }

    @JSMethod
    public void popAll(String jsonStr, JSCallback callback) throws JSONException {
        final JSONObject json = new JSONObject(jsonStr);
        if (mWXSDKInstance.getContext() instanceof Activity) {
            PageStack.getInstance().popAll();
            if (null != callback) {
                callback.invoke(ResultMaps.success(""));
            }
        } else {
            if (null != callback) {
                callback.invoke(ResultMaps.fail("Close page failed."));
            }
        }
    }

    @JSMethod
    public void push(String jsonStr, JSCallback callback) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        String url = json.optString(URL);
        String title = json.optString(TITLE);
        String barStyle = json.optString(BARSTYLE);
        // optBoolean gives false when hideBar is missing. barStyle is compared case-sensitively
        // below, so only "Dark" sets WeexIsDark to "true".
        boolean hideBar = json.optBoolean(HIDEBAR);
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(".js") || url.contains(".js?") || url.contains(".bundle.wx")) {
                Map<String, String> params = new HashMap<>();
                // Both flags travel as strings, so a true hideBar becomes "true".
                params.put("WeexHideBar", hideBar + "");
                params.put("WeexIsDark", "Dark".equals(barStyle) + "");
                WXPageActivity.startPageWithParams((Activity) mWXSDKInstance.getContext(), url, title, params);
            } else {
                WebviewLauncher.startWebview((Activity) mWXSDKInstance.getContext(), url, title, "", "");
            }
            if (null != callback) {
                callback.invoke(ResultMaps.success(""));
            }
        } else {
            // An empty or missing url opens nothing and reports failure.
            if (null != callback) {
                callback.invoke(ResultMaps.fail("Open page failed."));
            }
        }
    }

    @JSMethod
    public void setNavBarTitle(String jsonStr, JSCallback callback) throws JSONException {
        final JSONObject json = new JSONObject(jsonStr);
        if (mWXSDKInstance.getContext() instanceof Activity) {
            // getString throws JSONException when title is missing, so no callback runs in that
            // case.
            String title = json.getString(TITLE);
            ((Activity) mWXSDKInstance.getContext()).setTitle(title);
            if (null != callback) {
                callback.invoke(ResultMaps.success(""));
            }
        } else {
            if (null != callback) {
                callback.invoke(ResultMaps.fail("set title failed."));
            }
        }
    }
}
