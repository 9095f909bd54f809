/*
 * Lets Weex JS check whether other apps can be opened by URL and open them through UrlRouter.
 * checkInstalledApps filters a JSON array down to the URLs UrlRouter can handle, and launchApp
 * opens one URL only when it can be handled, replying either way.
 */
package com.eldero.android.weexlib.launcher;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.util.UrlRouter;
import app.ui.ResultMaps;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LauncherModule extends WXModule {

    @JSMethod
    public void checkInstalledApps(JSONArray array, JSCallback callback) {
        List<String> appList = new ArrayList<>();
        // The result keeps the input order and any duplicates, and is an empty list when nothing
        // matches.
        for(int i=0;i<array.length();i++) {
            if(UrlRouter.canHandle(array.optString(i))) {
                appList.add(array.optString(i));
            }
        }
        if(callback != null) {
            callback.invoke(ResultMaps.makeSuccess(appList,"已安装应用"));
        }
    }

    @JSMethod
    public void launchApp(String appUrl, JSCallback callback) {
        // A URL that cannot be handled is not opened and gets the error reply.
        if(UrlRouter.canHandle(appUrl)) {
            UrlRouter.open(appUrl);
            if(callback != null){
                callback.invoke(ResultMaps.makeSuccessMessage("已安装"));
            }
        }else {
            if(callback != null){
                callback.invoke(ResultMaps.makeError("未安装"));
            }
        }
    }
}
