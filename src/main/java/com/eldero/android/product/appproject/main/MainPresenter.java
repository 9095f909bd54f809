/*
 * Loads the startup notice settings from the gateway and tells the view what comes next: show the
 * notice or go straight to the phone-state permission check. Each outcome ends in exactly one of
 * those two view calls, which is skipped only when no view is attached.
 */
package com.eldero.android.product.appproject.main;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import com.eldero.android.complat.base.BasePresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainContract.View,ActivityEvent>
    implements MainContract.Presenter {

    public void loadNotice() {
        HashMap<String, String> params = new HashMap<String, String>();

        // Called with an empty parameter map. When the call itself fails there is no notice, only
        // the permission check.
        GatewayClient.invokeGateway("jmportalnzjk", "noticeParameter", params,
            new ResultCallback<String>() {
                @Override
                public void onFailure(int errorid, String errormsg) {
                    if (getView() != null) {
                        // 请求失败时直接弹框获取授权
                        getView().checkPhoneStatePermission();
                    }
                }

                @Override
                public void onSuccess(String response) {
                    // data stays null and show stays false unless the response parses, "success"
                    // is true and "data" is an object. A parse error therefore falls through to
                    // the permission check.
                    JSONObject data = null;
                    boolean show = false;
                    try {
                        JSONObject json = new JSONObject(response);
                        boolean success = json.optBoolean("success", false);
                        if (success) {
                            data = json.optJSONObject("data");
                            if (data != null) {
                                // 1表示开启弹窗提示
                                String openFlag = data.optString("isopenqtx");
                                // Example:
                                // {"success":true,"data":{"isopenqtx":"1","txtitle":"T","txcontent":"C","txtype":"1"}}
                                // sets show to true and calls showNotice("T","C","1"). An
                                // "isopenqtx" of "0", or none at all, leads to the permission
                                // check.
                                show = "1".equals(openFlag);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (show) {
                        // 打开了公告开关，那么只有用户同意后在点击的回调中弹框获取授权
                        if (getView() != null) {
                            // data is non-null here because show becomes true only inside the data
                            // != null branch. A missing text field comes through as an empty
                            // string from optString.
                            getView().showNotice(data.optString("txtitle"),
                                data.optString("txcontent"), data.optString("txtype"));
                        }
                    } else {
                        // 公告开关为关闭状态，直接弹框获取授权
                        if (getView() != null) {
                            getView().checkPhoneStatePermission();
                        }
                    }
                }
            });
    }
}
