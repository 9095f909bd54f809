/*
 * Opens the electronic social security card for the current user. The entry method stores the JS
 * callback, chooses a display name by user type and requests a signature. If nobody is logged in,
 * it starts TjLoginActivity with request code 3333, and onActivityResult resumes the same flow
 * after login. A successful signature reply is appended as the query of the Biap main URL and
 * passed to EsscSDK. The callback and user model fields are shared across these steps, so the
 * entry method must run before any activity result arrives.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.tianjin.user.mvp.TJMinePresenter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import essclib.pingan.ai.request.biap.Biap;

import app.http.callback.ResultCallback;
import app.util.StringUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子社保卡模块.
 */
public class TjSocialCardModule extends WXModule {

    /**
     * Holds the callback of the latest entry call only; a second call replaces it before an
     * earlier async reply arrives.
     */
    private JSCallback jsCallback;
    private UserInfoBean userEntity;
    private UserModel userModel;

    @JSMethod
    public void pushToSocialCardViewContoller(JSCallback jsCallback) {
        // Stored first because every later reply, including those after the login screen, is sent
        // through this field.
        this.jsCallback = jsCallback;

        userModel = new UserModel();
        userEntity = userModel.getCurrentUser();
        if (userEntity != null){
            String userName;
            // User type "1" uses the personal name; any other type uses the corporate name.
            if(userEntity.getUsertype().equals("1")){
                userName = userEntity.getName();
            }else{
                userName = userEntity.getCorpname();
            }
            requestSBKSign(userName, userEntity.getCardno(), userEntity.getPhone());
        }else{
            Activity activity = (Activity) mWXSDKInstance.getContext();
            Intent intent = new Intent(activity, TjLoginActivity.class);
            activity.startActivityForResult(intent, 3333);


        }
    }

    /**
     * Builds a one-entry result map {"message": msg}.
     */
    public static Map<String, Object> success(String msg) {
        Map<String, Object> json = new HashMap<>();
        json.put("message", msg);
        return json;
    }

    //请求电子社保卡签名是否成功
    private void requestSBKSign(String userName, String cardNo, String phone) {
        new TJMinePresenter().requestNewSignature(userName, cardNo, phone, new ResultCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // The raw error text is passed to JS as a plain string, not as a result map.
                jsCallback.invoke(errMsg);
            }

            @Override
            public void onSuccess(String jsonData) {
                // JS is told about success before the SDK starts. An empty jsonData still reports
                // success but opens nothing.
                jsCallback.invoke("跳转成功");

                // The reply is used as the query string, e.g. "a=1&b=2" gives "<mainUrl>?a=1&b=2";
                // the SDK's own result string is not passed on to JS.
                if (!StringUtils.isEmpty(jsonData)) {
                    //Biap参数启动界面
                    EsscSDK.getInstance().startSdk(mWXSDKInstance.getContext(),Biap.getInstance().getMainUrl()+"?"+jsonData, new ESSCCallBack() {
                        @Override
                        public void onESSCResult(String s) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3333:
                if (resultCode == Activity.RESULT_OK) {
                    // The user is read again because the login screen has just stored them.
                    userEntity = userModel.getCurrentUser();
                    if (userEntity != null){
                        String userName;
                        if(userEntity.getUsertype().equals("1")){
                            userName = userEntity.getName();
                        }else{
                            userName = userEntity.getCorpname();
                        }
                        requestSBKSign(userName, userEntity.getCardno(), userEntity.getPhone());
                    }else{
                        jsCallback.invoke("未登录");

                    }
                }else{
                    // A cancelled or failed login reports "not logged in" through the stored
                    // callback.
                    jsCallback.invoke("未登录");
                }
                break;
            default:
                break;
        }

    }
}
