/*
 * Opens a WeChat mini program for the web page through the WeChat OpenSDK. execute stores the
 * callback and passes the arguments to launchMiniProgram, which checks them, builds a
 * WXLaunchMiniProgram request and replies once through sendCodeMessage with a code and a message.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.StringUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class openMinProgramPlugin extends CordovaPlugin {


    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("openWeChatLaunchingMiniProgram".equals(action)) {
            this.callbackContext = callbackContext;
            launchMiniProgram(args);
            return true;
        }
        return false;
    }

    /**
     * Codes in use: "1" when opened, "0" for an empty id or a rejected request, and "300" for bad
     * arguments.
     */
    public final void sendCodeMessage(String code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackContext.success(result);
    }

    public final void launchMiniProgram(JSONArray args) {
        // Arguments are [original id, type, optional path]; fewer than two are answered with code
        // "300".
        if (args != null && args.length() >= 2) {
            String userName = args.optString(0, "");
            int state = args.optInt(1, 0);//0：正式，1：测试，2：体验
            String path = "";
            // The path is read only when exactly three arguments are given; with four or more it
            // stays empty.
            if (args.length() == 3){
                path = args.optString(2, "");
            }
            if (StringUtils.isEmpty(userName)){
                sendCodeMessage("0", "小程序原始id不能为空");
            }else {
                IWXAPI api = WXAPIFactory.createWXAPI(cordova.getActivity(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 小程序原始id
                req.path = path;
                // Type 1 selects test and 2 selects preview; 0 and every other value select
                // release, so an argument of 5 opens the release version.
                if (state == 0) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                } else if (state == 1) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                } else if (state == 2) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                } else {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                }
                // Success is reported only when sendReq accepts the request; otherwise code "0"
                // is returned.
                if (api.sendReq(req)) {
                    sendCodeMessage("1", "小程序打开成功");
                } else {
                    sendCodeMessage("0", "小程序打开失败");
                }
            }
        } else {
            sendCodeMessage("300", "参数格式错误");
        }
    }
}
