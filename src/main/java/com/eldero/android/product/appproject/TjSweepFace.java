/*
 * Runs a face-verification flow for a name and ID number: it checks the input, asks a backend for
 * a certify ID and URL, starts the Alipay verification service with them, and reports the outcome
 * through the inherited result callbacks. onSweepFace drives the flow. requestAliUrl turns the
 * HTTP reply into a JSON string holding certifyId and url, and onSuccess parses that string and
 * hands it to handleIntent. The status callback in handleIntent ends the flow. Separately,
 * onActivityResult reports biometrics completion when request code 6 returns OK.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.jssdklib.certify.SweepFaceModule;

public class TjSweepFace extends SweepFaceModule {
    @Override
    protected void onBiometrics() {

    }

    @Override
    protected void onSweepFace(String name, String idNum) {
        // An empty name, an empty ID, or an ID that fails the format check ends the flow at once,
        // with no request sent.
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(idNum) || !StringUtil.isIdCard(idNum)) {
            onSweepFaceResultFailed("账号异常，姓名或身份证为空");
        } else {
            requestAliUrl(name, idNum, new HttpCallback<String>() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    // Request failures show a toast with the code and message before the failure
                    // is reported.
                    ToastUtil.showMessage("errCode:" + errCode + ",errMsg:" + errMsg);
                    onSweepFaceResultFailed(errMsg);
                }

                @Override
                public void onSuccess(String result) {
                    // The string parsed here was built in requestAliUrl, so it holds only
                    // certifyId and url.
                    JSONObject resultJSON = JSONObject.parseObject(result);
                    handleIntent(resultJSON);
                }
            });
        }
    }

    private void requestAliUrl(String name, String idNum, HttpCallback<String> callback) {
        HttpClient.request("https://service.example/interfaces/getAlipayUrl.do")
                .addParam("name", name)
                .addParam("idcard", idNum)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // An empty body counts as a failure with code -1.
                        if (StringUtil.isEmpty(result)) {
                            callback.onFail(-1, "请求失败");
                            return;
                        }
                        try {
                            JSONObject json = JSONObject.parseObject(result);
                            String data = json.getString("result");
                            String msg = json.getString("msg");
                            // Success needs result to be exactly "true" and msg to contain the
                            // success text. If result or msg is missing, the call throws, and the
                            // catch below reports it as a failure.
                            if (data.equals("true") && msg.contains("成功")) {
                                JSONObject resultJSON = new JSONObject();
                                resultJSON.put("certifyId", json.getString("certifyId"));
                                // The backend's data field is passed on under the key url.
                                resultJSON.put("url", json.getString("data"));
                                callback.onSuccess(resultJSON.toString());
                            } else {
                                callback.onFail(-1, "扫脸失败");
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, "扫脸失败");
                        }
                    }
                });
    }

    // Starts the Alipay face verification and maps its result status to a message
    private void handleIntent(JSONObject data) {
        // The instance context is cast to Activity, so any other context type throws here.
        ServiceFactory.build().startService((Activity) mWXSDKInstance.getContext(), data, params -> {
            String code = params.get("resultStatus");
            String resultMsg;
            switch (code) {
                case "9000":
                    // Only status 9000 reports success, using the certifyId from the callback
                    // params. Every other status falls through to the failure call with a mapped
                    // message, and unknown statuses get the generic one.
                    onSweepFaceResult(params.get("certifyId"));
                    return;
                case "6001":
                    resultMsg = "您已取消扫脸";
                    break;
                case "6002":
                    resultMsg = "网络异常";
                    break;
                case "4000":
                    resultMsg = "系统异常";
                    break;
                default:
                    resultMsg = "扫脸异常";
                    break;
            }
            onSweepFaceResultFailed(resultMsg);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so the base module still handles its own results.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            onBiometricsResult();
        }
    }
}
