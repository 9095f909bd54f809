/*
 * Reads the current user from UserModel for the view, uploads an avatar through the gateway and
 * stores the returned url on the saved user, and logs out through the model. Each view call first
 * checks getView() for null, so a reply with no view attached is dropped.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.LoginUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;

/**
 * 个人中心：读取当前登录用户、上传头像、退出登录
 */
public class MinePresenter extends BasePresenter<MineContract.View, FragmentEvent> implements MineContract.Presenter {

    /**
     * Source of the stored user for both refreshUserInfo() and the upload callback.
     */
    private final UserModel userModel = new UserModel();

    /** 已登录时把保存的用户交给页面，未登录不回调 */
    public void refreshUserInfo() {
        UserInfoBean user = userModel.getCurrentUser();
        if (user != null && getView() != null) {
            getView().onUserInfoLoaded(user);
        }
    }

    /** 上传头像，成功后保存新的头像地址 */
    public void uploadHeadPic(String loginid, File file) {
        Map<String, String> params = new HashMap<>();
        params.put("loginid", loginid);
        GatewayClient.gatewayUpload("jmportalnzjk", "uploadheadpic", params, "file", file, null, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // parse() turns an unparseable body into an empty JSONObject, and optString gives
                // an empty string for a missing headurl; that value is still saved and reported.
                String url = parse(result).optString("headurl");
                // Read when the reply arrives, not at upload start; if no user is stored by then,
                // only the view gets the url.
                UserInfoBean user = userModel.getCurrentUser();
                if (user != null) {
                    user.setHeadurl(url);
                    LoginUtils.saveUserInfo(user);
                }
                if (getView() != null) {
                    getView().onAvatarUploaded(url);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().showMessage(message);
                }
            }
        });
    }

    /** 退出登录（页面的退出按钮）：删除保存的用户 */
    public void logout(String name, String type) {
        userModel.logout();
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
