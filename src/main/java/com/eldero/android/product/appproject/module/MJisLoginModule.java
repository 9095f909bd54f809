/*
 * Login module for Weex built on JisLoginModule, handling Alipay authorization, token-based login,
 * update and logout. alipayLogin signs the auth parameters, runs the Alipay AuthTask on a new
 * thread and posts the result map to the caller's Handler under SDK_AUTH_FLAG. loginWithInfo and
 * updateWithInfo both parse a token and user type and call the gateway method that matches the
 * type. logout clears the local user, removes its push alias and broadcasts "logout" over RxBus.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.weexlib.jislogin.JisLoginModule;
import com.umeng.message.PushAgent;

import platform.sdk.core.pay.alipay.auth.SignUtils;
import app.http.callback.ResultCallback;
import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.Map;

import org.json.JSONObject;

public class MJisLoginModule extends JisLoginModule{

    private static final String PUBLIC = "";
    private static final String PRIVATE = "";
    private static final String APPID = "";
    private static final String PID = "";
    private static final String TARGET_ID = "";

    //支付宝登录
    @Override
    public void alipayLogin(Handler mhandler) {
        // The map holds the app ID, partner ID and target ID, which are signed together with the
        // private key below.
        Map<String, String> params = SignUtils.buildParamMap(APPID, PID, TARGET_ID);//构造参数
        String sortedParams = SignUtils.buildParamString(params);//构造已排序参数
        String content;
        try {
            // The SignUtils signature output is appended after the sorted parameters with "&", and
            // the whole string goes to authV2.
            content = sortedParams + "&" + SignUtils.sign(params,PRIVATE);//生成签名参数
        } catch (IllegalStateException e) {
            // 签名失败时不发起授权，直接按授权失败回复
            mhandler.sendMessage(mhandler.obtainMessage(SDK_AUTH_FLAG));
            // This failure message carries no obj, while the success path puts the result map in
            // obj, so the handler must accept a null obj.
            return;
        }
        // authV2 waits for the Alipay result, so it runs on its own thread; the result map reaches
        // the Handler's thread as msg.obj.
        Runnable authRunnable = () -> {
            AuthTask authTask = new AuthTask((Activity) mWXSDKInstance.getContext());
            Map<String, String> result = authTask.authV2(content, true);
            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            mhandler.sendMessage(msg);
        };
        new Thread(authRunnable).start();
    }

    //传递用户信息登录
    @Override
    public void loginWithInfo(String param) throws Exception {
        JSONObject jsonObject = new JSONObject(param);
        String token = jsonObject.optString("token", "");
        // A missing usertype defaults to 1; any value other than 1 is sent to the corporate-user
        // lookup.
        int usertype = jsonObject.optInt("usertype", 1);//1-市民；2-法人；
        //请求后台，获取用户信息
        requestUserInfo(token,usertype, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(int i, String s) {
                // Failures are shown only as a short toast; nothing is reported back to the
                // caller.
                ToastUtils.showTextShort("");
            }
        });
    }

    private void requestUserInfo(String token,int usertype,ResultCallback<String> callback) throws Exception {
        JSONObject params = new JSONObject();
        params.put("token", token);
        String jisMethod,jisMethodLower;
        // The lowercase name, such as "findoutsideuserbytoken", is the gateway method path, while
        // the camel-case name goes inside the request parameters.
        if(usertype == 1){
            jisMethod = "findOutsideUserByToken";
            jisMethodLower = "findOutsideUserByToken".toLowerCase();
        }else{
            jisMethod = "findCorUserByToken";
            jisMethodLower = "findCorUserByToken".toLowerCase();
        }
        GatewayClient.invokeGatewayDecrypted("", jisMethodLower,
                UserInfoUtils.buildRequestParams(jisMethod, params.toString(), false),
                AppConfig.encryptEnabled, callback);
    }

    @Override
    public void logout() {
        UserModel userModel = new UserModel();
        // The user is read before logout so that its login ID is still available for removing the
        // push alias.
        UserInfoBean mUserInfoBean= userModel.getCurrentUser();
        userModel.logout();
        if (mUserInfoBean != null) {
            // Removes the alias stored under type "account" for this login ID; the outcome is only
            // logged and does not stop the logout.
            PushAgent.getInstance(mWXSDKInstance.getContext()).deleteAlias(mUserInfoBean.getLoginid(), "account",
                    (isSuccess, message) -> Log.i("MJisLoginModule", "deleteAlias:" + isSuccess + "," + message));
        }
        RxBus.getInstance().postMessage("logout",null);//退出登录，发送通知
    }

    @Override
    public void updateWithInfo(String param) throws Exception {

        // An update performs the same token lookup as a fresh login.
        loginWithInfo(param);
    }

}
