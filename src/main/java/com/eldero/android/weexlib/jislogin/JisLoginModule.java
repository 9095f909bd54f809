/*
 * Bridges Weex JS login calls to native code. The JS-facing methods save or clear user info
 * through UserInfoUtils and then call abstract hooks that a subclass implements. For the
 * alipay-named login, the JS callback is kept in a field and the subclass receives mHandler. The
 * subclass must post a Message whose what is SDK_AUTH_FLAG and whose obj is a Map<String, String>
 * result, and the handler turns that message into a success or error reply. The wechat-named login
 * goes through ShareSDK, and its listener replies directly to the JS callback.
 */
package com.eldero.android.weexlib.jislogin;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.util.AppHolder;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.ui.ResultMaps;
import app.framework.core.thirdparty.auth.AuthResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class JisLoginModule extends WXModule {
    /**
     * The Message.what value that mHandler acts on; messages with any other value are ignored.
     */
    public static final int SDK_AUTH_FLAG = 2;
    /**
     * Only the most recent alipayLogin callback is kept, so a second call made before the result
     * arrives replaces the first, and only the newer caller gets a reply.
     */
    private JSCallback callback;

    @JSMethod
    public void alipayLogin(JSCallback callback) {
        this.callback = callback;
        // Resolves to the abstract Handler overload, so the subclass runs the auth and posts its
        // result to mHandler.
        alipayLogin(mHandler);
    }

    public abstract void alipayLogin(Handler handler);

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    // The unchecked cast requires msg.obj to be a Map<String, String>; any other
                    // type throws ClassCastException here.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultInfo = authResult.getResultStatus();
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        if (callback != null) {
                            callback.invoke(ResultMaps.makeSuccess(authResult.getResult(), "支付宝授权成功"));
                        }
                    } else {
                        // 其他状态值则为授权失败
                        if (callback != null)
                            callback.invoke(ResultMaps.makeError("支付宝授权失败"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @JSMethod
    public void loginWithInfo(String json, JSCallback callback) throws Exception {
        // new JSONObject(json) is evaluated before saveUserInfo is called, so malformed JSON
        // throws before anything is saved or the hook runs. A missing or non-numeric usertype is
        // passed as 0 by optInt. The JS callback is never invoked here.
        UserInfoUtils.saveUserInfo(json, new JSONObject(json).optInt("usertype"));
        loginWithInfo(json);
    }

    public abstract void loginWithInfo(String info) throws Exception;

    @JSMethod
    public void logout(JSCallback callback) {
        // Stored user info is cleared before the subclass hook runs.
        UserInfoUtils.clearUserInfo();
        logout();
    }

    public abstract void logout();

    @JSMethod
    public void updateWithInfo(String json, JSCallback callback) throws Exception {
        UserInfoUtils.saveUserInfo(json, new JSONObject(json).optInt("usertype"));
        updateWithInfo(json);
    }

    public abstract void updateWithInfo(String info) throws Exception;

    @JSMethod
    public void wechatLogin(JSCallback callback) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // packageInfo null. That path only shows a toast and never invokes the callback.
            packageInfo = AppHolder.getApplication().getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        if (packageInfo == null) {
            ToastUtils.showTextShort("你还没有安装微信！");
        } else {
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            // Cookies are cleared when an auth is still valid, and the account is removed either
            // way, so every call starts a fresh authorization.
            if (platform.isAuthValid()) {
                ShareSDK.removeCookieOnAuthorize(true);
            }
            platform.removeAccount(true);
            platform.SSOSetting(false);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                    // The platform's whole result map becomes the JSON data of the success reply.
                    JSONObject jsonObject = new JSONObject(hashMap);
                    if (callback != null) {
                        callback.invoke(ResultMaps.makeSuccess(jsonObject, "微信授权成功"));
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtils.showTextShort("授权失败");
                    if (callback != null) {
                        callback.invoke(ResultMaps.makeError("授权失败"));
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    ToastUtils.showTextShort("快登失败");
                    if (callback != null) {
                        callback.invoke(ResultMaps.makeError("快登失败"));
                    }
                }
            });
            // The listener above must already be set, because showUser delivers its outcome
            // through it.
            platform.showUser(null);
        }
    }
}
