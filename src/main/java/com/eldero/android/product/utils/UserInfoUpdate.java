/*
 * Packs a UserInfoBean into JSON and hands it to UserInfoUtils, along with a message type derived
 * from the user type. uploadLoginInfo sends only the four login fields through saveUserInfo.
 * uploadUserInfo adds the personal and corporate detail fields and sends them through
 * saveWeexUserInfo. Both methods choose type 1 when getUsertype() is exactly "1" and type 2 for
 * any other value.
 */
package com.eldero.android.product.utils;

import com.eldero.android.product.component.user.UserInfoBean;

import app.util.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * # function 更新用户信息
 * #
 */

public class UserInfoUpdate {


    /**
     * 更新登录信息
     *
     * @param userInfoBean 用户基本信息
     */
    public static void uploadLoginInfo(UserInfoBean userInfoBean) {

        // On Android, org.json's put removes the key when the value is null, so null bean fields
        // are left out of the JSON rather than written as null. A JSONException stops the
        // remaining puts, but the partly filled object is still sent.
        JSONObject loginResult = new JSONObject();
        try {
            loginResult.put("user_id", userInfoBean.getUserid()); //编号
            loginResult.put("real_auth", userInfoBean.getRealauth()); // 是否实名
            loginResult.put("user_type", userInfoBean.getUsertype()); // 用户类型
            loginResult.put("login_name", userInfoBean.getLoginid()); //登录名

        } catch (JSONException e) {
            e.printStackTrace();
        }

        int message_type;
        // equals is called on getUsertype(), so a null user type throws NullPointerException here,
        // after the JSON is already built. Values such as "2", "0" or "" all map to type 2.
        if (userInfoBean.getUsertype().equals("1")) {
            // 个人用户
            message_type = 1;
        } else {
            //企业用户
            message_type = 2;
        }
        // 上传登录信息
        UserInfoUtils.saveUserInfo(loginResult.toString(), message_type);
    }


    /**
     * 更新用户详细信息
     *
     * @param userInfoBean 用户信息
     */
    public static void uploadUserInfo(UserInfoBean userInfoBean) {
        JSONObject userInfo = new JSONObject();

        try {
            // All fields are written whatever the user type: getName() fills both user_name and
            // corporate_name, and getUserid() fills both user_id and corporate_id.
            userInfo.put("user_id", userInfoBean.getUserid()); //编号
            userInfo.put("real_auth", userInfoBean.getRealauth()); // 是否实名
            userInfo.put("user_type", userInfoBean.getUsertype()); // 用户类型
            userInfo.put("login_name", userInfoBean.getLoginid()); //登录名

            //个人详细信息
            userInfo.put("user_name", userInfoBean.getName()); //姓名
            userInfo.put("mobile", userInfoBean.getPhone()); //手机号
            userInfo.put("idCard", userInfoBean.getCardno()); //身份证号

            //企业详细信息
            userInfo.put("corporate_name", userInfoBean.getName()); //公司名字
            userInfo.put("corporate_code", userInfoBean.getCorpcode());//统一信用代码
            userInfo.put("corporate_id", userInfoBean.getUserid());//corporate_id
            userInfo.put("representative_name", userInfoBean.getCorpname()); //法人代表

        } catch (JSONException e) {
            e.printStackTrace();
        }

        int message_type;
        if (userInfoBean.getUsertype().equals("1")) {
            // 个人用户
            message_type = 1;
        } else {
            //企业用户
            message_type = 2;
        }
        // 上传用户信息
        UserInfoUtils.saveWeexUserInfo(userInfo.toString(), message_type);
    }

}
