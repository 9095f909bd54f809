/*
 * Reads and clears the signed-in user kept in the local user table, and builds the POST requests
 * for the identity service: captcha image, password login, third-party login, account binding, ID
 * card completion, account disabling and phone change. The builders only assemble requests, so
 * callers send them and handle the replies. Of the builders, buildPerfectIdcardRequest alone reads
 * the stored user. updateProauthLevel instead sends its request itself and reports through a
 * callback.
 */
package com.eldero.android.product.component.user;

import com.eldero.android.product.utils.DbUtils;

import java.util.List;

import com.eldero.android.product.tianjin.login.activity.TJLoginContract;

import org.json.JSONObject;

import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.PostRequest;
import app.util.PreferenceUtils;

/**
 * 当前登录用户：登录成功后用户存入数据库的 UserInfoBean 表（只保留一条），这里读取、退出登录，并构建登录相关请求
 */
public class UserModel {

    /**
     * 当前登录用户，未登录返回 null
     */
    public UserInfoBean getCurrentUser() {
        // Loads every row of the user cache, and the first row is taken as the current user.
        List<UserInfoBean> users = DbUtils.getInstance().getUserCache().loadAll();
        // Both a null and an empty result mean no one is signed in.
        return users == null || users.isEmpty() ? null : users.get(0);
    }

    /**
     * Returns exactly what getCurrentUser returns, including null.
     */
    public UserInfoBean getUserInfo() {
        return getCurrentUser();
    }

    public UserInfoBean getLoginUser() {
        return getCurrentUser();
    }

    /**
     * 退出登录：删除保存的用户及其登录信息（手势、指纹免密登录所存的凭据留着，注销账号时才清除）
     */
    public void logout() {
        // Clears the user table first, then drops the userinfo entry from the user_info
        // preferences; no other preference file is touched here.
        DbUtils.getInstance().getUserCache().deleteAll();
        PreferenceUtils.getInstance("user_info").remove("userinfo");
    }

    /** 图形验证码 */
    public PostRequest buildLoginImageRequest() {
        return ApiConfig.newPostRequest("interfaces/idass/loginImage.do");
    }

    /** 账号密码登录（统一身份认证） */
    public PostRequest buildIdassLoginRequest(String loginname, String password, String userType, String imageCode,
                                              String captchaCode) {
        // Parameters go out under the server's names: userType as usertype, imageCode as imagecode
        // and captchaCode as codeuuid.
        return ApiConfig.newPostRequest("interfaces/idass/login.do")
                .addParam("loginname", loginname)
                .addParam("password", password)
                .addParam("usertype", userType)
                .addParam("imagecode", imageCode)
                .addParam("codeuuid", captchaCode);
    }

    /** 第三方账号登录 */
    public PostRequest buildThirdPartyLoginRequest(String account, String password) {
        return ApiConfig.newPostRequest("interfaces/idass/thirdLogin.do")
                .addParam("account", account)
                .addParam("password", password);
    }

    /** 微信绑定 */
    public PostRequest buildWechatBindRequest(String account, String password) {
        return ApiConfig.newPostRequest("interfaces/idass/wechatBind.do")
                .addParam("account", account)
                .addParam("password", password);
    }

    /** 完善身份证号 */
    public PostRequest buildPerfectIdcardRequest(String idCard) {
        UserInfoBean user = getCurrentUser();
        // With no signed-in user, loginid is sent as an empty string instead of failing locally,
        // so the server decides how to reject it.
        return ApiConfig.newPostRequest("interfaces/idass/perfectIdcard.do")
                .addParam("loginid", user == null ? "" : user.getLoginid())
                .addParam("idcard", idCard);
    }

    /** 注销账号 */
    public PostRequest buildDisableAccountRequest(String loginname, String password, String phone, String code) {
        return ApiConfig.newPostRequest("interfaces/idass/disableAccount.do")
                .addParam("loginname", loginname)
                .addParam("password", password)
                .addParam("phone", phone)
                .addParam("code", code);
    }

    /** 修改手机号：发送短信验证码 */
    public PostRequest buildPhoneCodeRequest(String phone) {
        return ApiConfig.newPostRequest("interfaces/idass/sendPhoneCode.do").addParam("phone", phone);
    }

    /** 修改手机号：验证码正确时改为新号码 */
    public PostRequest buildChangePhoneRequest(String loginid, String phone, String code) {
        return ApiConfig.newPostRequest("interfaces/idass/changePhone.do")
                .addParam("loginid", loginid)
                .addParam("phone", phone)
                .addParam("code", code);
    }

    /**
     * 人脸核验通过后提升用户的认证等级：成功回调 onNoUpdate，失败回调 onUpdateResult(失败原因，可能为空)
     */
    public void updateProauthLevel(String loginid, String usertype, TJLoginContract.RequestUpdateCallback callback) {
        // Unlike the builders above, this sends the request at once and returns nothing; the
        // outcome arrives only through callback.
        ApiConfig.newPostRequest("interfaces/idass/updateProauthLevel.do")
                .addParam("loginid", loginid)
                .addParam("usertype", usertype)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json;
                        // A body that is not a JSON object is reported as a failure with an empty
                        // reason.
                        try {
                            json = new JSONObject(result);
                        } catch (Exception e) {
                            callback.onUpdateResult("");
                            return;
                        }
                        // Success means the code field reads as the string 200. A numeric 200
                        // still matches because optString converts it, while a missing code counts
                        // as failure.
                        if ("200".equals(json.optString("code"))) {
                            callback.onNoUpdate();
                        } else {
                            callback.onUpdateResult(json.optString("message"));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Transport failures pass the client's message straight through, and it
                        // may be null or empty.
                        callback.onUpdateResult(msg);
                    }
                });
    }
}
