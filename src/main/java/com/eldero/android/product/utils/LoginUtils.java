/*
 * Static login helpers: saving the signed-in user, a ticket request shared by several login
 * checks, password-free ticket verification, desktop QR login, face verification, and WeChat and
 * Alipay authorisation. Server calls are ApiConfig post requests with JSON replies, and state
 * "900" is mapped to the marker "userinfo_out", which marks an expired login. Results come back
 * through three callback interfaces; ticket and face failures fire both onFailure and onError
 * through fail. WeChat keeps a single static receiver between the request and its broadcast reply,
 * and Alipay runs its blocking call on a worker thread and posts the result back to the main
 * thread.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.sdk.app.AuthTask;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.tianjin.login.alipaylogin.AliKeys;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.PostRequest;
import app.util.AppHolder;
import app.util.CipherUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.util.UserInfoUtils;

/**
 * 登录工具：保存登录用户（数据库只留当前用户一条），上报登录信息，以及登录各流程的回调
 */
public class LoginUtils {

    /**
     * Every method defaults to a no-op; because fail() calls both onFailure and onError, an
     * implementer that overrides both sees each such failure twice.
     */
    public interface LoginCallBack {
        default void onSuccess(String result) {
        }

        default void onFailure(String msg) {
        }

        default void onError(String msg) {
        }
    }

    /**
     * Result of verifySecInfo: onNeedBinding on success, otherwise onCheckResult with
     * "userinfo_out" or a message.
     */
    public interface LoginSecCallBack {
        void onCheckResult(String loginresult);

        void onNeedBinding(String ticket, String accessToken, String refreshToken);
    }

    /**
     * onFail has no default because both requestQrLogin overloads report through it;
     * onLoginSuccess comes from the local overload and onSuccess from the network one.
     */
    public interface QrLoginCallBack {
        default void onLoginSuccess(String pcUserId, String phoneUserId, String socialCreditCode) {
        }

        default void onSuccess(String message, String flag, String expiryDate) {
        }

        void onFail(String msg);
    }

    /**
     * 打开登录页（网页里需要登录时）
     */
    public static void startLogin(Activity activity) {
        // The target is named as a string, so it is resolved at run time and a renamed class is
        // not caught at compile time.
        activity.startActivity(new Intent().setClassName(activity, "com.eldero.android.product.tianjin.login.activity.TjLoginActivity"));
    }

    /**
     * 保存登录用户：替换数据库里的用户，并在 user_info 里记下登录状态（其他页面据此判断是否已登录）
     *
     * @return 是否保存成功
     */
    public static boolean saveUserInfo(UserInfoBean userInfoBean) {
        // Existing rows are deleted before the save, so a failed save leaves no user stored at
        // all.
        DbUtils.getInstance().getUserCache().deleteAll();
        boolean saved = DbUtils.getInstance().getUserCache().save(userInfoBean);
        if (saved) {
            // The upload and the remembered login id happen only after a successful save.
            UserInfoUpdate.uploadLoginInfo(userInfoBean);
            PreferenceUtils.getInstance().putString("USER_LOGIN_LOGINID", userInfoBean.getLoginid());
        }
        return saved;
    }

    /**
     * 上报登录信息：手机号与用户类型（"1" 个人，其余为企业）
     */
    public static void uploadLoginInfo(String phone, String usertype) {
        JSONObject loginResult = new JSONObject();
        try {
            loginResult.put("phone", phone);
            loginResult.put("user_type", usertype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any usertype other than "1", including null, maps to type 2.
        UserInfoUtils.saveUserInfo(loginResult.toString(), "1".equals(usertype) ? 1 : 2);
    }

    private static final String TICKET_URL = "https://service.example/tjzw/interfaces/idass/getIdassUserTikect.do";

    /**
     * 取当前用户的票据（令牌过期时 onFailure("userinfo_out")），成功时 onSuccess(ticket)，并记下票据供免密登录
     */
    public static void getTicket(UserInfoBean user, LoginCallBack callBack) {
        // The same timestamp is sent as times and folded into the sign digest together with the
        // user id and app mark.
        long times = System.currentTimeMillis();
        PostRequest request = ApiConfig.newPostRequest(TICKET_URL);
        request.addParam("appmark", "YOUR_APP_MARK");
        // The account and both tokens are encrypted with SecretKeyUtils' public key, while userId
        // and userType are sent in plain.
        request.addParam("account", SecretKeyUtils.encryptByPublicKey(user.getLoginid()));
        request.addParam("userType", user.getUsertype());
        request.addParam("accessToken", SecretKeyUtils.encryptByPublicKey(user.getAccessToken()));
        request.addParam("refreshToken", SecretKeyUtils.encryptByPublicKey(user.getRefreshToken()));
        request.addParam("userId", user.getUserid());
        request.addParam("times", String.valueOf(times));
        request.addParam("sign", CipherUtils.digest(user.getUserid() + "YOUR_APP_MARK" + times));
        request.addParam("type", "2");
        request.post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // Success needs result "true" and state "200"; the ticket, empty if absent, is
                    // saved under USER_TICKET_SEC_INFO before onSuccess is called.
                    if ("true".equals(obj.optString("result")) && "200".equals(obj.optString("state"))) {
                        String ticket = obj.optString("ticket", "");
                        PreferenceUtils.getInstance().putString("USER_TICKET_SEC_INFO", ticket);
                        callBack.onSuccess(ticket);
                    } else if ("900".equals(obj.optString("state"))) {
                        fail(callBack, "userinfo_out");
                    } else {
                        fail(callBack, obj.optString("msg", "请求失败"));
                    }
                } catch (JSONException e) {
                    fail(callBack, "请求失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(callBack, msg);
            }
        });
    }

