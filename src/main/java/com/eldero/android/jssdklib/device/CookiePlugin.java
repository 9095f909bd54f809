/*
 * Lets web content set, read and clear WebView cookies through the process-wide CookieManager.
 * Each method calls CookieSyncManager.createInstance with the activity before it touches
 * CookieManager. setCookie and getCookie answer through mCallbackContext, which comes from
 * BaseCordovaPlugin.
 */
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
    /**
     * Returns true for every action name, unknown ones included. removeCookie and removeallCookie
     * send nothing to the callback. A missing argument makes getString throw JSONException.
     */
    @Override
    public boolean executeAction(String action, JSONArray args) throws JSONException {

        if ("setCookie".equals(action)) {
            setCookie(args.getString(0), args.getString(1));
            return true;
        } else if ("getCookie".equals(action)) {
            getCookie(args.getString(0));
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
    public final void setCookie(String url, String cookie) {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        // The "true"/"false" answer depends only on whether the cookie string passed in was empty,
        // not on what CookieManager stored.
        if(TextUtils.isEmpty(cookie)) {
            mCallbackContext.success("false");
        }else {
            mCallbackContext.success("true");
        }
    }
    public final String getCookie(String url){
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager returns null when no cookie matches the url, and that null is passed
        // straight to success.
        String cookie = cookieManager.getCookie(url);
        mCallbackContext.success(cookie);
        return cookie;
    }

    /**
     * 清除指定url的cookies
     */
    public final String clearCookie(String url) {
        CookieSyncManager.createInstance(cordova.getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        // null + "" is the four-character string "null", and that string is written as the url's
        // cookie. The method then returns whatever cookies the manager reports for the url
        // afterwards; the action path ignores this value.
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
