/*
 * Exposes native login to Weex JS. User info is read from the weex_user_info preferences,
 * decrypted with AESKEY and returned through ResultMaps success or error payloads. loginApp
 * answers at once when a user is stored; otherwise it starts the login activity named in the
 * manifest metadata with request code 1122 and keeps the callback in mCallback until
 * onActivityResult reads the stored info again. The platform methods log in to and out of ShareSDK
 * platforms. Abstract hooks let each app supply tickets, the logout listener and the user-info
 * page.
 */
package com.eldero.android.weexlib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.gateway.AppConfig;
import app.util.AesUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.util.UserInfoUtils;
import app.ui.ResultMaps;
import app.privacy.dialog.PrivacyPolicyHolder;
import app.privacy.dialog.TipPrivacyDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录相关，通过定制app来实现登录Module的实现，达到调用原生登录的目的
 */
public abstract class LoginModule extends WXModule {

    /**
     * getWeexInfo uses this key both to decrypt stored user info and to re-encrypt legacy plain
     * entries.
     */
    public static final String AESKEY = "YOUR_AES_KEY_16B";
    /**
     * Holds the loginApp callback across the activity round trip, so only the latest loginApp
     * caller gets the result.
     */
    private JSCallback mCallback;

    /**
     * 获取网关
     *
     * @param jsCallback
     */
    @JSMethod
    public void getGateway(final JSCallback jsCallback) {
        if (jsCallback != null) {
            // The reply carries AppConfig.jisBaseUrl as its data.
            jsCallback.invoke(ResultMaps.makeSuccess(AppConfig.jisBaseUrl, "jis接口域名"));
        }
    }

    /**
     * 获取登录用户的ticket
     *
     * @param jsCallback
     */
    @JSMethod
    public void getTicket(final JSCallback jsCallback) {
        this.getUserTicket(jsCallback);
    }

    /**
     * 获取登录用户信息
     *
     * @param wxjsCallback
     */
    @JSMethod
    public void getUserInfo(JSCallback wxjsCallback) {
        // The not-logged-in case is still a success reply, with empty data and a different
        // message, so JS must check the data or the message.
        String userinfo = getWeexInfo();
        if (TextUtils.isEmpty(userinfo))
            success("", "未登录", wxjsCallback);
        else
            success(userinfo, "已登录", wxjsCallback);
    }

    /**
     * Returns "" when nothing is stored. When decryption gives an empty result, the stored value
     * is treated as legacy plain text: it is encrypted, written back and returned as it was, so
     * the next call takes the decrypt path.
     */
    public String getWeexInfo() {
        PreferenceUtils pref = PreferenceUtils.getInstance("weex_user_info");
        String secretUserInfo = pref.getString("userinfo", "");
        if (StringUtils.isEmpty(secretUserInfo))
            return "";
        String userinfo = AesUtils.decrypt(secretUserInfo, AESKEY);
        // 兼容之前未加密的用户信息
        if (StringUtils.isEmpty(userinfo)) {
            String encryptedUserInfo = AesUtils.encrypt(secretUserInfo, AESKEY);
            PreferenceUtils.getInstance("weex_user_info").putString("userinfo", encryptedUserInfo);
            userinfo = secretUserInfo;
        }
        return userinfo;
    }

    /**
     * app登录接口
     *
     * @param jsCallback
     */
    @JSMethod
    public void loginApp(JSCallback jsCallback) {
        mCallback = jsCallback;
        // The cast requires the Weex instance context to be an Activity, which
        // startActivityForResult below needs.
        Activity context = (Activity) this.mWXSDKInstance.getContext();
        String userinfo = getWeexInfo();
        if (!TextUtils.isEmpty(userinfo)) {
            success(userinfo, "已登录", mCallback);
            return;
        }

        Intent intent = new Intent();
        String loginactivityClassName = "";
        try {
            // Reads the login activity class name from the application's manifest meta-data.
            android.os.Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                loginactivityClassName = metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // When the meta-data entry is missing, the reply is an immediate error and no activity is
        // started.
        if ("".equals(loginactivityClassName) || null == loginactivityClassName) {
            error("未登录", mCallback);
        } else {
            intent.setComponent(new ComponentName(context.getPackageName(), loginactivityClassName));
            // Request code 1122 must match the check in onActivityResult.
            context.startActivityForResult(intent, 1122);
        }
    }

    @JSMethod
    public void loginoutListener(final JSCallback jsCallback) {
        sendLoginoutListener(jsCallback);
    }

    public abstract void sendLoginoutListener(JSCallback jsCallback);

    /**
     * app注销登录
     *
     * @param wxjsCallback
     */
    @JSMethod
    public void logoutApp(JSCallback wxjsCallback) {
        String userinfo = getWeexInfo();
        // With nobody stored, the reply is an error; otherwise the info is cleared through
        // UserInfoUtils and the reply is a success.
        if (TextUtils.isEmpty(userinfo)) {
            error("未登录", wxjsCallback);
        } else {
            UserInfoUtils.clearWeexUserInfo();
            success("注销成功", wxjsCallback);
        }
    }

    @JSMethod
    public void platfomLogin(String platfomName, final JSCallback jsCallback) {
        final Platform platform = ShareSDK.getPlatform(platfomName);
        // An unknown platform name returns without any reply to jsCallback.
        if (platform == null) {
            return;
        }
        // A still-valid auth is removed, so authorize always runs a fresh login.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Map<String, Object> userInfo = new HashMap<>();
                // The reply holds only userId, userName and userIcon from the platform's store.
                // userName is also saved under user_info, which is separate from the
                // weex_user_info entry that getWeexInfo reads.
                userInfo.put("userId", platform.getDb().getUserId());
                userInfo.put("userName", platform.getDb().getUserName());
                userInfo.put("userIcon", platform.getDb().getUserIcon());
                PreferenceUtils.getInstance("user_info").putString("userinfo", platform.getDb().getUserName());
                if (jsCallback != null) {
                    jsCallback.invoke(ResultMaps.makeSuccess(userInfo, "登录成功！"));
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (jsCallback != null) {
                    jsCallback.invoke(ResultMaps.makeError("登录失败"));
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (jsCallback != null) {
                    jsCallback.invoke(ResultMaps.makeError("取消登录"));
                }
            }
        });
        // The listener is set before authorize, so the outcome reaches it.
        platform.authorize();
    }

