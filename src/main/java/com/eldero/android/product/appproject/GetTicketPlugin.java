/*
 * Cordova plugin that answers the "getUserTicket" action with a ticket JSON fetched from a ticket
 * service for the logged-in user. execute stores the callback and calls checkLoginAndGetTicket.
 * That method either requests the ticket at once when stored user info exists, or opens the login
 * screen with request code 3344, after which onActivityResult resumes the request. Every outcome,
 * including network failure and unparsable bodies, is delivered through success(), with failures
 * carrying the object from createErrorResult, so the JavaScript side must inspect the "result"
 * field rather than rely on an error callback.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.HashUtil;
import com.eldero.android.complat.utils.SpCache;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.TimeUtil;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserManager;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTicketPlugin extends CordovaPlugin {

    /**
     * Callback of the latest getUserTicket call, kept so onActivityResult can answer it after the
     * login screen returns; a newer call replaces it.
     */
    private CallbackContext callbackContext;

    /**
     * 创建失败结果
     */
    private JSONObject createErrorResult() {
        // Builds the failure payload with result false, a fixed message and an empty ticket; a new
        // object is made on each call, so no caller sees another's changes.
        JSONObject obj = new JSONObject();
        try {
            obj.put("result", false);
            obj.put("msg", "失败");
            obj.put("ticket", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 获取ticket
     */
    private void requestTicket(final CallbackContext callbackContext) {
        // The account, userType and the user id inside the sign all come from this one logged-in
        // user record.
        UserInfoBean model = new UserManager().getLoginUser();

        String times = TimeUtil.millisToString(System.currentTimeMillis());
        // The sign digests user id, app mark and the same timestamp string sent as "times", so
        // both must come from this one times value for the server to recompute it.
        String sign = HashUtil.digest(model.getUserid() + "YOUR_APP_MARK" + times);
        HttpClient.request("https://ticket.example/interfaces/getNewUserTikect.do")
                .addParam("appmark", "YOUR_APP_MARK")
                .addParam("account", model.getLoginid())
                .addParam("userType", model.getUsertype())
                .addParam("times", times)
                .addParam("sign", sign)
                .execute(new HttpCallback<String>() {
                    @Override public void onFail(int code, String msg) {
                        // Network failure is reported through success with the error payload, not
                        // through callbackContext.error.
                        callbackContext.success(createErrorResult());
                    }

                    @Override
                    public void onSuccess(String result) {
                        if(StringUtil.isEmpty(result)){
                            callbackContext.success(createErrorResult());
                            return;
                        }

                        try {
                            // A body that parses as a JSON object is passed to JavaScript
                            // unchanged, whatever fields the server put in it.
                            JSONObject obj = new JSONObject(result);
                            callbackContext.success(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callbackContext.success(createErrorResult());
                        }
                    }
                });
    }


    /**
     * 检查登录并且获取票据
     */
    public void checkLoginAndGetTicket(final CallbackContext callbackContext) {
        // Login state is judged only by whether the cached "userinfo" string in the "user_info"
        // preferences is non-empty.
        String userInfo = SpCache.getSp("user_info").getString("userinfo", "");
        if (userInfo == null || "".equals(userInfo)) {
            Intent intent = new Intent(cordova.getActivity(), TjLoginActivity.class);
            // No callback is sent on this path; the answer comes later from onActivityResult,
            // which uses the stored callback field.
            cordova.startActivityForResult(this, intent, 3344);
        } else {
            requestTicket(callbackContext);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("getUserTicket".equals(action)) {
            checkLoginAndGetTicket(callbackContext);
            // The field is only read after the login screen finishes, which happens after execute
            // has returned and this assignment has run.
            this.callbackContext = callbackContext;
            return true;
        }
        // Returning false for any other action lets Cordova report it as an invalid action.
        return false;
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every return from the 3344 login screen is answered here.
        if (requestCode == 3344) {
            // User info is read again here because checkLoginAndGetTicket found it empty before
            // starting the login screen.
            String userInfo = SpCache.getSp("user_info").getString("userinfo", "");
            // A non-OK result, or RESULT_OK with still-empty user info, counts as a cancelled login
            // and is sent as a plain string.
            if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(userInfo)) {
                callbackContext.success("用户取消登录");
            } else {
                requestTicket(callbackContext);
            }
        }
    }
}
