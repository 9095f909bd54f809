/*
 * Opens a Weex page for the "openWeexVc" action from a title and bundle URL given as the first two
 * arguments. Fewer arguments or an empty URL are answered with a failure string; otherwise the
 * page is started and success is sent without waiting for it.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.content.Intent;
import android.net.Uri;

import com.eldero.android.weexlib.intent.WXPageActivity;

import app.util.StringUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenWeexPagePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if("openWeexVc".equals(action)){
            if(args.length()>=2){
                String title = args.optString(0);
                String bundleUrl = args.optString(1);

                if(!StringUtils.isEmpty(bundleUrl)){
                    Uri uri = Uri.parse(bundleUrl);
                    JSONObject jsonData = new JSONObject();
                    jsonData.put("WeexBundle",uri.toString());
                    jsonData.put("WexTitle",title);
                    Intent intent = new Intent(cordova.getActivity(), WXPageActivity.class);
                    // The title and bundle URL are packed into JSON text that is parsed as the
                    // intent's data Uri, so the receiving activity gets both values through the
                    // data string rather than through extras.
                    intent.setData(Uri.parse(jsonData.toString()));
                    cordova.getActivity().startActivity(intent);

                    callbackContext.success("打开成功");
                }else{
                    callbackContext.success("打开失败");
                }
            }else{
                callbackContext.success("打开失败");
            }


            return true;
        }
        return false;
    }
}
