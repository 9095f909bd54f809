/*
 * Launches a WeChat mini program for the Weex page. It reads the id, path and version type from a
 * JSON string and builds a WXLaunchMiniProgram request through the WeChat Open SDK. It then
 * answers JS with status "1" when the request was sent or "0" when the id is empty.
 */
package com.eldero.android.product.appproject.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.StringUtils;
import app.ui.ResultMaps;

import org.json.JSONException;
import org.json.JSONObject;

public class TjOpenWechatProModule extends WXModule {

    /**
     * Used for both outcomes, with the status string telling them apart; does nothing when JS
     * passed no callback.
     */
    private void success(String status, String msg,JSCallback jsCallback) {
        if (jsCallback != null) {
            jsCallback.invoke(ResultMaps.makeResult(status,msg));
        }
    }

    @JSMethod
    public void elderoOpenWeChatMiniProgram(String data,JSCallback jsCallback){
        try {
            JSONObject jsonObject = new JSONObject(data);
            String miniProgramId = jsonObject.optString("miniProgramId", "");
            String path = jsonObject.optString("path", "");
            // Any value other than 1 or 2 falls through to the release type below; e.g. type 5
            // opens the release version, as does a missing type.
            int type = jsonObject.optInt("type", 0);//0 正式版；1 测试版；2 预览版，默认为0
            if (!StringUtils.isEmpty(miniProgramId)) {
                // A new API object is created on each call from the Weex instance's context.
                IWXAPI api = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = miniProgramId; // 填小程序原始id
                req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                if (type == 0) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                } else if (type == 1) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                } else if (type == 2) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                }else{
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                }
                // The return value of sendReq is not checked, so status "1" means the request was
                // handed to WeChat, not that the program actually opened.
                api.sendReq(req);
                success("1","小程序打开成功",jsCallback);
            }else{
                success("0","小程序原始id不能为空",jsCallback);
            }
        } catch (JSONException e) {
            // Malformed input JSON ends here, with no callback to JS.
            e.printStackTrace();
        }
    }
}
