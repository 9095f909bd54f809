/*
 * Presenter for the user page: it pushes the locally stored user to the view and asks a server for
 * a new signature. The user fields are put into JSON and encrypted with a public key, then sent as
 * one form parameter. The reply is reduced to the bare "sign" string or to a failure with code -1.
 */
package com.eldero.android.product.tianjin.user.mvp;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.SecretKeyUtils;

import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.PostRequest;
import app.util.StringUtils;

import com.eldero.android.complat.base.BasePresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TJMinePresenter extends BasePresenter<TJMineContract.View, ActivityEvent> implements TJMineContract.Presenter{

    /**
     * Source of the current user; it is created with the presenter and read only by loadUserInfo.
     */
    private UserModel mUserModel = new UserModel();

    /**
     * Synchronous: it reads the user and shows it at once, calling getView() without a null check,
     * so a view must be attached first.
     */
    public void loadUserInfo() {
        UserInfoBean userInfo = mUserModel.getCurrentUser();
        getView().showUserInfo(userInfo);
    }

    //提交加密后的用户信息，获取新的签名
    public void requestNewSignature(String userName, String card, String phone, final ResultCallback<String> callBack) {
        String url = "https://gov-service.example/portal/interfaces/setnewsignature_new.do";
        // Keys aac002, aac003 and aac067 carry card, name and phone; the whole object is encrypted
        // as one string, not field by field.
        JSONObject jsonObject = new JSONObject();
        String encryDatas = "";
        try {
            jsonObject.put("aac002", card);
            jsonObject.put("aac003", userName);
            jsonObject.put("aac067", phone);
            encryDatas = SecretKeyUtils.encryptByPublicKey(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = ApiConfig.newPostRequest(url);
        // Only the encrypted text is posted; the plain fields never become request parameters.
        request.addParam("encryContent", encryDatas);

        request.post(new ResultCallback<String>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                callBack.onFailure(errorCode, msg);
            }

            @Override
            public void onSuccess(String res) {
                if(StringUtils.isEmpty(res)){
                    callBack.onFailure(-1, "请求失败");
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        // optString with a default of "" means a missing "success" key counts as
                        // failure instead of throwing.
                        String success = jsonObject.optString("success", "");
                        if(success.equals("true")){
                            String sign = jsonObject.optString("sign", "");
                            // A "true" reply without a "sign" key still succeeds, with an empty
                            // string.
                            callBack.onSuccess(sign);
                        }else {
                            callBack.onFailure(-1, "请求失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFailure(-1, "请求失败");
                    }
                }
            }
        });
    }
}
