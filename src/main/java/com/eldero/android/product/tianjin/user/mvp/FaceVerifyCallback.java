/*
 * Turns the raw reply of a face-verification request into either a compact JSON string or a
 * failure, and forwards it to the callback stored in callBack. Success requires result "true" and
 * a msg containing 成功; every other reply, including empty or unparsable text, reaches
 * callBack.onFailure with code -1.
 */
package com.eldero.android.product.tianjin.user.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.http.callback.ResultCallback;
import app.util.StringUtils;

public class FaceVerifyCallback extends ResultCallback<String> {

    /**
     * Target of every outcome; it must be assigned before a response arrives, because each path
     * calls it without a null check.
     */
    public ResultCallback<String> callBack;
    public TJMinePresenter presenter;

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
                JSONObject jsonObject = JSON.parseObject(res);
                String result = jsonObject.getString("result");
                String msg = jsonObject.getString("msg");
                // A missing "result" or "msg" key makes a call here throw, and the catch below
                // turns that into a failure.
                if(result.equals("true") && msg.contains("成功")){
                    JSONObject object = new JSONObject();
                    object.put("certifyId", jsonObject.getString("certifyId"));
                    object.put("url", jsonObject.getString("data"));
                    // For example {"result":"true","msg":"操作成功","certifyId":"c1","data":"u"} is
                    // passed on as {"certifyId":"c1","url":"u"}.
                    callBack.onSuccess(object.toString());
                }else {
                    callBack.onFailure(-1, "扫脸失败");
                }
            }catch (Exception e){
                callBack.onFailure(-1, "扫脸失败");
            }
        }
    }

}
