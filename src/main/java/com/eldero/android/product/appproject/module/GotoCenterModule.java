/*
 * Weex module that sends the user to the login page when no current user exists, and to the user
 * center otherwise. Both targets are Weex pages opened by URL from AppConfig with an empty title.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.gateway.AppConfig;

public class GotoCenterModule extends WXModule {

    @JSMethod
    public void goLoginOrCenter(String params, JSCallback callback){
        if(mWXSDKInstance.getContext() == null){
            return;
        }
        UserModel userModel = new UserModel();
        UserInfoBean userinfo = userModel.getCurrentUser();
        // A null current user is treated as logged out.
        if(userinfo == null){
            intentLogin((Activity) mWXSDKInstance.getContext());
        }else{
            intentUcenter((Activity) mWXSDKInstance.getContext());
        }
    }

    private void intentLogin(Activity mcontext) {
        WXPageActivity.startPage(mcontext,AppConfig.loginUrl,"");
    }

    private void intentUcenter(Activity mcontext) {
        WXPageActivity.startPage(mcontext,AppConfig.userCenterUrl,"");
    }
}