    /** 首页检查保存的用户是否仍有效：令牌过期时 onSuccess("userinfo_out")，其他失败 onFailure */
    public static void requestUserInfo(UserInfoBean user, LoginCallBack callBack) {
        // An expiry is turned into a success, so callers get "userinfo_out" through onSuccess and
        // must tell it apart from a ticket; onError is never called, since the wrapper passes on
        // only onSuccess and onFailure.
        getTicket(user, new LoginCallBack() {
            @Override
            public void onSuccess(String ticket) {
                callBack.onSuccess(ticket);
            }

            @Override
            public void onFailure(String msg) {
                if ("userinfo_out".equals(msg)) {
                    callBack.onSuccess(msg);
                } else {
                    callBack.onFailure(msg);
                }
            }
        });
    }

    /**
     * Calls onFailure and then onError with the same message, so callers can implement either one.
     */
    private static void fail(LoginCallBack callBack, String msg) {
        callBack.onFailure(msg);
        callBack.onError(msg);
    }

    /** 校验登录状态并取新票据（我的办件等） */
    public static void verifyUserInfo(UserInfoBean user, LoginCallBack callBack) {
        // verifyUserInfo, login and loginWithSavedUser all delegate straight to getTicket, so each
        // one also stores the returned ticket.
        getTicket(user, callBack);
    }

    /** 开启手势登录前确认当前用户仍有效，成功时给出免密登录绑定用的票据 */
    public static void login(UserInfoBean user, LoginCallBack callBack) {
        getTicket(user, callBack);
    }

    /** 开启指纹登录前确认当前用户仍有效 */
    public static void loginWithSavedUser(UserInfoBean user, LoginCallBack callBack) {
        getTicket(user, callBack);
    }

