/*
 * Lets Weex JavaScript check which of a list of Android packages are installed, and start an app
 * by its package name. Installation checks and launching go through AppInstallUtil. Each outcome
 * is wrapped with ResultUtil and passed to the JS callback when one is given.
 */
package com.eldero.android.jssdklib.launcher;

import com.eldero.android.complat.utils.AppInstallUtil;
import com.eldero.android.common.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 检查应用是否已安装并启动应用
 */
public class LauncherModule extends WXModule {

    private void error(String msg,JSCallback callback) {
        if(callback != null){
            callback.invoke(ResultUtil.fail(msg));
        }
    }

    private void success(String msg,JSCallback callback) {
        if(callback != null){
            callback.invoke(ResultUtil.success(msg));
        }
    }

    /**
     * This overload carries a data payload next to the message, which checkInstalledApps uses for
     * its list.
     */
    private void success(Object data,String msg, JSCallback callback) {
        if(callback != null){
            callback.invoke(ResultUtil.success(data,msg));
        }
    }

    /**
     * Expects a JSON array of package names. The result keeps the installed ones in input order,
     * duplicates included: ["a","b"] with only b installed gives ["b"]. Input that is not a JSON
     * array reports "参数有误".
     */
    @JSMethod
    public void checkInstalledApps(String appsPackage, JSCallback callback) {
        JSONArray apps = null;
        try {
            apps = new JSONArray(appsPackage);
            List list = new ArrayList();
            for (int i = 0; i < apps.length(); i++) {
                boolean isInstalled = AppInstallUtil.isInstalled(apps.optString(i));
                if (isInstalled) {
                    list.add(apps.optString(i));
                }
            }
            success(list,"已安装应用",callback);
        } catch (JSONException e) {
            error("参数有误",callback);
            e.printStackTrace();
        }
    }

    /**
     * An app is launched only if it is installed; success is reported right after the launch call.
     */
    @JSMethod
    public void launchApp(String appPackage, JSCallback callback) {
        boolean isInstalled = AppInstallUtil.isInstalled(appPackage);
        if (isInstalled) {
            AppInstallUtil.launch(appPackage);
            success("已安装",callback);
        } else {
            error("未安装",callback);
        }
    }

}
