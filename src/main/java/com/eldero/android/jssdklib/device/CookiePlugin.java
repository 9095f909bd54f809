package com.eldero.android.jssdklib.device;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * cookie实现
 */


public class CookiePlugin extends BaseCordovaPlugin {
    @Override
    public boolean executeAction(String action, JSONArray args) throws JSONException {

        if ("setCookie".equals(action)) {
            setCookie2(args.getString(0), args.getString(1));
            return true;
        } else if ("getCookie".equals(action)) {
            getCookie2(args.getString(0));
            return true;
        } else if ("removeCookie".equals(action)) {
            clearCookie(args.getString(0));
            return true;
        }else if ("removeallCookie".equals(action)) {
            removeAllCookies();
            return true;
        }
        return true;
    }
    public final void setCookie2(String value, String value2) {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(value, value2);
        if(TextUtils.isEmpty(value2)) {
            mCallbackContext.success("false");
        }else {
            mCallbackContext.success("true");
        }
    }
    public final String getCookie2(String value){
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(value);
        mCallbackContext.success(cookie);
        return cookie;
    }

    /**
     * 清除指定url的cookies
     */
    public final String clearCookie(String url) {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, null + "");
        return cookieManager.getCookie(url);
    }

    /**
     * 清除所有cookie
     */
    public final void  removeAllCookies() {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

}
