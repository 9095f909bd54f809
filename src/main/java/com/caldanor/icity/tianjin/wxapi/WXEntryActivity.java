/*
 * Receives callbacks from the WeChat Open SDK, turns them into broadcasts, then closes itself.
 * onCreate builds the IWXAPI and hands it the launching intent. onNewIntent and onActivityResult
 * feed later intents through the same object, which calls back onReq or onResp on this activity.
 * onResp reports mini-program results by a system-wide broadcast and login results by a local one.
 */
package com.caldanor.icity.tianjin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import android.support.v4.content.LocalBroadcastManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate, which Android runs before onNewIntent or onActivityResult, so those
     * handlers use it without a null check.
     */
    public IWXAPI wxApi;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        wxApi.handleIntent(data, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Mini-program results go out through sendBroadcast, so any receiver registered for this
        // action gets extMsg under "params".
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp)baseResp;
            String extraData =launchMiniProgramResp.extMsg;
            Intent broadcast=new Intent();
            broadcast.setAction("cn.calsalin.nfctools.wxmini");
            broadcast.putExtra("params", extraData);
            sendBroadcast(broadcast);
        }else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            // Login results are sent only through LocalBroadcastManager, so a receiver must
            // register there for "wechat_login" to get them.
            Intent intent = new Intent("wechat_login");
            // On success the extra holds the auth code from SendAuth.Resp. Cancel and denial get
            // fixed words, and any other error code gets an empty string, so receivers tell the
            // four outcomes apart by value.
            if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
                intent.putExtra("WXLaunchLogin",((SendAuth.Resp)baseResp).code);
            }else if(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                // 用户取消
                intent.putExtra("WXLaunchLogin","cancel");
            }else if(baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED){
                // 用户拒绝授权
                intent.putExtra("WXLaunchLogin","denied");
            }else {
                intent.putExtra("WXLaunchLogin", "");
            }
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
        // Reached for every response type, including ones neither branch handles, so the activity
        // never stays open after a response.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
}
