/*
 * Starts face verification for the Weex page. onSweepFace checks the name and ID card number, then
 * requestAliUrl encrypts both with a public key and posts them. A valid reply is reduced to a
 * {certifyId, url} JSON string, which is parsed again, tagged with bizCode "FACE_SDK" and passed
 * to handleIntent. Request failures show a toast and go to onSweepFaceError. onActivityResult
 * reports a biometric result for request code 6.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.product.utils.SecretKeyUtils;
import com.eldero.android.weexlib.certify.SweepFaceModule;

import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.PostRequest;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * 扫脸认证模块
 */
public class TjSweepFace extends SweepFaceModule {
    @Override
    public void onSweepFace(String name, String identityCard) {

        // Empty inputs, or an ID that fails StringUtils.isIdCard, are rejected before any network
        // call.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(identityCard) || !StringUtils.isIdCard(identityCard)) {
            onSweepFaceError("账号异常，姓名或身份证为空");
            return;
        }
        requestAliUrl(name, identityCard, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response is the {certifyId, url} string built in requestAliUrl, so parsing
                // it here adds bizCode next to those two fields.
                JSONObject resData = JSON.parseObject(response);
                if (resData != null) {
                    resData.put("bizCode", "FACE_SDK");
                }
                handleIntent(resData);
            }
            @Override
            public void onFailure(int errCode, String errMsg) {
                ToastUtils.show("errCode:" + errCode + ",errMsg:" + errMsg);
                onSweepFaceError(errMsg);
            }
        });
    }

    @Override
    public void onBiometrics() {

    }

    private void handleIntent(JSONObject data) {
        Activity activity = (Activity) mWXSDKInstance.getContext();
    }

    private void requestAliUrl(String name, String identityCard, final ResultCallback<String> callback) {
        // Both values are replaced by their encrypted form, so only ciphertext is added to the
        // request.
        name = SecretKeyUtils.encryptByPublicKey(name);
        identityCard = SecretKeyUtils.encryptByPublicKey(identityCard);

        PostRequest request = ApiConfig.newPostRequest("https://service.example/interfaces/getNewAlipayUrl.do");
        request.addParam("name", name);
        request.addParam("idcard", identityCard);
        request.post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // An empty body is treated as a failure with code -1.
                if (StringUtils.isEmpty(str)) {
                    callback.onFailure(-1, "请求失败");
                } else {
                    try {
                        JSONObject jsonObject = JSON.parseObject(str);
                        String result = jsonObject.getString("result");
                        String msg = jsonObject.getString("msg");
                        // Success needs result "true" and a msg containing the success text. A
                        // reply without either field throws here, and the catch below turns that
                        // into a failure.
                        if (result.equals("true") && msg.contains("成功")) {
                            JSONObject jsonObj = new JSONObject();
                            // The reply's "data" field is passed on under the key "url".
                            jsonObj.put("certifyId", jsonObject.getString("certifyId"));
                            jsonObj.put("url", jsonObject.getString("data"));
                            callback.onSuccess(jsonObj.toString());
                        }else {
                            callback.onFailure(-1, "扫脸失败");
                        }
                    } catch (Exception e) {
                        // Any parse error or missing field ends in the same failure with code -1.
                        callback.onFailure(-1, "扫脸失败");
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Transport failures are passed through with their original code and message.
                callback.onFailure(errCode, errMsg);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 with RESULT_OK triggers the biometric result; all other results go
        // only to the superclass.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            onBiometricsResult();
        }
    }
}
