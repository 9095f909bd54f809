/*
 * Supplies Weex pages with a login ticket for the current user and opens the native Mine page.
 * getUserTicket keeps the page's callback in ticketCallback. With no stored user it starts the
 * login screen for a result, and onActivityResult resumes the flow once login returns. getTicket
 * then posts a signed request carrying the user's encrypted tokens and answers through
 * sendSuccessResult or sendFailureResult, first saving refreshed tokens when the server returns
 * them. onActivityResult and the response handlers rely on ticketCallback and userModel, so
 * getUserTicket must have run first on the same module instance.
 */
package com.eldero.android.product.appproject.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.login.activity.TjLoginActivity;
import com.eldero.android.product.tianjin.user.activity.TjMineNewActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.SecretKeyUtils;
import com.eldero.android.weexlib.login.LoginModule;
import com.taobao.weex.bridge.JSCallback;

import app.ui.ResultMaps;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.client.RxSchedulers;
import app.http.request.PostRequest;
import app.util.CipherUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.ui.dialog.TipDialog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubLoginModule extends LoginModule {
    /**
     * Holds the callback of the most recent getUserTicket call; each later call replaces it, so
     * only the latest page receives the answer.
     */
    private JSCallback ticketCallback;

    /**
     * Created by getUserTicket and reused by onActivityResult to reload the user after login.
     */
    private UserModel userModel;


    @Override
    public void openUserInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TjMineNewActivity.class));
    }

    @Override
    public void getUserTicket(JSCallback jsCallback) {
        this.ticketCallback = jsCallback;
        Activity mActivity = (Activity) mWXSDKInstance.getContext();
        userModel = new UserModel();
        UserInfoBean currentUser = userModel.getCurrentUser();
        if (currentUser == null) {
            Intent goLoginIntent = new Intent(mActivity, TjLoginActivity.class);
            // 3344 is the request code that onActivityResult matches to know the login screen has
            // returned.
            mActivity.startActivityForResult(goLoginIntent, 3344);
        } else {
            getTicket(currentUser);
        }
    }

    @Override
    public void sendLoginoutListener(JSCallback jsCallback) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass.
        if (requestCode == 3344) {
            if (resultCode == Activity.RESULT_OK) {
                //userinfo
                String userinfo = PreferenceUtils.getPreference("user_info").getString("userinfo", "");
                if (TextUtils.isEmpty(userinfo)) {
                    // A cancelled login is reported through makeSuccessMessage, not as an error.
                    ticketCallback.invoke(ResultMaps.makeSuccessMessage("用户取消登录"));
                } else {
                    getTicket(userModel.getCurrentUser());
                }
            } else {
                ticketCallback.invoke(ResultMaps.makeSuccessMessage("用户取消登录"));
            }
        }
    }

    private void getTicket(UserInfoBean userInfoBean) {
        // The current time in milliseconds, as a string, is sent as times and is also part of the
        // signed text.
        String time = System.currentTimeMillis() + "";
        String userId = userInfoBean.getUserid();
        String appmarc = "YOUR_APP_MARK";
        String userType = userInfoBean.getUsertype();
        // Tokens and login id are encrypted with the public key before sending; the user id and
        // user type are sent as plain values.
        String accessToken = SecretKeyUtils.encryptByPublicKey(userInfoBean.getAccessToken());
        String refreshToken = SecretKeyUtils.encryptByPublicKey(userInfoBean.getRefreshToken());
        String account = SecretKeyUtils.encryptByPublicKey(userInfoBean.getLoginid());

        // The signature is made over userId, app mark and time joined with no separators in that
        // order, so the same three values must go out unchanged as userId, appmark and times.
        String sign = CipherUtils.createSign(userId + appmarc + time);
        PostRequest postRequest = ApiConfig.newPostRequest("https://portal.example/interfaces/idass/getIdassUserTikect.do");
        postRequest.addParam("appmark", "YOUR_APP_MARK");
        postRequest.addParam("account", account);
        postRequest.addParam("userType", userType);
        postRequest.addParam("accessToken", accessToken);
        postRequest.addParam("refreshToken", refreshToken);
        postRequest.addParam("userId", userId);
        postRequest.addParam("times", time);
        postRequest.addParam("sign", sign);
        postRequest.addParam("type", "2");
        postRequest.post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body is treated as failure.
                if (StringUtils.isEmpty(result)) {
                    sendFailureResult();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultFlag = jsonObject.optString("result", "");
                    String stateCode = jsonObject.optString("state", "");
                    String msg = jsonObject.optString("msg", "");


                    // Success needs both result "true" and state "200"; every other combination
                    // except the 900 case below ends in failure.
                    if (resultFlag.equals("true") && stateCode.equals("200")) {
                        String ticket = jsonObject.optString("ticket", "");

                        String accessTokens = jsonObject.optString("accessToken", "");
                        String refreshTokens = jsonObject.optString("refreshToken", "");
                        // When the server sends both new tokens, they replace the old ones on the
                        // bean and the reply waits until the bean is saved. If either is missing,
                        // the ticket is returned with the tokens already held.
                        if (!StringUtils.isEmpty(accessTokens) && !StringUtils.isEmpty(refreshTokens)) {
                            userInfoBean.setAccessToken(accessTokens);
                            userInfoBean.setRefreshToken(refreshTokens);
                            saveUserInfo(userInfoBean, ticket, ticketCallback);
                        } else {
                            sendSuccessResult(ticket, userInfoBean.getAccessToken(), userInfoBean.getRefreshToken());
                        }
                    } else if (resultFlag.equals("false") && stateCode.equals("900")) {
                        UserModel userModel = new UserModel();
                        userModel.logout();
                        TipDialog.Builder builder = new TipDialog.Builder(mWXSDKInstance.getContext());
                        builder.setTitle("温馨提示");
                        builder.setMessage(msg);
                        builder.setPositiveButton("确定", (which, buttonText, value) -> {
                            onDialogConfirm(which, buttonText, value);
                        });
                        builder.setCancelable(false).show();
                    } else {
                        sendFailureResult();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendFailureResult();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                sendFailureResult();
            }
        });
    }

    /**
     * Confirming the dialog reports failure to the page, whatever button data is passed.
     */
    private void onDialogConfirm(int which, String buttonText, String value) {
        sendFailureResult();
    }

    private void sendSuccessResult(String ticket, String accessToken, String refreshToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", true);
        params.put("msg", "成功");
        params.put("ticket", ticket);
        params.put("accessToken", accessToken);
        params.put("refreshToken", refreshToken);
        ticketCallback.invoke(ResultMaps.makeSuccess(params, "成功"));
    }

    private void sendFailureResult() {
        Map<String, Object> params = new HashMap<>();
        params.put("result", false);
        params.put("msg", "失败");
        params.put("ticket", "");
        params.put("accessToken", "");
        params.put("refreshToken", "");
        ticketCallback.invoke(ResultMaps.makeError("失败"));
    }

    @SuppressLint("CheckResult")
    private void saveUserInfo(UserInfoBean userInfoBean, String ticket, JSCallback ticketCallback) {
        // The database save runs inside Observable.create, so it starts only on subscribe, on the
        // schedulers applied by the RxSchedulers transformer. The single value emitted is whether
        // the save succeeded.
        Observable observable = Observable.create(
                emitter -> {
                    boolean isSuccess = DbUtils.getInstance().getUserCache().save(userInfoBean);
                    emitter.onNext(isSuccess);
                    emitter.onComplete();
                });
        observable.compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(saved -> handleSaveResult(ticket, userInfoBean, saved));
    }

    private void handleSaveResult(String ticket, UserInfoBean userInfoBean, Object saved) throws Exception {
        // The emitted value is cast back to Boolean: true sends the refreshed tokens to the page,
        // false reports failure.
        if ((Boolean) saved) {
            sendSuccessResult(ticket, userInfoBean.getAccessToken(), userInfoBean.getRefreshToken());
        } else {
            sendFailureResult();
        }
    }
}