    /**
     * 免密（指纹、手势）登录：用保存的票据换新的令牌，成功后 onNeedBinding(票据, accessToken, refreshToken)
     * 由 queryBinding 取回绑定的用户；票据失效时 onCheckResult("userinfo_out")
     */
    public static void verifySecInfo(String ticket, LoginSecCallBack callBack) {
        // An empty ticket is reported as an expired login without any request.
        if (StringUtils.isEmpty(ticket)) {
            callBack.onCheckResult("userinfo_out");
            return;
        }
        ApiConfig.newPostRequest("https://service.example/tjzw/interfaces/idass/checkTicket.do")
                .addParam("ticket", ticket)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if ("true".equals(obj.optString("result")) && "200".equals(obj.optString("state"))) {
                                // The ticket that was checked is handed back together with the new
                                // tokens.
                                callBack.onNeedBinding(ticket, obj.optString("accessToken"), obj.optString("refreshToken"));
                            } else {
                                // Any other reply gives "userinfo_out" for state 900, or else the
                                // server msg, which may be empty.
                                callBack.onCheckResult("900".equals(obj.optString("state")) ? "userinfo_out" : obj.optString("msg"));
                            }
                        } catch (JSONException e) {
                            callBack.onCheckResult("登录失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.onCheckResult(msg);
                    }
                });
    }

    /** 电脑端扫码登录前取当前用户：登录名、用户 id、统一社会信用代码；未登录时 onFail */
    public static void requestQrLogin(Activity activity, QrLoginCallBack callBack) {
        // Reads the cached current user with no network call and passes its login id, user id and
        // corp code to onLoginSuccess.
        UserInfoBean user = new UserModel().getCurrentUser();
        if (user == null) {
            callBack.onFail("请先登录");
            return;
        }
        callBack.onLoginSuccess(user.getLoginid(), user.getUserid(), user.getCorpcode());
    }

    /** 确认电脑端扫码登录 */
    public static void requestQrLogin(String codeCreateDate, String pcUserId, String phoneUserId, String socialCreditCode, QrLoginCallBack callBack) {
        // Null arguments are sent as empty strings, so every parameter is present.
        ApiConfig.newPostRequest("https://service.example/tjzw/interfaces/idass/qrLogin.do")
                .addParam("codeCreateDate", codeCreateDate == null ? "" : codeCreateDate)
                .addParam("pcUserId", pcUserId == null ? "" : pcUserId)
                .addParam("phoneUserId", phoneUserId == null ? "" : phoneUserId)
                .addParam("socialCreditCode", socialCreditCode == null ? "" : socialCreditCode)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            JSONObject data = obj.optJSONObject("data");
                            // Needs success "true" and a data object; success without data counts
                            // as failure, using the server message or a fixed fallback.
                            if ("true".equals(obj.optString("success")) && data != null) {
                                callBack.onSuccess(obj.optString("message"), data.optString("flag"), data.optString("expiryDate"));
                            } else {
                                callBack.onFail(obj.optString("message", "登录失败"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail("登录失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callBack.onFail(msg);
                    }
                });
    }

    /** 人脸核验（身份证号、姓名、人脸照片 Base64），成功时 onSuccess(当前令牌) */
    public static void verifyFace(String cardno, String name, String faceBase64, LoginCallBack callBack) {
        // The card number and name are encrypted, and the photo is sent as given.
        ApiConfig.newPostRequest("https://service.example/tjzw/interfaces/idass/faceVerify.do")
                .addParam("cardno", SecretKeyUtils.encryptByPublicKey(cardno))
                .addParam("name", SecretKeyUtils.encryptByPublicKey(name))
                .addParam("face", faceBase64)
                .post(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // On success passes the accessToken field, empty if missing; failures
                            // go through fail, so onFailure and onError both fire.
                            if ("true".equals(obj.optString("success"))) {
                                callBack.onSuccess(obj.optString("accessToken"));
                            } else {
                                fail(callBack, obj.optString("message"));
                            }
                        } catch (JSONException e) {
                            fail(callBack, "核验失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        fail(callBack, msg);
                    }
                });
    }

    /** 注销前的人脸确认 */
    public static void loginWithFace(String cardno, String name, String faceBase64, LoginCallBack callBack) {
        // Identical to verifyFace.
        verifyFace(cardno, name, faceBase64, callBack);
    }

    /**
     * Holds at most one pending WeChat receiver; it is static so a repeated call can unregister
     * the previous one.
     */
    private static BroadcastReceiver wechatReceiver;

    /**
     * 微信授权登录：微信回到 WXEntryActivity 后以本地广播 "wechat_login" 送回结果（授权码、cancel、denied 或空），
     * 授权码作为第三方账号交给 onSuccess
     */
    public static void wechatLogin(LoginCallBack callBack) {
        Context context = AppHolder.application;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            callBack.onFailure("您还未安装微信客户端");
            return;
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        // A second call replaces a receiver still waiting from an earlier call, so only the latest
        // callback gets a result.
        if (wechatReceiver != null) {
            manager.unregisterReceiver(wechatReceiver);
        }
        wechatReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Unregisters itself on the first broadcast, which makes each receiver one-shot;
                // the identity check stops it from clearing a newer receiver from the field.
                manager.unregisterReceiver(this);
                if (wechatReceiver == this) {
                    wechatReceiver = null;
                }
                // The extra holds either the auth code or a status word: "cancel" and "denied" get
                // their own messages, an empty value gets a generic failure, and anything else is
                // treated as the code.
                String code = intent.getStringExtra("WXLaunchLogin");
                if ("cancel".equals(code)) {
                    callBack.onFailure("取消授权");
                } else if ("denied".equals(code)) {
                    callBack.onFailure("拒绝授权");
                } else if (StringUtils.isEmpty(code)) {
                    callBack.onFailure("授权失败");
                } else {
                    callBack.onSuccess(code);
                }
            }
        };
        // Registered before sendReq, so a listener is already in place when a reply arrives.
        manager.registerReceiver(wechatReceiver, new IntentFilter("wechat_login"));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // If WeChat refuses the request, the receiver is removed at once and a failure is
        // reported.
        if (!api.sendReq(req)) {
            manager.unregisterReceiver(wechatReceiver);
            wechatReceiver = null;
            callBack.onFailure("授权失败");
        }
    }

    /** 支付宝授权登录：成功时 onSuccess(支付宝用户 id)，否则 onFailure(说明) */
    public static void alipayLogin(Activity activity, LoginCallBack callBack) {
        // target_id uses the current time, so each request carries a new identifier.
        String authInfo = "apiname=com.alipay.account.auth&app_id=" + AliKeys.APPID + "&pid=" + AliKeys.PID
                + "&auth_type=AUTHACCOUNT&scope=kuaijie&target_id=" + System.currentTimeMillis();
        Handler main = new Handler(Looper.getMainLooper());
        // authV2 blocks until the user finishes in Alipay, so it runs on a new thread; the result
        // is posted to the main looper, so callbacks run on the UI thread.
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            String status = result.get("resultStatus");
            String userId = result.get("user_id");
            main.post(() -> {
                // Only status 9000 with a non-empty user_id succeeds; 6001 is read as cancelled,
                // and anything else as a generic failure.
                if ("9000".equals(status) && !StringUtils.isEmpty(userId)) {
                    callBack.onSuccess(userId);
                } else {
                    callBack.onFailure("6001".equals(status) ? "取消授权" : "授权失败");
                }
            });
        }).start();
    }
}
