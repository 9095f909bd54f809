/*
 * Runs native login, registration, password reset, verification code sending and third-party login
 * through one gateway app code, reading input from the attached view and reporting back to it.
 * Each action except third-party login validates the account against the chosen type before
 * calling the gateway. Replies that carry a user go through UserCallback, which either hands over
 * the parsed user or shows the message. Each view access inside a callback is preceded by a null
 * check.
 */
package com.eldero.android.product.component.user;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.RxBus;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;
import app.util.StringUtils;

/**
 * 原生登录、注册、找回密码：账号取 view.getLoginName()，密码取 view.getPassword()。
 * 回调约定：onRequestSucceeded 为成功（页面关闭），showMessage 为失败原因，onInvalidAccount 为账号格式不对，
 * onSendCodeResult("") 为验证码已发送、onSendCodeResult(原因) 为发送失败。
 */
public class UserPresenter extends BasePresenter<UserContract.View, ActivityEvent> implements UserContract.Presenter {
    /**
     * Sent as the app code on every gateway call in this class.
     */
    private static final String APP_CODE = "jmportalnzjk";

    /**
     * 登录：type "0" 邮箱，"1" 手机号；成功后保存用户并广播 login
     */
    public void login(final String type) {
        // With no view attached nothing happens, not even a message.
        if (getView() == null) {
            return;
        }
        String account = getView().getLoginName();
        // Type 0 requires an email and any other type a mobile number, so an unknown type is
        // checked as a phone account.
        if (!validAccount(type, account)) {
            getView().onInvalidAccount();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginname", account);
        params.put("password", getView().getPassword());
        params.put("logintype", type);
        GatewayClient.invokeGateway(APP_CODE, "userlogin", params, new UserCallback() {
            @Override
            void onUser(UserInfoBean user) {
                LoginUtils.saveUserInfo(user);
                // Written to the default preferences only on this path; third-party login does not
                // write it.
                PreferenceUtils.getInstance().putString("login_type", type);
                // Posted even if the view has since detached, so listeners learn of the login
                // either way.
                RxBus.getInstance().postMessage("login", user);
                if (getView() != null) {
                    getView().onRequestSucceeded();
                }
            }
        });
    }

    /**
     * 注册（register 为 true）或重设密码：type "0" 邮箱，"1" 手机号；带上页面填的验证码
     */
    public void saveSocialUser(final String type, final boolean register) {
        if (getView() == null) {
            return;
        }
        String account = getView().getLoginName();
        if (!validAccount(type, account)) {
            getView().onInvalidAccount();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginname", account);
        params.put("password", getView().getPassword());
        params.put("logintype", type);
        // The code is sent for both registration and password reset; nickname is added only when
        // registering.
        params.put("code", getView().getCode());
        if (register) {
            params.put("nickname", getView().getNickname());
        }
        // Success here only finishes the view. Unlike login, no user is saved or broadcast, even
        // though the reply is parsed into one.
        GatewayClient.invokeGateway(APP_CODE, register ? "userregister" : "updatepassword", params, new UserCallback() {
            @Override
            void onUser(UserInfoBean user) {
                if (getView() != null) {
                    getView().onRequestSucceeded();
                }
            }
        });
    }

    /** 短信验证码 */
    public void sendPhoneCode() {
        sendCode("1");
    }

    /** 邮箱验证码 */
    public void sendLoginCode() {
        sendCode("0");
    }

    /**
     * 第三方账号授权登录（name 为平台名）；失败原因经 showMessage 显示
     */
    public void authorizeSocialAccount(String platform, String logintype) {
        // Neither a view check nor account validation happens here, so the request goes out even
        // with no view attached.
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("logintype", logintype);
        GatewayClient.invokeGateway(APP_CODE, "sociallogin", params, new UserCallback() {
            @Override
            void onUser(UserInfoBean user) {
                LoginUtils.saveUserInfo(user);
                RxBus.getInstance().postMessage("login", user);
                if (getView() != null) {
                    getView().onRequestSucceeded();
                }
            }
        });
    }

    private void sendCode(String type) {
        if (getView() == null) {
            return;
        }
        String account = getView().getLoginName();
        if (!validAccount(type, account)) {
            getView().onInvalidAccount();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginname", account);
        params.put("logintype", type);
        GatewayClient.invokeGateway(APP_CODE, "sendcode", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A body that fails to parse becomes an empty object, which then counts as a send
                // failure.
                JSONObject json = parse(result);
                if (getView() != null) {
                    // An empty string tells the view the code was sent; otherwise the server
                    // message is used, or the default text if there is none. Example: a result of
                    // true gives "", and a result of false with no message gives the default.
                    getView().onSendCodeResult("true".equals(json.optString("result")) ? "" : json.optString("message", "验证码发送失败"));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().onSendCodeResult(StringUtils.isEmpty(message) ? "验证码发送失败" : message);
                }
            }
        });
    }

    private static boolean validAccount(String type, String account) {
        // Example: type "0" with a phone number fails, and type "1" with an email fails; both end
        // in onInvalidAccount.
        return "0".equals(type) ? StringUtils.isEmail(account) : StringUtils.isMobileNumber(account);
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * 返回 result 为 "true" 时交给 onUser（返回体即用户信息），否则 showMessage(message)
     */
    private abstract class UserCallback extends ResultCallback<String> {
        /**
         * Called only when result is the string true. The whole body, not a nested object, is
         * mapped onto UserInfoBean with Gson.
         */
        abstract void onUser(UserInfoBean user);

        @Override
        public void onSuccess(String result) {
            if ("true".equals(parse(result).optString("result"))) {
                onUser(new Gson().fromJson(result, UserInfoBean.class));
            } else if (getView() != null) {
                // A body that is not JSON parses to an empty object, so the view gets the default
                // failure text.
                getView().showMessage(parse(result).optString("message", "操作失败"));
            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (getView() != null) {
                // The transport message is shown as is, even if null or empty.
                getView().showMessage(message);
            }
        }
    }
}
