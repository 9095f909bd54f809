/*
 * Obtains the parameters for a face identity check of the logged-in user and hands them to the
 * page. execute takes the name and ID number from the current user, rejects missing or invalid
 * values, and calls requestAuthUrl, which encrypts both and posts them to the server. The server
 * reply is reduced either to a certifyId and url or to an error code. It comes back through a
 * ResultCallback that forwards to fetchActivity on success or to sendStatus on failure. All of
 * this happens asynchronously, after execute has returned true.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.SecretKeyUtils;

import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.PostRequest;
import app.util.StringUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 *@describe  人脸识别签约获取authUrl
 */
public class AliFacePlugin extends CordovaPlugin {

    /**
     * Instance fields overwritten on every faceIdentification call, then passed as arguments to
     * requestAuthUrl.
     */
    private String name = "";
    private String idcard = "";

    @Override
    public boolean execute(String action, JSONArray data, final CallbackContext callbackContext) throws JSONException {
        if ("faceIdentification".equals(action)) {
            UserInfoBean userInfo = new UserModel().getCurrentUser();
            if (userInfo != null) {
                if (userInfo.getUsertype().equals("1")) { //个人用户使用姓名，其他用户使用法人名称
                    name = userInfo.getName();
                } else {
                    name = userInfo.getCorpname();
                }
                // The card number comes from the user record for both user types; only the source
                // of the name depends on usertype.
                idcard = userInfo.getCardno();
                //校验名字和身份证，查看提供的信息是否正确
                if ((!StringUtils.isEmpty(name)) && (!StringUtils.isEmpty(idcard)) && StringUtils.isIdcard(idcard)) {

                    // The reply reaches JavaScript later from these callbacks, after execute has
                    // already returned true.
                    requestAuthUrl(name, idcard, new ResultCallback<String>() {
                        @Override
                        public void onFailure(int code, String message) {

                            //用于提示错误信息
                            if (code == 4001 || code == 4002) {
                                // Codes 4001 and 4002 keep the message from requestAuthUrl. Any
                                // other code, such as -1 for an empty response body or a network
                                // failure's own code, becomes "4003" with a fixed message.
                                forwardError(AliFacePlugin.this, code + "", message, callbackContext);
                            } else {
                                forwardError(AliFacePlugin.this, "4003", "电子合约签订请求失败", callbackContext);
                            }
                        }

                        @Override
                        public void onSuccess(String data) {
                            // data is the certifyId/url string built in requestAuthUrl, parsed
                            // back into an object so bizCode can be added before it is handed on.
                            JSONObject jsonObject = JSON.parseObject(data);
                            if (jsonObject != null) {
                                jsonObject.put("bizCode", "FACE_SDK");
                                forwardSuccess(AliFacePlugin.this, jsonObject, callbackContext);
                            }
                        }
                    });

                } else {
                    sendStatus("4004", "账号异常，姓名或身份证为空", callbackContext);
                }
            } else {
                sendStatus("3000", "需先用户登录", callbackContext);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * These static forwarders let the anonymous callbacks reach the plugin's instance methods
     * through an explicit reference.
     */
    public static void forwardSuccess(AliFacePlugin aliFacePlugin, JSONObject data, CallbackContext callbackContext) {
        aliFacePlugin.fetchActivity(data, callbackContext);
    }

    public static void forwardError(AliFacePlugin aliFacePlugin, String code, String msg, CallbackContext callbackContext) {
        aliFacePlugin.sendStatus(code, msg, callbackContext);
    }

    public final void fetchActivity(JSONObject jsonObject, CallbackContext callbackContext) {
        cordova.getActivity();
    }

    //获取人脸识别页面需要的参数
    public final void requestAuthUrl(String name, String idcard, ResultCallback<String> back) {
        try {
            // Both values are encrypted with SecretKeyUtils before being posted as the name and
            // idcard form parameters.
            String newname = SecretKeyUtils.encryptByPublicKey(name);
            String newidcard = SecretKeyUtils.encryptByPublicKey(idcard);
            PostRequest postRequest = ApiConfig.newPostRequest("https://service.example/api/interfaces/getNewAlipayUrl.do");
            postRequest.addParam("name", newname);
            postRequest.addParam("idcard", newidcard);
            postRequest.post(new ResultCallback<String>() {
                @Override
                public void onFailure(int code, String message) {
                    back.onFailure(code, message);
                }

                @Override
                public void onSuccess(String data) {
                    // An empty body is reported as code -1, which execute's callback turns into
                    // "4003".
                    if (StringUtils.isEmpty(data)) {
                        back.onFailure(-1, "请求失败");
                    } else {
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            String dataResult = jsonObject.getString("result");
                            String msg = jsonObject.getString("msg");
                            // Success requires result to equal the string "true" and msg to
                            // contain 成功. A missing result or msg field makes this line throw, and
                            // the catch below reports that as 4002.
                            if (dataResult.equals("true") && msg.contains("成功")) {
                                JSONObject params = new JSONObject();
                                params.put("certifyId", jsonObject.getString("certifyId"));
                                params.put("url", jsonObject.getString("data"));
                                // Only certifyId, and the data field renamed to url, are passed
                                // on; all other response fields are dropped.
                                back.onSuccess(params.toString());
                            } else {
                                back.onFailure(4001, "authUrl、certifyId为空");
                            }
                        } catch (Exception e) {
                            back.onFailure(4002, "接口调起异常信息");
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure while encrypting or building the request is only logged and back is never
            // called, so JavaScript receives no reply.
            e.printStackTrace();
        }

    }

    /**
     * Uses resultStatus rather than code and always replies through success. Callers therefore
     * tell errors apart by that value, for example "3000" for no logged-in user or "4004" for a
     * missing or invalid name or ID number.
     */
    public final void sendStatus(String status, String error, CallbackContext callbackContext) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("resultStatus", status);
            object.put("msg", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(object);
    }
}
