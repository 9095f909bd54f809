/*
 * Supplies the web page with a user ticket for the "getUserTicket" action. execute stores the
 * callback in cb, and ensureLogin either opens the login screen (request code 3344) when no stored
 * user info exists, or goes straight to requestTicket. requestTicket signs and posts the current
 * user's encrypted credentials. A good reply with fresh tokens is saved to the local user cache by
 * checkUserInDatabase before success is reported, while state 900 logs the user out and returns to
 * ensureLogin after a dialog. Every outcome is delivered through callback success, and a result
 * flag inside the JSON tells success from failure.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.SecretKeyUtils;

import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.PostRequest;
import app.http.client.RxSchedulers;
import app.util.CipherUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.ui.dialog.MessageDialog;

import io.reactivex.Observable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTicketPlugin extends CordovaPlugin {

    /**
     * Callback of the latest getUserTicket call. onActivityResult and checkUserInDatabase report
     * through it, so a newer call changes where a still pending result is sent.
     */
    private CallbackContext cb;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if("getUserTicket".equals(action)){
            // cb is assigned only after ensureLogin returns; the paths that read cb (login result,
            // cache save) run later, after an activity result or a network reply.
            ensureLogin(callbackContext);
            this.cb = callbackContext;
            return true;
        }
        return false;
    }

    public void ensureLogin(final CallbackContext callbackContext){
        // An empty "userinfo" preference means nobody is logged in; the login screen's answer then
        // arrives in onActivityResult under request code 3344.
        String userInfo = PreferenceUtils.getInstance("user_info").getString("userinfo", "");
        if(userInfo==null || "".equals(userInfo)){
            Intent intent = new Intent(cordova.getActivity(), TjLoginActivity.class);
            cordova.startActivityForResult(this, intent, 3344);
        }else{
            requestTicket(callbackContext);
        }
    }

    public final void requestTicket(final CallbackContext callbackContext){
        Activity act = cordova.getActivity();
        // The user bean is used below without a null check, so this path expects stored user info
        // to exist, as ensureLogin checks before calling it.
        UserInfoBean userInfo = new UserModel().getCurrentUser();
        String appmark = "YOUR_APP_MARK";
        long times = System.currentTimeMillis();
        // The sign is a digest of userId, appmark and the millisecond timestamp joined as text;
        // the same times value is sent as a parameter, e.g. user "42", mark "M" and time 1000
        // digest the string "42M1000".
        String sign = CipherUtils.digest(userInfo.getUserid() + appmark + times);

        // Access token, refresh token and login id are encrypted with the public key before
        // sending, while userId and userType go as plain text.
        String accessToken = SecretKeyUtils.encryptByPublicKey(userInfo.getAccessToken());
        String refreshToken = SecretKeyUtils.encryptByPublicKey(userInfo.getRefreshToken());
        String loginid = SecretKeyUtils.encryptByPublicKey(userInfo.getLoginid());
        String url = "https://service.example/tjzw/interfaces/idass/getIdassUserTikect.do";

        PostRequest request = ApiConfig.newPostRequest(url);
        request.addParam("appmark",appmark);
        request.addParam("account",loginid);
        request.addParam("userType",userInfo.getUsertype());
        request.addParam("accessToken",accessToken);
        request.addParam("refreshToken",refreshToken);
        request.addParam("userId",userInfo.getUserid());
        request.addParam("times",String.valueOf(times));
        request.addParam("sign",sign);
        request.addParam("type","2");
        request.post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    callbackContext.success(buildFailureJson());
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(result);
                    String res = obj.optString("result","");
                    String state = obj.optString("state","");
                    String msg = obj.optString("msg","");
                    // Only result "true" together with state "200" counts as success; every other
                    // pair except false/900 falls through to the failure JSON.
                    if (res.equals("true") && state.equals("200")){
                        String ticket = obj.optString("ticket","");
                        String accessToken = obj.optString("accessToken","");
                        String refreshToken = obj.optString("refreshToken","");

                        // If the server returns no new token pair, the user's existing tokens are
                        // passed back and nothing is saved. Only when both new tokens are present
                        // are they written into the bean and persisted before the page is
                        // answered.
                        if(StringUtils.isEmpty(accessToken) || StringUtils.isEmpty(refreshToken)){
                            callbackContext.success(buildSuccessJson(ticket, userInfo.getAccessToken(), userInfo.getRefreshToken()));
                        }else{
                            userInfo.setAccessToken(accessToken);
                            userInfo.setRefreshToken(refreshToken);
                            checkUserInDatabase(userInfo, ticket);
                        }
                    }else if (res.equals("false") && state.equals("900")){//退出登录并提示，确认后重新登录
                        new UserModel().logout();
                        MessageDialog.Builder b = new MessageDialog.Builder( act);
                        b.setTitle("温馨提示");
                        b.setMessage(msg);
                        b.setPositiveButton("确定", (which, buttonText, input) -> {
                            ensureLogin(callbackContext);
                        });
                        MessageDialog dialog = b.create(); dialog.setCancelable(false); dialog.show();
                    }else{
                        callbackContext.success(buildFailureJson());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.success(buildFailureJson());
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Transport failures are also reported via success() with the failure JSON, so the
                // page must read the result field rather than expect an error callback.
                callbackContext.success(buildFailureJson());
            }



        });

    }

    /**
     * Saves the updated user to the cache inside an Observable run through the shared scheduler
     * transformer, then answers on cb: a true save result sends the success JSON with the new
     * tokens, and false sends the failure JSON.
     */
    @SuppressLint("CheckResult")
    public final void checkUserInDatabase(UserInfoBean userInfo, String ticket){
        Observable.create(emitter -> {
                emitter.onNext(DbUtils.getInstance().getUserCache().save(userInfo));
                emitter.onComplete();
        }).compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(result -> {
                    if((boolean)result){
                        cb.success(buildSuccessJson(ticket, userInfo.getAccessToken(), userInfo.getRefreshToken()));
                    }else{
                        cb.success(buildFailureJson());
                    }

                });
    }

    /**
     * Fixed failure payload with result false and empty ticket and tokens, so the page sees the
     * same five keys in every reply.
     */
    public final JSONObject buildFailureJson(){
        JSONObject obj = new JSONObject();
        try {

            obj.put("result", false);
            obj.put("msg", "失败");
            obj.put("ticket", "");
            obj.put("accessToken", "");
            obj.put("refreshToken", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Same five keys as the failure payload, with result true and the given ticket and tokens.
     */
    public final JSONObject buildSuccessJson(String ticket, String accessToken, String refreshToken){
        JSONObject obj = new JSONObject();
        try {

            obj.put("result", true);
            obj.put("msg", "成功");
            obj.put("ticket", ticket);
            obj.put("accessToken", accessToken);
            obj.put("refreshToken", refreshToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the preference is read again. If it is still empty, the page gets a plain
        // cancel string instead of the JSON shape; otherwise the ticket request goes ahead using
        // cb.
        if(requestCode == 3344 && resultCode == Activity.RESULT_OK){
            String userInfo = PreferenceUtils.getInstance("user_info").getString("userinfo", "");
            if(TextUtils.isEmpty(userInfo)){
                cb.success("用户取消登录");
                return;
            }
            requestTicket(this.cb);
        }else if(requestCode == 3344){
            cb.success("用户取消登录");
        }
    }
}
