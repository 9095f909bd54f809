package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.component.user.UserInfoBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;
import app.util.UserInfoUtils;

/**
 * 登录工具：保存登录用户（数据库只留当前用户一条），上报登录信息，以及登录各流程的回调
 */
public class LoginUtils {

    public interface LoginCallBack {
        default void onSuccess(String result) {
        }

        default void onFailure(String msg) {
        }
    }

    public interface LoginSecCallBack {
        void onCheckResult(String loginresult);

        void onNeedBinding(String sjh, String userid, String token);
    }

    public interface QrLoginCallBack {
        void onLoginSuccess(String pcUserId, String phoneUserId, String socialCreditCode);

        void onFail(String msg);
    }

    /**
     * 打开登录页（网页里需要登录时）
     */
    public static void startLogin(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.eldero.android.product.tianjin.login.activity.TjLoginActivity"));
    }

    /**
     * 保存登录用户：替换数据库里的用户，并在 user_info 里记下登录状态（其他页面据此判断是否已登录）
     *
     * @return 是否保存成功
     */
    public static boolean saveUserInfo(UserInfoBean userInfoBean) {
        DbUtils.getInstance().getUserCache().deleteAll();
        boolean saved = DbUtils.getInstance().getUserCache().save(userInfoBean);
        if (saved) {
            PreferenceUtils.getInstance("user_info").putString("userinfo", new Gson().toJson(userInfoBean));
            PreferenceUtils.getInstance().putString("USER_LOGIN_LOGINID", userInfoBean.getLoginid());
        }
        return saved;
    }

    /**
     * 上报登录信息：手机号与用户类型（"1" 个人，其余为企业）
     */
    public static void uploadLoginInfo(String phone, String usertype) {
        JSONObject loginResult = new JSONObject();
        try {
            loginResult.put("phone", phone);
            loginResult.put("user_type", usertype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserInfoUtils.saveUserInfo(loginResult.toString(), "1".equals(usertype) ? 1 : 2);
    }

    /**
     * 检查保存的登录用户是否仍有效：按令牌向网关查询用户信息（市民 findOutsideUserByToken，法人 findCorUserByToken）。
     * 有效时回调 onSuccess(用户信息)，令牌失效时回调 onSuccess("userinfo_out")，请求失败回调 onFailure
     */
    public static void requestUserInfo(UserInfoBean user, LoginCallBack callBack) {
        String method = "2".equals(user.getUsertype()) ? "findCorUserByToken" : "findOutsideUserByToken";
        JSONObject params = new JSONObject();
        try {
            params.put("token", user.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GatewayClient.invokeGateway("", method.toLowerCase(), UserInfoUtils.buildRequestParams(method, params.toString(), false), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject result = new JSONObject(data);
                    callBack.onSuccess("true".equals(result.optString("result")) ? result.optString("data") : "userinfo_out");
                } catch (JSONException e) {
                    callBack.onFailure("返回数据格式错误");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                callBack.onFailure(msg);
            }
        });
    }
}
