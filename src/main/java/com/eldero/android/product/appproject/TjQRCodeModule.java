/*
 * Handles scan results for the QR code module. A web URL opens NewWebviewCountActivity, a
 * "researchPlatform" login code starts an authorisation check and then TjQRLoginActivity, and any
 * other text goes to the JavaScript callback. When no callback was supplied, the scanned text is
 * instead opened as a Weex bundle in WXPageActivity. requsetQRAuth compares the account the helper
 * returns with the one in the code, so a login code is acted on only for that same account.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.utils.ResultUtil;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.jssdklib.qrcode.QRCodeModule;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.QrAuthHelper;
import com.eldero.android.product.tianjin.login.activity.TjQRLoginActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class TjQRCodeModule extends QRCodeModule {

    /**
     * 请求二维码授权
     */
    private void requsetQRAuth(String loginName, String codeCreateDate) {
        // QrAuthHelper answers through AuthCallback; on failure, only a non-empty message is shown
        // as a toast.
        QrAuthHelper.requestAuth((Activity) mWXSDKInstance.getContext(), new QrAuthHelper.AuthCallback() {
            @Override
            public void onFailure(String msg) {
                if (!StringUtil.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onSuccess(String logname, String phoneUserId) {
                // The account from the QR code must equal the authorised one; otherwise the user
                // is asked to switch accounts and nothing opens.
                if (loginName.equals(logname)) {
                    Activity activity = (Activity) mWXSDKInstance.getContext();
                    Intent intent = new Intent(activity, TjQRLoginActivity.class);
                    intent.putExtra("codeCreateDate", codeCreateDate);
                    intent.putExtra("pcUserId", logname);
                    intent.putExtra("phoneUserId", phoneUserId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent);
                } else {
                    ToastUtil.show("登录账号有误，请切换账号");
                }
            }
        });
    }

    @Override
    protected void onActivityRes(JSCallback jsCallback, int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored with no callback.
        if (resultCode == Activity.RESULT_OK) {
            // A null SCAN_RESULT is treated as a cancelled scan.
            String result = data.getStringExtra("SCAN_RESULT");
            if (result == null) {
                ToastUtil.show("已取消");
                return;
            }
            if (jsCallback != null) {
                if (result.startsWith("http://") || result.startsWith("https://")) {

                    // URL results open the web view without invoking the callback.
                    NewWebviewCountActivity.start((Activity) mWXSDKInstance.getContext(), result, "", "", "");

                } else if (result.contains("researchPlatform")) {
                    //扫码登录二维码
                    String qrStr = result.replace("$", ",");
                    // After "$" becomes ",", a login code must split into exactly four parts, with
                    // parts 2 and 3 being the account and creation time; for example,
                    // "x$researchPlatform$user$t" gives user and t, while other lengths are
                    // dropped silently.
                    String[] split = qrStr.split(",");
                    if (split.length == 4) {
                        String logname = split[2];
                        String codeCreateDate = split[3];
                        requsetQRAuth(logname, codeCreateDate);
                    }
                } else {
                    jsCallback.invoke(ResultUtil.success(result, "扫描成功！"));
                }
            } else {
                JSONObject obj = new JSONObject();
                try {
                    Activity activity = (Activity) mWXSDKInstance.getContext();
                    // The scanned text goes into a {"WeexBundle": ...} JSON string, which becomes
                    // the intent's data URI for WXPageActivity.
                    obj.put("WeexBundle", Uri.parse(result).toString());

                    Intent intent = new Intent(activity, WXPageActivity.class);
                    intent.setData(Uri.parse(obj.toString()));

                    activity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
