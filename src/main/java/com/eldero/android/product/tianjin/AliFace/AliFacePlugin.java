/*
 * Cordova plugin that runs face verification for the logged-in user. execute takes the user's name
 * and ID-card number and asks the server for an auth URL and certifyId. It then passes both to the
 * face-verification SDK and maps the SDK's status back to JavaScript. Every outcome, error or not,
 * reaches the page through callbackContext.success as a JSON object with resultStatus and msg, so
 * the page must branch on resultStatus.
 */
package com.eldero.android.product.tianjin.AliFace;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.util.StringUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * @description 阿里刷脸
 */
public class AliFacePlugin extends CordovaPlugin {
    /**
     * Both fields are overwritten on every faceIdentification call.
     */
    private String name = "";//要验证的用户名
    private String idcard = "";//用户身份证号码

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("faceIdentification".equals(action)) {
            UserInfoBean userinfo = new UserModel().getUserInfo();
            if (userinfo != null) {
                // User type "1" uses the personal name; any other type uses the corporate name.
                name = userinfo.getUsertype().equals("1") ? userinfo.getName() : userinfo.getCorpname();
                idcard = userinfo.getCardno();
                // Name and card number must be non-empty and the number must pass isIdCard,
                // otherwise status 4004 is sent.
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idcard) || !StringUtils.isIdCard(idcard)) {
                    callbackResult("4004", "账号异常，姓名或身份证为空", callbackContext);
                } else {
                    requestAuthUrl(name, idcard, new ResultCallback<String>() {
                        @Override
                        public void onFailure(int errCode, String msg) {
                            // Codes 4001 and 4002 come from requestAuthUrl's own checks and pass
                            // through; any other failure, including the -1 for an empty response,
                            // is reported as 4003.
                            if (errCode == 4001 || errCode == 4002) {
                                callbackResult("" + errCode, msg, callbackContext);
                            } else {
                                callbackResult("4003", "电子合约签订请求失败", callbackContext);
                            }
                        }

                        @Override
                        public void onSuccess(String bean) {
                            startAliFace(JSONObject.parseObject(bean), callbackContext);
                        }
                    });
                }
            } else {
                callbackResult("3000", "需先用户登录", callbackContext);
            }
            // Returns true as soon as the action is recognised; the outcome arrives later through
            // the callback.
            return true;
        } else {
            return false;
        }
    }

    private void startAliFace(JSONObject object, CallbackContext callbackContext) {
        Activity activity = cordova.getActivity();
        ServiceFactory.build().startService(activity, object, result -> handleFaceResult(callbackContext, result));
    }

    private void requestAuthUrl(String name, String idcard, final ResultCallback<String> callBack) {
        // Sends name and idcard as parameters; the reply must carry result "true" and a msg
        // containing the success word before certifyId and data are repackaged as certifyId and
        // url.
        ApiConfig.newPostRequest("https://gateway.example/service/interfaces/getAlipayUrl.do").addParam("name", name).addParam("idcard", idcard).post(new ResultCallback<String>() {
            @Override
            public void onFailure(int errCode, String message) {
                callBack.onFailure(errCode, message);
            }

            @Override
            public void onSuccess(String response) {
                if (StringUtils.isEmpty(response)) {
                    callBack.onFailure(-1, "请求失败");
                } else {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        String result = jsonObject.getString("result");
                        String msg = jsonObject.getString("msg");
                        if (result.equals("true") && msg.contains("成功")) {
                            JSONObject object = new JSONObject();
                            object.put("certifyId", jsonObject.getString("certifyId"));
                            object.put("url", jsonObject.getString("data"));
                            callBack.onSuccess(object.toString());
                        } else {
                            // If the result or msg field is missing, the equals or contains call
                            // throws and the catch reports 4002 instead of reaching this branch.
                            callBack.onFailure(4001, "authUrl、certifyId为空");
                        }
                    } catch (Exception e) {
                        callBack.onFailure(4002, "接口调起异常信息");
                    }
                }
            }
        });
    }

    private void callbackResult(String resultStatus, String msg, CallbackContext callbackContext) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("resultStatus", resultStatus);
            object.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(object);
    }

    private void handleFaceResult(CallbackContext callbackContext, Map callbackBackParams) {
        // The SDK's resultStatus passes through for the four known values, e.g. "6001" is sent
        // back as 6001 with the cancel message; any other value yields an empty status and an
        // empty msg.
        String resultStatus = (String) callbackBackParams.get("resultStatus");
        String msg = "";
        final String rCode;
        switch (resultStatus) {
            case "9000":
                rCode = resultStatus;
                msg = "扫脸验证成功";
                break;
            case "6001":
                rCode = resultStatus;
                msg = "用户取消，主动退出";
                break;
            case "4000":
                rCode = resultStatus;
                msg = "系统异常";
                break;
            case "6002":
                rCode = resultStatus;
                msg = "网络异常";
                break;
            default:
                rCode = "";
        }
        callbackResult(rCode, msg, callbackContext);
    }


}
