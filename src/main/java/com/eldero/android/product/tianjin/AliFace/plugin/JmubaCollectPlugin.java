/*
 * Forwards a tracking point from the page to a gateway service for the "customerPoint" action and
 * answers with the plain string "success" or "fail". execute keeps the callback in a field, and
 * uploadPointData copies it into a local before the asynchronous call, so the reply goes to the
 * call that started it.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.util.Log;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JmubaCollectPlugin extends CordovaPlugin {

    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("customerPoint".equals(action)) {
            this.callbackContext = callbackContext;
            // With no argument the action still returns true, but no upload happens and the
            // callback is not answered.
            if (null != args && args.length() >= 1) {
                uploadPointData(args.optJSONObject(0));

            }
            return true;
        }
        return false;
    }

    public final void uploadPointData(JSONObject pointData){
        final CallbackContext callbackContext = this.callbackContext;
        Map<String, String> params = new HashMap<>();
        // The whole point object is serialized into a single "str" parameter.
        params.put("str", pointData.toString());
        GatewayClient.invokeGateway("jmopennzjk", AppConfig.collectPageName, params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("CollectPlugin",result);
                if(!StringUtils.isEmpty(result)){
                    try{
                        JSONObject response = new JSONObject(result);
                        String code = response.optString("code","");
                        String success = response.optString("success","");
                        // Success needs code "200" and success "true", both compared as strings;
                        // an empty body, a parse error, other values or a transport failure all
                        // give "fail".
                        if(code.equals("200") && success.equals("true")){//成功
                            callbackContext.success("success");
                        }else{
                            callbackContext.success("fail");
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        callbackContext.success("fail");
                    }
                }else{
                    callbackContext.success("fail");
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.i("CollectPlugin",message);
                callbackContext.success("fail");
            }
        });
    }
}
