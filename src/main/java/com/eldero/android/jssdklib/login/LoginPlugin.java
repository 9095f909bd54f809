/*
 * Bridges a web page to the app's stored login state: each action reads the "userinfo" entry of
 * the "user_info" preferences, and an empty value means nobody is logged in. loginApp starts the
 * login screen named in the manifest meta-data. When that screen returns RESULT_OK with user info
 * stored, the flow continues into the ticket request, so the page hears back only after the
 * gateway replies. The callback is kept in a field between execute and onActivityResult. Every
 * action is refused while AppConfig.shareEnabled is false.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {


    /**
     * Holds the callback of the most recent execute call, and onActivityResult answers through it.
     * A later execute before the login screen returns therefore sends that answer to the newer
     * call.
     */
    public CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        // With the flag off, a toast is shown and true is returned so Cordova does not flag the
        // action as unknown, but the callback gets no reply.
        if (!AppConfig.shareEnabled) {
            ToastUtils.showTextShort("用户相关组件未被开启");
            return true;
        }
        if ("loginSinaWeibo".equals(action)) {
            return true;
        } else if ("loginQQ".equals(action)) {
            return true;
        } else if ("logoutSinaWeibo".equals(action)) {
            return true;
        } else if ("logoutQQ".equals(action)) {
            return true;
        } else if ("loginApp".equals(action)) {
            startLoginActivity(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            logout(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            sendLoginState(callbackContext);
            return true;
        }else if ("getTicket".equals(action)) {
            sendTicket(callbackContext);
            return true;
        }else if ("getGateway".equals(action)) {
            sendGateway(callbackContext);
            return true;
        }
        return false;
    }



    public final void sendGateway(CallbackContext callbackContext) {
        if (callbackContext != null) {
            callbackContext.success(AppConfig.jisBaseUrl);
        }
    }

    /**
     * Calls putInt("type",1) on the user_info preferences on every call, before the login check.
     * With no stored user info it answers success with a fixed text rather than an error.
     * Otherwise the reply comes later from requestTicket.
     */
    public final void sendTicket(CallbackContext callbackContext) {
        String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo","");
        PreferenceUtils.getPreferences("user_info").putInt("type",1);
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("未登录");
        }else{
            requestTicket(callbackContext);
        }
    }

    public final void sendLoginState(CallbackContext callbackContext) {
        String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo","");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("未登录");
        }else{
            callbackContext.success("已登录");
        }
    }

    /**
     * A stored user answers at once. Otherwise the activity class comes from the application
     * meta-data key. An absent or empty value answers with the fixed not-logged-in text and starts
     * nothing.
     */
    public final void startLoginActivity(CallbackContext callbackContext) {
        String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo","");
        if (!TextUtils.isEmpty(userinfo)) {
            callbackContext.success("已登录");
            return;
        }
        Intent loginIntent = new Intent();
        String loginClassName = "";
        try {
            ApplicationInfo applicationInfo = this.cordova.getActivity().getPackageManager().getApplicationInfo(this.cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
            loginClassName = applicationInfo.metaData != null ? applicationInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME") : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!"".equals(loginClassName) && loginClassName != null) {
            loginIntent.setComponent(new ComponentName(this.cordova.getActivity().getPackageName(), loginClassName));
            // For a class ending in ".WXPageActivity", a JSON object holding AppConfig.loginUrl
            // and a fixed title is turned into text. That text itself is parsed as a Uri and set
            // as the intent data.
            if (loginClassName.endsWith(".WXPageActivity")) {
                try {
                    JSONObject args = new JSONObject();
                    Uri loginBundle = Uri.parse(AppConfig.loginUrl);
                    args.put("WeexBundle", loginBundle.toString());
                    args.put("WeexTitle", "用户登录");
                    Uri loginParams = Uri.parse(args.toString());
                    loginIntent.setData(loginParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            callbackContext.success("未登录");
            return;
        }
        // Request code 1122 ties this launch to the check in onActivityResult, so the two values
        // must stay equal.
        cordova.startActivityForResult(this, loginIntent, 1122);
    }

    public final void logout(CallbackContext callbackContext) {
        String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo","");
        if(TextUtils.isEmpty(userinfo)){
            callbackContext.success("暂无用户登录信息");
            return;
        }else{
            UserInfoUtils.clearUserInfo();
            callbackContext.success("注销成功");
        }
    }

    /**
     * Only a RESULT_OK return for request 1122 is handled, so any other result sends nothing to
     * the page. It rechecks the stored user info because the result code alone does not show that
     * the login screen saved it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo","");
            if(TextUtils.isEmpty(userinfo)){
                callbackContext.success("未登录");
                return;
            }else{
                sendTicket(callbackContext);
            }
        }
    }

    /**
     * Adds "proxyapp" set to AppConfig.appId to the stored user JSON. If that text fails to parse,
     * the unmodified string is sent instead. The gateway method name is lowercased, so
     * "generateTicket" becomes "generateticket", while buildRequestParams still gets the
     * mixed-case name. Success forwards the ticket string, and failure shows a toast and passes
     * the message to callback.error.
     */
    public final void requestTicket(final CallbackContext callbackContext) {
        String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo","");
        if (userinfo == null || "".equals(userinfo)) {
            return;
        }
        try {
            JSONObject reqBody = new JSONObject(userinfo);
            reqBody.put("proxyapp", AppConfig.appId);
            userinfo = reqBody.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GatewayClient.invokeGatewayDecrypted("jisnzjk", "generateTicket".toLowerCase(),
                UserInfoUtils.buildRequestParams("generateTicket", userinfo, true), AppConfig.encryptEnabled, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String ticket) {
                        if (callbackContext != null) {
                            callbackContext.success(ticket);
                        }
                    }
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ToastUtils.showTextShort("请求票据接口失败");
                        if (callbackContext != null) {
                            callbackContext.error(errorMsg);
                        }
                    }
                });
    }

}
