/*
 * Weex module for the client's login state. The state is a string stored under "userinfo" in the
 * "weex_user_info" preferences, and an empty value means logged out. loginApp starts a login
 * activity named in manifest meta-data with request code 1122, and keeps its callback in mCallback
 * until onActivityResult replies. getTicket requests a server ticket from the stored user info,
 * and platfomLogin and platfomLogout write and remove the same key through ShareSDK. Opening the
 * user page and logout listening are left to subclasses.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.http.HttpRequest;
import com.eldero.android.complat.http.callback.RequestCallback;
import com.eldero.android.complat.utils.HashUtil;
import com.eldero.android.complat.utils.SPUtil;
import com.eldero.android.common.SdkConfig;
import com.eldero.android.common.ResultUtil;
import com.eldero.android.common.UserSession;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端登录相关接口
 */
public abstract class LoginModule extends WXModule {

    /**
     * Holds loginApp's callback until onActivityResult; a second loginApp call before the result
     * arrives replaces it.
     */
    private JSCallback mCallback;

    private void error(String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.fail(msg));
        }
    }

    private void success(String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(msg));
        }
    }

    private void success(Object data, String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(data, msg));
        }
    }

    @JSMethod
    public void loginoutListener(final JSCallback callback) {
        // Hands the JS callback to the subclass hook below.
        sendLoginoutListener(callback);
    }

    public abstract void sendLoginoutListener(final JSCallback callback);

    /**
     * 登录客户端
     */
    @JSMethod
    public void loginApp(final JSCallback callback) {
        mCallback = callback;
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // A non-empty stored value means already logged in, so an error is returned and no
        // activity is started.
        String userInfo = SPUtil.getInstance("weex_user_info").getString("userinfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            error("当前客户端已登录", callback);
        } else {
            String className = "";
            Intent intent = new Intent();
            try {
                ApplicationInfo appInfo = activity.getPackageManager()
                        .getApplicationInfo(activity.getPackageName(),
                                PackageManager.GET_META_DATA);
                // A missing metaData bundle gives "", and a missing key gives null from
                // Bundle.getString; the check below rejects both.
                className = appInfo.metaData != null
                        ? appInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME") : "";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (!"".equals(className) && className != null) {
                intent.setComponent(new ComponentName(activity.getPackageName(), className));
                // Request code 1122 is matched in onActivityResult, which answers through
                // mCallback.
                activity.startActivityForResult(intent, 1122);
            } else {
                error("未登录", callback);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1122:
                // Only RESULT_OK is answered; other result codes leave mCallback uninvoked. The
                // result is read back from preferences, not from the Intent, so the login activity
                // must store "userinfo" before finishing.
                if (resultCode == Activity.RESULT_OK) {
                    String userInfo = SPUtil.getInstance("weex_user_info").getString("userinfo", "");
                    if (TextUtils.isEmpty(userInfo)) {
                        error("未登录", mCallback);
                    } else {
                        success(userInfo, "已登录", mCallback);
                    }
                }
                break;
        }
    }

    /**
     * 打开用户信息页面
     */
    @JSMethod
    public void openUserInfoPage() {
        openUserInfoActivity((Activity) mWXSDKInstance.getContext());
    }

    public abstract void openUserInfoActivity(Activity activity);

    @JSMethod
    public void logoutApp(JSCallback callback) {
        String userInfo = SPUtil.getInstance("weex_user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            error("未登录", callback);
        } else {
            UserSession.clear();
            success("注销成功", callback);
        }
    }

    @JSMethod
    public void getUserInfo(JSCallback callback) {
        String userInfo = SPUtil.getInstance("weex_user_info").getString("userinfo", "");
        String msg = "未登录";
        Object data = "";
        // Always reports success; a logged-out state shows as empty data and the "未登录" message.
        if (TextUtils.isEmpty(userInfo)) {
            data = "";
            msg = "未登录";
        } else {
            data = userInfo;
            msg = "已登录";
        }
        success(data, msg, callback);
    }

    @JSMethod
    public void getTicket(final JSCallback callback) {
        String userInfo = SPUtil.getInstance("weex_user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            error("未登录", callback);
        } else {
            // The type comes from a separate "user_info" preference file and defaults to 1. Only
            // type 1 fetches a ticket from the server; other types return the stored user info
            // directly.
            int loginType = SPUtil.getInstance("user_info").getInt("type", 1);
            if (loginType == 1) {
                requestTicket(callback);
            } else {
                success(userInfo, "已登录", callback);
            }
        }
    }

    private void requestTicket(final JSCallback callback) {
        long time = System.currentTimeMillis();
        // The hash combines the timestamp, a constant and the device udid; the same timestamp is
        // also sent as uniquecode.
        String tokenuuid = HashUtil.hash(time + "YOUR_TOKEN_SALT" + SdkConfig.udid);
        String userInfo = SPUtil.getInstance("weex_user_info").getString("userinfo", "");
        // The value is read again here; if it is empty, the method returns without invoking the
        // callback.
        if (userInfo == null || "".equals(userInfo)) {
            return;
        }

        // Each top-level field of the stored JSON becomes a request parameter with a stringified
        // value, so {"id":5} adds id=5.
        Map<String, String> map = jsonObject2Map(userInfo);

        HttpRequest.create(SdkConfig.ticketUrl)
                .addParam("udid", SdkConfig.udid)
                .addParam("uniquecode", String.valueOf(time))
                .addParam("tokenuuid", tokenuuid)
                .addParams(map).execute(new RequestCallback<String>() {
            @Override
            public void onFail(int code, String msg) {
                LoginModule.this.error(msg, callback);
            }

            @Override
            public void onSuccess(String data) {
                // The response body is parsed with fastjson and returned as the data object.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                LoginModule.this.success(jsonObject,"请求票据接口成功！",callback);
            }
        });
    }

    /**
     * Invalid JSON yields an empty map, and a key whose value cannot be read is skipped. A plain
     * user name stored by platfomLogin is not JSON, so it adds no parameters.
     */
    private Map<String, String> jsonObject2Map(String json) {
        //1、将json字符串转成jsonobject
        JSONObject obj = null;
        Map<String, String> map = new HashMap<>();
        try {
            obj = new JSONObject(json);
            //2、得到每个key多对应的value,并放到map中
            for (Iterator<String> iter = obj.keys(); iter.hasNext(); ) {
                try {
                    String key = iter.next();
                    map.put(key, String.valueOf(obj.get(key)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return map;
    }

    /**
     * 通过 ShareSDK 第三方平台登录
     */
    @JSMethod
    public void platfomLogin(final String platform, final JSCallback callback) {
        Platform platformItem = ShareSDK.getPlatform(platform);
        // An unknown platform name returns without invoking the callback.
        if (platformItem == null) return;
        // An existing valid authorization is removed first, so authorize runs a fresh login.
        if (platformItem.isAuthValid()) {
            platformItem.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platformItem.SSOSetting(false);
        platformItem.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Map param = new HashMap();
                param.put("userId", platform.getDb().getUserId());
                param.put("userName", platform.getDb().getUserName());
                param.put("userIcon", platform.getDb().getUserIcon());
                // Only the user name is stored as "userinfo", which the other methods then treat
                // as the logged-in state.
                SPUtil.getInstance("weex_user_info").put("userinfo", platform.getDb().getUserName());
                success(param, "登录成功！", callback);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                error("登录失败", callback);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                error("取消登录", callback);
            }
        });
        platformItem.authorize();
    }

    @JSMethod
    public void platfomLogout(final String platform) {
        Platform platformItem = ShareSDK.getPlatform(platform);
        if (platformItem == null) return;
        if (platformItem.isAuthValid()) {
            platformItem.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
            SPUtil.getInstance("weex_user_info").remove("userinfo");
        }
    }
}