    @JSMethod
    public void platfomLogout(String platfomName) {
        Platform platform = ShareSDK.getPlatform(platfomName);
        // Work happens only when the platform exists and its auth is valid; the user_info entry
        // saved by platfomLogin is then removed as well.
        if (platform != null)
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
                ShareSDK.removeCookieOnAuthorize(true);
                PreferenceUtils.getInstance("user_info").remove("userinfo");
            }
    }

    /**
     * 成功回调
     *
     * @param message
     * @param wxjsCallback
     */
    private void success(String message, JSCallback wxjsCallback) {
        if (wxjsCallback != null) {
            wxjsCallback.invoke(ResultMaps.makeSuccessMessage(message));
        }
    }

    /**
     * 成功回掉
     *
     * @param data         返回数据
     * @param message
     * @param wxjsCallback
     */
    private void success(Object data, String message, JSCallback wxjsCallback) {
        if (wxjsCallback != null) {
            wxjsCallback.invoke(ResultMaps.makeSuccess(data, message));
        }
    }

    /**
     * 失败回调
     *
     * @param message
     * @param wxjsCallback
     */
    private void error(String message, JSCallback wxjsCallback) {
        if (wxjsCallback != null) {
            wxjsCallback.invoke(ResultMaps.makeError(message));
        }
    }

    @JSMethod
    public void openUserInfoPage() {
        openUserInfoActivity((Activity) this.mWXSDKInstance.getContext());
    }

    public abstract void openUserInfoActivity(Activity context);

    /**
     * 获取用户ticket接口 JsAPP实现
     */
    public abstract void getUserTicket(final JSCallback jsCallback);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1122 is handled. RESULT_OK reads the stored info again, so success depends
        // on the login activity having saved it before returning. A result code that is neither OK
        // nor CANCELED leaves mCallback without a reply.
        if (requestCode == 1122
                && resultCode == Activity.RESULT_OK) {
            String userinfo = getWeexInfo();
            if (TextUtils.isEmpty(userinfo)) {
                if (mCallback != null) {
                    mCallback.invoke(ResultMaps.makeError("未登录"));
                }
            } else {
                success(userinfo, "已登录", mCallback);
            }
        } else if (requestCode == 1122 && resultCode == Activity.RESULT_CANCELED) {
            if (mCallback != null) {
                mCallback.invoke(ResultMaps.makeError("未登录"));
            }
        }
    }

    /**
     * Each value is converted with String.valueOf, so nested objects and arrays become their JSON
     * text, and a key whose get throws JSONException is skipped.
     */
    private Map<String, String> jsonObject2Map(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                map.put(key, String.valueOf(object.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    private void showPrivacyPolicy(JSCallback jsCallback, TipPrivacyDialog.TipPrivacyDialogBuilder.OnPositiveClickListener l) {
        // Consent is stored as agreeUserAuth under user_info. When it is already true, the
        // positive listener runs at once with which 1 and a null item, and no dialog is shown.
        boolean agreeUserAuth = PreferenceUtils.getInstance("user_info").getBoolean("agreeUserAuth", false);
        if (agreeUserAuth) {
            l.onClick(1, null);
        } else {
            TipPrivacyDialog.TipPrivacyDialogBuilder builder = new TipPrivacyDialog.TipPrivacyDialogBuilder(mWXSDKInstance.getContext());
            builder.setPolicy(PrivacyPolicyHolder.policy);
            // The refusal reply calls jsCallback without a null check, so this path needs a
            // non-null callback.
            builder.setNegativeButton("拒绝授权", (which, item) ->
                    jsCallback.invoke(ResultMaps.makeError("用户拒绝授权")));
            builder.setPositiveButton("同意授权", (which, item) -> {
                // Consent is saved before the listener runs, so later calls skip the dialog.
                PreferenceUtils.getInstance("user_info").put("agreeUserAuth", Boolean.TRUE);
                l.onClick(which, item);
            });
            builder.create().show();
        }

    }
}
