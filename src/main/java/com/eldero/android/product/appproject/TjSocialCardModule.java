/*
 * Weex module that opens the electronic social security card for the logged-in user.
 * pushToSocialCardViewContoller stores the callback and either requests a signature at once or
 * starts the login screen with request code 3333, after which onActivityResult repeats the same
 * user lookup. requestSBKSign asks TJMinePresenter for a signature and, on a non-empty result,
 * starts the card SDK at Biap's main URL with that result as query string. The stored jsCallback
 * is shared across these steps, so each call replaces the previous caller's callback.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserManager;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.tianjin.user.mvp.TJMinePresenter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.HashMap;
import java.util.Map;

public class TjSocialCardModule extends WXModule {

    /**
     * Set by pushToSocialCardViewContoller and used by every later answer, including those sent
     * after login.
     */
    private JSCallback jsCallback;
    /**
     * Created in pushToSocialCardViewContoller; onActivityResult reads the user through this
     * instance.
     */
    private UserManager userModel; // 登录管理
    private UserInfoBean userEntity; // 登录信息

    /**
     * 请求社保卡签名并打开电子社保卡
     */
    private void requestSBKSign(String userName, String idCard, String mobile) {
        new TJMinePresenter().requestSign(userName, idCard, mobile, new HttpCallback<String>() {
            @Override
            public void onFail(int code, String msg) {
                // Failure passes the presenter's message string directly, not a success map.
                jsCallback.invoke(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Success is reported before the SDK starts, including when result is empty and
                // nothing opens.
                jsCallback.invoke("跳转成功");
                if (!StringUtil.isEmpty(result)) {
                    // The signature result is appended after "?" to Biap's main URL as the query
                    // string.
                    EsscSDK.getInstance().startSdk(mWXSDKInstance.getContext(), Biap.getInstance().getMainUrl() + "?" + result, new ESSCCallBack() {
                        @Override
                        public void onESSCResult(String s) {
                        }
                    });
                }
            }
        });
    }

    /**
     * 返回结果
     */
    public static Map<String, Object> success(String msg) {
        Map<String, Object> data = new HashMap<>();
        data.put("message", msg);
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录
        if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {
            userEntity = userModel.getLoginUser();
            if (userEntity != null) {
                String personOrEnterpriseName;
                // User type "1" uses the person's name; every other type uses the company name.
                if (userEntity.getUsertype().equals("1")) {
                    personOrEnterpriseName = userEntity.getName();
                } else {
                    personOrEnterpriseName = userEntity.getCorpname();
                }

                String idCard = userEntity.getCardno();
                String mobile = userEntity.getPhone();
                requestSBKSign(personOrEnterpriseName, idCard, mobile);
            } else {
                // A RESULT_OK login with no stored user still answers the callback, with a
                // not-logged-in message.
                jsCallback.invoke("未登录");
            }
        }
    }

    @JSMethod
    public void pushToSocialCardViewContoller(JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        userModel = new UserManager();
        userEntity = userModel.getLoginUser();
        if (userEntity != null) {
            String personOrEnterpriseName;
            if (userEntity.getUsertype().equals("1")) {
                personOrEnterpriseName = userEntity.getName();
            } else {
                personOrEnterpriseName = userEntity.getCorpname();
            }
            String idCard = userEntity.getCardno();
            String mobile = userEntity.getPhone();
            requestSBKSign(personOrEnterpriseName, idCard, mobile);
        } else {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            Intent intent = new Intent(activity, TjLoginActivity.class);
            // Request code 3333 is the one onActivityResult checks before retrying the signature
            // request.
            activity.startActivityForResult(intent, 3333);
        }
    }
}
