/*
 * Turns the raw reply of a face-certification request into a simpler outcome and hands it to
 * callBack. A usable reply is forwarded as a new JSON string holding certifyId and url, and
 * anything else is forwarded as a failure with code -1. callBack must be assigned before the
 * request completes, because every path here calls it.
 */
package com.eldero.android.product.tianjin.login.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.http.callback.ResultCallback;
import app.util.StringUtils;

public class FaceCertifyCallback extends ResultCallback<String> {

    public ResultCallback callBack;

    public TJLoginPresenter presenter;

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isEmpty(response)) {
            callBack.onFailure(-1, "请求失败");
        } else {
            try {
                JSONObject resultObj = JSON.parseObject(response);
                String result = resultObj.getString("result");
                String msg = resultObj.getString("msg");
                // Success needs result to be exactly "true" and msg to contain the success word.
                // If either key is missing, the null string throws here and the catch reports a
                // scan failure.
                if(result.equals("true") && msg.contains("成功")){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("certifyId",resultObj.getString("certifyId"));
                    // The server's data field is renamed to url for the receiver. Only these two
                    // keys are forwarded, and the rest of the reply is dropped.
                    jsonObject.put("url",resultObj.getString("data"));
                    callBack.onSuccess(jsonObject.toString());
                }else{
                    callBack.onFailure(-1, "扫脸失败");
                }
            } catch (Exception e) {
                callBack.onFailure(-1, "扫脸失败");
            }
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        callBack.onFailure(errCode, errMsg);
    }
}
