/*
 * Exposes WeChat and Alipay authorization to Weex JavaScript, and forwards login, logout and
 * user-info updates to abstract methods that a subclass implements. The Alipay flow runs through
 * OpenAuthTask, whose result goes to the private success and error helpers; these wrap the code
 * and message with ResultUtil and invoke the JS callback. The WeChat flow reports its outcome only
 * through toasts.
 */
package com.eldero.android.jssdklib.jislogin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.OpenAuthTask;
import com.eldero.android.complat.utils.ContextUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.common.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public abstract class JisLoginModule extends WXModule{

    @JSMethod
    public void wechatLogin(final JSCallback callback) {
        // Reading the package info is how the WeChat app's installation is detected;
        // NameNotFoundException leaves this null, so the method shows a toast and stops.
        PackageInfo wechatPackageInfo = null;
        try {
            wechatPackageInfo = ContextUtil.getContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (wechatPackageInfo == null) {
            ToastUtil.show("你还没有安装微信！");
            return;
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // When a previous authorization is still valid, ShareSDK is asked to remove cookies on
        // authorize, and the stored account is then dropped, so showUser has to authorize again.
        if (wechat.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
        wechat.removeAccount(true);
        wechat.SSOSetting(false);
        // Every listener branch only shows a toast; the callback passed to wechatLogin is not
        // invoked on any outcome.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.show("授权成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.show("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.show("快登失败");
            }
        });
        // Passing null asks for the authorized user's own info; the result arrives later in the
        // listener above.
        wechat.showUser(null);
    }

    /**
     * Forwards to the abstract overload that a subclass implements; the callback is not invoked.
     */
    @JSMethod
    public void updateWithInfo(final String jsonInfo, final JSCallback callback) {
        updateWithInfo(jsonInfo);
    }

    //用用户信息更新当前用户信息
    public abstract void updateWithInfo(String jsonInfo);

    @JSMethod
    public void alipayLogin(final JSCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The authorization URL goes to OpenAuthTask under the "url" key and requests the
        // auth_user scope.
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + "YOUR_ALIPAY_APP_ID" + "&scope=auth_user&state=init");
        // 调用SDK发起授权
        final JisLoginModule jisLoginModule = this;
        // The Weex instance context must be an Activity, or this cast throws ClassCastException.
        OpenAuthTask task = new OpenAuthTask((Activity) mWXSDKInstance.getContext());
        task.execute(
                "jssdk_weex",
                OpenAuthTask.BizType.AccountAuth,
                params,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int i, String s, Bundle bundle) {
                        // Only result code 9000 counts as success and sends the bundle as a map.
                        // Any other code goes to error, with the code and message in the failure
                        // text.
                        if (i == 9000) {
                            jisLoginModule.success(i, s, bundleToString(bundle), callback);
                        } else {
                            jisLoginModule.error(i, s, callback);
                        }
                    }
                }, true);
    }

    @JSMethod
    public void logout(final JSCallback callback) {
        logout();
    }

    //退出登录
    public abstract void logout();
    @JSMethod
    public void loginWithInfo(final String jsonInfo, final JSCallback callback) {
        loginWithInfo(jsonInfo);
    }

    //用用户信息进行直接登录
    public abstract void loginWithInfo(String jsonInfo);

    /**
     * Copies each key and value of the bundle into a new HashMap so it can be sent as callback
     * data; a null bundle gives null data.
     */
    private static Map<String, Object> bundleToString(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    /**
     * A null callback means the outcome is silently dropped; the same holds in success.
     */
    private void error(int code, String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.fail(String.format("业务失败，结果码: %s,结果信息: %s", code, msg)));
        }
    }

    private void success(int code, String msg, Object jsonInfo, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ResultUtil.success(jsonInfo, String.format("业务成功，结果码: %s,结果信息: %s", code, msg)));
        }
    }
}
