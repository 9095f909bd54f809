/*
 * Routes a decoded QR scan that returns to the Weex QR module. When a JS callback is present,
 * http(s) links whose path ends in ".js" open as a Weex bundle page, and other http(s) links open
 * in a web page activity, except one fixed host prefix that goes to PHSDKActivity. Text containing
 * "researchPlatform" starts a QR login check, and anything else is returned to JS. Without a
 * callback, the raw text is opened as a Weex bundle. openHWQRPage starts the scanner whose result
 * arrives in onActivityRes.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.huaweiqrcode.activity.HWQRActivity;
import com.eldero.android.product.tianjin.login.activity.TjQRLoginActivity;
import com.eldero.android.product.tianjin.news.ScanWxPageActivity;
import com.eldero.android.product.tianjin.phsdk.PHSDKActivity;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.qrcode.QRCodeModule;
import com.huawei.hms.ml.scan.HmsScan;
import com.taobao.weex.bridge.JSCallback;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.ResultMaps;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码扫描结果处理
 */
public class TjQRCodeModule extends QRCodeModule {

    /**
     * Asks LoginUtils for the current login. The confirmation screen opens only when the returned
     * PC user id equals the id embedded in the code; otherwise a toast asks the user to switch
     * account. The instance context must be an Activity for the casts to hold.
     */
    private void requsetQRAuth(final String qr_userid, final String codeCreateDate) {
        LoginUtils.requestQrLogin((Activity) mWXSDKInstance.getContext(), new LoginUtils.QrLoginCallBack() {

            @Override
            public void onLoginSuccess(String pcUserId, String phoneUserId, String socialCreditCode) {
                if(qr_userid.equals(pcUserId)){
                    Activity activity = (Activity) mWXSDKInstance.getContext();
                    Intent intent = new Intent(activity, TjQRLoginActivity.class);
                    intent.putExtra("codeCreateDate",codeCreateDate);
                    intent.putExtra("pcUserId", pcUserId);
                    intent.putExtra("phoneUserId", phoneUserId);
                    intent.putExtra("socialCreditCode", socialCreditCode);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent);
                } else {
                    ToastUtils.show("登录账号有误，请切换账号");
                }
            }

            @Override
            public void onFail(String msg) {
                // An empty failure message shows no toast at all.
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }

            }
        });
    }

    @Override
    public void onActivityRes(JSCallback jsCallback, int requestCode, int resultCode, Intent data) {

        // Cancelled or failed scans return silently, with no toast and no callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data != null) {

            // The scanner activity puts its HmsScan under the "scanResult" extra.
            HmsScan scan = data.getParcelableExtra("scanResult");
			if (scan == null) {
				ToastUtils.show("未识别到有效二维码");
                return;
            }
            String result = scan.getOriginalValue();

            if (result == null) {
                ToastUtils.show("未识别到有效二维码");
                return;
            }

            if (jsCallback != null) {
                if ((result.startsWith("http://") || result.startsWith("https://"))
					 && Uri.parse(result).getPath() != null && Uri.parse(result).getPath().endsWith(".js")) {

                    JSONObject intentParams = new JSONObject();
                    try {
                        Activity activity = (Activity) mWXSDKInstance.getContext();
                        // The bundle URL is wrapped as {"WeexBundle": url}, and that JSON text is
                        // set as the intent's data Uri, so the receiving activity must read the
                        // data as JSON rather than as a plain URL.
                        intentParams.put("WeexBundle", Uri.parse(result).toString());
                        Intent intent = new Intent(activity, ScanWxPageActivity.class);
                        intent.setData(Uri.parse(intentParams.toString()));
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (result.startsWith("http://") || result.startsWith("https://")) {
					    // This host check comes before the generic web view branch, so matching
					    // links never reach NewWebviewCountActivity.
					    if(result.startsWith("https://zzapp.gsxt.gov.cn")) {
							Intent intent = new Intent(mWXSDKInstance.getContext(), PHSDKActivity.class);
							intent.putExtra("result",result);
							mWXSDKInstance.getContext().startActivity(intent);
						}else {
							NewWebviewCountActivity.startSimple((Activity) mWXSDKInstance.getContext(), result, "", "", "");
						}
					}else {
                        if (result.contains("researchPlatform")) {
                            // Replacing '$' with ',' lets either character act as a separator.
                            // Exactly four parts are needed, with part 2 as the user id and part 3
                            // as the creation date. For example, "a$researchPlatform$u1$d1" splits
                            // to [a, researchPlatform, u1, d1] and calls requsetQRAuth("u1","d1");
                            // any other part count is ignored silently.
                            String[] split = result.replace("$", ",").split(",");
                            if (split.length == 4) {
                                requsetQRAuth(split[2], split[3]);
                            }
                        } else {
                            // Only plain text that matched none of the branches above is handed
                            // back to JS.
                            jsCallback.invoke(ResultMaps.successWith(result, "扫描成功！"));
                        }
                    }
                }
            } else {
                // With no callback, any non-null result, even text that is not a URL, is opened as
                // a Weex bundle using the same JSON wrapping.
                try {
                    JSONObject intentParams = new JSONObject();
                    Activity activity = (Activity) mWXSDKInstance.getContext();
                    intentParams.put("WeexBundle", Uri.parse(result).toString());
                    Intent intent = new Intent(activity, WXPageActivity.class);
                    intent.setData(Uri.parse(intentParams.toString()));
                    activity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached when the scanner returned OK but no data intent.
            ToastUtils.show("未识别到有效二维码");
        }

    }

    @Override
    public void openHWQRPage(Activity activity) {
        Intent intent = new Intent(activity, HWQRActivity.class);
        intent.putExtra("ISHAVEPIC",true);
        // Request code 1 with ISHAVEPIC set; the result comes back through onActivityRes.
        activity.startActivityForResult(intent, 1);

    }
}
