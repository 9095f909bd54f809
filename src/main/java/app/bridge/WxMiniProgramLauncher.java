/*
 * Opens a WeChat mini program from an Activity through the WeChat Open SDK; the event callbacks
 * have empty bodies.
 */
package app.bridge;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * description:跳转微信小程序
 */
public class WxMiniProgramLauncher implements IWXAPIEventHandler {

    public Activity activity;

    public WxMiniProgramLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * 启动小程序
     * @param sendString 在跳转小程序时携带的数据
     * @param path 小程序页面路径
     * @param typeStr 跳转小程序类型
     * @param appId 微信开放平台appId
     * @param weChatId 微信小程序原始ID（公众号ID）
     */
    public void launchMiniProgram(String sendString , String path, String typeStr, String appId, String weChatId){
        IWXAPI api = WXAPIFactory.createWXAPI(activity,appId );
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = weChatId;
        // The data becomes the query after a '?', e.g. path pages/index with sendString a=1 gives
        // pages/index?a=1; a null sendString gives the text null.
        req.path = path + "?" +sendString;
        // typeStr must be a decimal integer string, otherwise NumberFormatException is thrown
        // before any request is sent.
        req.miniprogramType = Integer.valueOf(typeStr);
        api.sendReq(req);
    }
}
