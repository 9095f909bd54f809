/*
 * Presenter for the login screen. Each contract method builds a request through UserModel,
 * ArticleModel or a direct PostRequest, posts it, and turns the JSON reply into calls on the view.
 * Each view call is guarded by getView() != null, because a reply may arrive after the view is
 * detached. The login paths decode the user payload with parseUserInfo or parseTokenUserInfo,
 * which also store the encrypted payload and reset lock settings when the account changes. They
 * then call saveUserAndLogin, which replaces the cached user and passes the save result to
 * handleLoginResult; that method uploads the user, posts "login" on RxBus and closes the screen.
 */
package com.eldero.android.product.tianjin.login.activity;

import android.annotation.SuppressLint;

import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.article.ArticleModel;
import com.eldero.android.product.component.article.ArticleParser;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.SecretKeyUtils;
import com.eldero.android.product.utils.UserInfoUpdate;
import com.mpaas.mas.adapter.api.MPLogger;

import com.eldero.android.complat.base.BasePresenter;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.client.RxSchedulers;
import app.http.request.PostRequest;
import app.util.AesUtils;
import app.util.PreferenceUtils;
import app.util.StringUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天津登录Presenter
 */
public class TJLoginPresenter extends BasePresenter<TJLoginContract.View, ActivityEvent> implements TJLoginContract.Presenter {

    /**
     * Builds the captcha, login, third-party, WeChat-bind, ID-card and account-disable requests.
     * It is created once in the constructor and reused for each call.
     */
    private UserModel mUserModel;

    /**
     * Builds the article request and the HTML that loadArticle passes to the view.
     */
    private ArticleModel mArticleModel;

    public TJLoginPresenter() {
        mUserModel = new UserModel();
        mArticleModel = new ArticleModel();
    }

    @Override
    public void requestCaptcha() {
        // The view gets the server's code and captcha strings only when success is "true" and code
        // is "200". An empty body, an unsuccessful reply, a JSON error or a transport failure each
        // give it two empty strings, so an empty pair means no captcha.
        mUserModel.buildLoginImageRequest().post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String success = jsonObject.optString("success", "");
                        String code = jsonObject.optString("code", "");
                        if (success.equals("true") && code.equals("200")) {
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            // Missing code or captcha keys inside data come back as empty strings,
                            // not null, because of the "" defaults.
                            String loginCodeStr = dataObject.optString("code", "");
                            String loginCaptcha = dataObject.optString("captcha", "");
                            if (getView() != null) {
                                getView().showCaptcha(loginCodeStr, loginCaptcha);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showCaptcha("", "");
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body also gives the view two empty strings.
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showCaptcha("", "");
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showCaptcha("", "");
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showCaptcha("", "");
                }
            }
        });
    }

    @Override
    public void loginWithThirdParty(String thirdPartyAccount, String platform) {
        // There are three outcomes. A 200/"true" reply whose user has a non-empty login id goes on
        // to saveUserAndLogin. Code "InvalidParameter" with success "false" is reported through
        // onThirdPartyAccountUnbound. Any other reply shows the server's message.
        mUserModel.buildThirdPartyLoginRequest(thirdPartyAccount, platform).post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    if (getView() != null) {
                        getView().showTip("登录失败");
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code", "");
                        String success = jsonObject.optString("success", "");
                        // message defaults to "", so a reply without it shows an empty tip in the
                        // last branch below.
                        String message = jsonObject.optString("message", "");
                        if (code.equals("200") && success.equals("true")) {
                            // Third-party login always parses with the personal key layout ("1").
                            UserInfoBean userInfoBean = parseUserInfo(jsonObject, "1");
                            // An empty login id covers two cases: a payload that could not be
                            // decrypted or parsed, where parseUserInfo returns a bean whose login
                            // id was never set, and a payload without LOGIN_NAME.
                            if (!StringUtils.isEmpty(userInfoBean.getLoginid())) {
                                saveUserAndLogin(userInfoBean);
                            } else {
                                if (getView() != null) {
                                    getView().showTip("登录失败");
                                }
                            }
                        } else if (code.equals("InvalidParameter") && success.equals("false")) {
                            if (getView() != null) {
                                // No tip is shown in this branch; the view alone decides what to
                                // do with an unbound account.
                                getView().onThirdPartyAccountUnbound();
                            }
                        } else {
                            if (getView() != null) {
                                getView().showTip(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showTip("登录失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Transport failures show the error text from the HTTP layer unchanged. The other
                // request callbacks in this class mostly do the same.
                if (getView() != null) {
                    getView().showTip(errMsg);
                }
            }
        });
    }

    @Override
    public void bindWechat(String unionId, String accessToken) {
        // 加密参数
        String encryptedAccessToken = SecretKeyUtils.encryptByPublicKey(accessToken);

        // Only the access token is encrypted; the union id is sent as given. Success is reported
        // through onWechatBound.
        mUserModel.buildWechatBindRequest(unionId, encryptedAccessToken).post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body shows the fixed bind-failure tip, not a server message.
                if (StringUtils.isEmpty(result)) {
                    if (getView() != null) {
                        getView().showTip("绑定失败");
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code", "");
                        String success = jsonObject.optString("success", "");
                        String message = jsonObject.optString("message", "");
                        // A bind counts as done only when code is "200" and success is "true". The
                        // view gets no data, only the onWechatBound signal.
                        if (code.equals("200") && success.equals("true")) {
                            if (getView() != null) {
                                getView().onWechatBound();
                            }
                        } else {
                            if (getView() != null) {
                                // Any other reply, including one that has success but a different
                                // code, shows the server's message, which may be empty.
                                getView().showTip(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showTip("绑定失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showTip(errMsg);
                }
            }
        });
    }

    @Override
    public void loadArticle(InfoBean news) {
        // Unlike the other requests here, this one is sent with execute. The article is turned
        // into HTML only when it parses and has non-empty content.
        mArticleModel.createInfoRequest(news).execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArticleParser articleParser = new ArticleParser();
                ArticleEntity article = articleParser.parseArticle(result);
                if (article != null) {
                    // 文章
                    String content = article.getContent();
                    if (content != null && !"".equals(content)) {
                        // buildHtml needs both the content and the entity, so it runs only after
                        // the null and empty checks above.
                        String html = mArticleModel.buildHtml(content, article);
                        if (getView() != null) {
                            getView().showArticle(article, html);
                        }
                    } else {
                        if (getView() != null) {
                            // An article without content, a parse that returns null and a
                            // transport failure all give the view the same pair, null and "".
                            getView().showArticle(null, "");
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showArticle(null, "");
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showArticle(null, "");
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void saveUserAndLogin(UserInfoBean userInfo) {
        // The old cached user is deleted at once, before the save is scheduled. If the save then
        // fails, the cache is left without a user.
        DbUtils.getInstance().getUserCache().deleteAll();
        // The save runs inside Observable.create so that the RxSchedulers transformer decides
        // which threads run it and the handler. The Disposable from subscribe is not kept, which
        // is why the CheckResult lint is suppressed.
        Observable.create(emitter -> {
                    // The emitted value is whatever save returns; handleLoginResult casts it
                    // to Boolean and treats true as a stored user.
                    emitter.onNext(DbUtils.getInstance().getUserCache().save(userInfo));
                    emitter.onComplete();
                })
                .compose(RxSchedulers.getSchedulersTransformer())
                .subscribe(result -> handleLoginResult(userInfo, result));
    }

    @Override
    public void bindAccount(String loginName, String password) {
        // Posts to a fixed portal endpoint instead of going through UserModel. The login name
        // travels as "ticket" and the password as "accountContent".
        PostRequest postRequest = ApiConfig.newPostRequest("https://portal.example/service/interfaces/bind/bind_add_new.do");
        postRequest.addParam("ticket", loginName);
        postRequest.addParam("accountContent", password);
        postRequest.post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String success = jsonObject.optString("success", "");
                    // Only success is checked, not code. A "true" reply closes the screen through
                    // finishLogin without saving any user or parsing a payload.
                    if (success.equals("true")) {
                        if (getView() != null) {
                            getView().finishLogin();
                        }
                    } else {
                        // The server message is read only on failure. If it is missing, an empty
                        // tip is shown.
                        String message = jsonObject.optString("message", "");
                        if (getView() != null) {
                            getView().showTip(message);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON shows the fixed failure tip. A transport failure
                    // below shows the same tip, not the error text from the HTTP layer.
                    if (getView() != null) {
                        getView().showTip("开启失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showTip("开启失败");
                }
            }
        });
    }

    @Override
    public void queryBinding(String ticket, String accessToken, String refreshToken) {
        // Only the ticket is sent. accessToken and refreshToken are not part of the request; they
        // are attached to the user parsed from the reply.
        PostRequest postRequest = ApiConfig.newPostRequest("https://portal.example/service/interfaces/bind/bind_query_new.do");
        postRequest.addParam("ticket", ticket);
        postRequest.post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String success = jsonObject.optString("success", "");
                    if (success.equals("true")) {
                        // optString returns data as text whether the server sent a nested object
                        // or a JSON string, and it is then parsed a second time. An empty data or
                        // accountContent ends with the login-failure tip.
                        String data = jsonObject.optString("data", "");
                        if (!StringUtils.isEmpty(data)) {
                            // 解析data中accountContent内容
                            JSONObject dataObject = new JSONObject(data);
                            String accountContent = dataObject.optString("accountContent", "");
                            if (!StringUtils.isEmpty(accountContent)) {
                                // accountContent is the encrypted user payload that
                                // parseTokenUserInfo stores and decrypts. The user type is then
                                // set to "1" whatever the payload held.
                                UserInfoBean userInfoBean = parseTokenUserInfo(accountContent, accessToken, refreshToken);
                                userInfoBean.setUsertype("1");
                                // 保存用户信息
                                if (!StringUtils.isEmpty(userInfoBean.getLoginid())) {
                                    saveUserAndLogin(userInfoBean);
                                } else {
                                    if (getView() != null) {
                                        getView().showTip("登录失败");
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showTip("登录失败");
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().showTip("登录失败");
                            }
                        }
                    } else {
                        // When success is not "true", the server's message is shown, or an empty
                        // tip if it is missing.
                        String message = jsonObject.optString("message", "");
                        if (getView() != null) {
                            getView().showTip(message);
                        }
                    }
                } catch (JSONException e) {
                    if (getView() != null) {
                        getView().showTip("开启失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Unlike bindAccount, a transport failure here shows the error text from the HTTP
                // layer.
                if (getView() != null) {
                    getView().showTip(errMsg);
                }
            }
        });
    }

    @Override
    public void loginWithCode(String loginname, String password, String userType, String imageCode, String captchaCode) {
        // Same success rule as the third-party path, but userType also chooses the key layout
        // parseUserInfo reads. "1" reads the personal keys, and any other non-null value reads the
        // corporate keys.
        mUserModel.buildIdassLoginRequest(loginname, password, userType, imageCode, captchaCode).post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    if (getView() != null) {
                        getView().showTip("登录失败");
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code", "");
                        String success = jsonObject.optString("success", "");
                        String message = jsonObject.optString("message", "");
                        if (code.equals("200") && success.equals("true")) {
                            // userType also decides whether the stored user comes out as personal
                            // or corporate. parseUserInfo calls equals on it, so it must not be
                            // null.
                            UserInfoBean userInfoBean = parseUserInfo(jsonObject, userType);
                            if (!StringUtils.isEmpty(userInfoBean.getLoginid())) {
                                saveUserAndLogin(userInfoBean);
                            } else {
                                if (getView() != null) {
                                    getView().showTip("登录失败");
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().showTip(message);
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON shows the login-failure tip. Nothing has been
                        // stored in preferences at that point, because parseUserInfo was not
                        // reached.
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showTip("登录失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Transport failures show the HTTP layer's error text.
                if (getView() != null) {
                    getView().showTip(errMsg);
                }
            }
        });
    }

    @Override
    public void checkIdCardExpiry(String idCard) {
        // The ID card number is encrypted with the public key before it is added to the request.
        String idCard_encrypt = SecretKeyUtils.encryptByPublicKey(idCard);
        mUserModel.buildPerfectIdcardRequest(idCard_encrypt).post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String success = jsonObject.optString("success", "");
                    String code = jsonObject.optString("code", "");
                    if (success.equals("true") && code.equals("200")) {
                        // 解析data中idCardExpired的值
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // A 200 reply without a data object counts as not expired.
                        if (dataObject != null) {
                            String idCardExpired = dataObject.optString("idCardExpired", "");
                            // Only the literal string "true" counts as expired; the flag is passed
                            // to onIdCardExpiryChecked.
                            if (idCardExpired.equals("true")) {
                                if (getView() != null) {
                                    getView().onIdCardExpiryChecked(true);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().onIdCardExpiryChecked(false);
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().onIdCardExpiryChecked(false);
                            }
                        }
                    } else if (success.equals("false") && code.equals("416")) {
                        if (getView() != null) {
                            getView().onIdCardExpiryChecked(true);
                        }
                    } else {
                        if (getView() != null) {
                            getView().onIdCardExpiryChecked(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A transport failure reports false, the same as a card that is not expired.
                if (getView() != null) {
                    getView().onIdCardExpiryChecked(false);
                }
            }
        });
    }

    @Override
    public void unregisterAccount(String loginname, String password, String phone, String verificationCode) {
        // Login name, password and phone are each encrypted with the public key. The verification
        // code is sent as given.
        String loginname_encrypt = SecretKeyUtils.encryptByPublicKey(loginname);
        String password_encrypt = SecretKeyUtils.encryptByPublicKey(password);
        String phone_encrypt = SecretKeyUtils.encryptByPublicKey(phone);

        mUserModel.buildDisableAccountRequest(loginname_encrypt, password_encrypt, phone_encrypt, verificationCode).post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    if (getView() != null) {
                        getView().showTip("注销失败，请重试");
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code", "");
                        String message = jsonObject.optString("message", "");
                        // Only code is checked here. "200" closes the screen through finishLogin,
                        // the same view call a finished login uses.
                        if (code.equals("200")) {
                            if (getView() != null) {
                                getView().finishLogin();
                            }
                        } else {
                            if (getView() != null) {
                                // Any other code shows the server's message, which is empty if the
                                // reply has none.
                                getView().showTip(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Transport failures show the error text from the HTTP layer.
                if (getView() != null) {
                    getView().showTip(errMsg);
                }
            }
        });
    }
    
    @Override
    public void bindAccountWithCode(String loginname, String password, String userType, String imageCode, String captchaCode) {
        mUserModel.buildIdassLoginRequest(loginname, password, userType, imageCode, captchaCode).post(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    if (getView() != null) {
                        getView().showTip("绑定失败");
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code", "");
                        String success = jsonObject.optString("success", "");
                        String message = jsonObject.optString("message", "");
                        // This uses the same request as loginWithCode, but nothing is parsed or
                        // saved. On success only the top-level accessToken is handed to
                        // onAccountBound, and an empty token counts as a failed bind.
                        if (code.equals("200") && success.equals("true")) {
                            // 绑定成功，获取accessToken
                            String accessToken = jsonObject.optString("accessToken", "");
                            if (!StringUtils.isEmpty(accessToken)) {
                                if (getView() != null) {
                                    getView().onAccountBound(accessToken);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showTip("绑定失败");
                                }
                            }
                        } else {
                            // A reply that is not 200/"true" shows the server's message, which may
                            // be empty.
                            if (getView() != null) {
                                getView().showTip(message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().showTip("绑定失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showTip(errMsg);
                }
            }
        });
    }

    /**
     * 解析用户信息
     */
    public final UserInfoBean parseUserInfo(JSONObject jsonObject, String userType) {
        // This empty bean is what gets returned when data is empty, does not decrypt, or does not
        // parse. Callers then see no login id and treat the login as failed.
        UserInfoBean userInfoBean = new UserInfoBean();
        // 获取data字符串
        String data = jsonObject.optString("data", "");
        // 获取uuidToken, accessToken和refreshToken
        String uuidToken = jsonObject.optString("uuidToken", "");
        // uuidToken, accessToken and refreshToken are read from the top level of the reply, beside
        // data, not from the decrypted payload.
        String accessToken = jsonObject.optString("accessToken", "");
        String refreshToken = jsonObject.optString("refreshToken", "");

        // 保存加密的用户信息到SharedPreferences
        PreferenceUtils.getInstance().putString("USER_LOGIN_SEC_INFO", data);

        // 使用AesUtils.decrypt()解密data
        String decryptedData = AesUtils.decrypt(data, "YOUR_AES_KEY_16B");

        // The encrypted data has already been stored, even if it does not decrypt. Everything
        // below, including the account-switch reset, runs only when decryption gives a non-empty
        // string.
        if (!StringUtils.isEmpty(decryptedData)) {
            // The tokens are set only after the decrypted text parses as JSON. A parse failure
            // returns a bean with no tokens and no login id.
            try {
                // 将解密后的data转换为JSON对象
                JSONObject dataObject = new JSONObject(decryptedData);

                // 设置token信息
                userInfoBean.setUuidToken(uuidToken);
                userInfoBean.setAccessToken(accessToken);
                userInfoBean.setRefreshToken(refreshToken);

                // 根据用户类型设置不同的字段
                if (userType.equals("1")) {
                    // Personal layout ("1"): name, id and card number come from USER_NAME, USER_ID
                    // and CARD_NO. corpname and corpcode stay unset.
                    userInfoBean.setName(dataObject.optString("USER_NAME", ""));
                    userInfoBean.setUserid(dataObject.optString("USER_ID", ""));
                    userInfoBean.setLoginid(dataObject.optString("LOGIN_NAME", ""));
                    userInfoBean.setRealauth(dataObject.optString("REAL_AUTH", ""));
                    userInfoBean.setPhone(dataObject.optString("MOBILE", ""));
                    userInfoBean.setCardno(dataObject.optString("CARD_NO", ""));
                    userInfoBean.setEmail(dataObject.optString("EMAIL", ""));
                    userInfoBean.setUsertype(dataObject.optString("USER_TYPE", ""));
                } else {
                    // 企业用户数据结构
                    // 企业用户 - 企业基本信息
                    userInfoBean.setName(dataObject.optString("CORPORATE_NAME", ""));              // 企业名称
                    // Corporate layout: the company name goes into name, the representative's name
                    // into corpname, and the representative's ID card number into cardno. So
                    // cardno refers to a different person than in the personal layout.
                    userInfoBean.setCorpname(dataObject.optString("REPRESENTATIVE_NAME", ""));     // 法人姓名
                    userInfoBean.setUserid(dataObject.optString("CORPORATE_ID", ""));              // 企业ID
                    userInfoBean.setLoginid(dataObject.optString("LOGIN_NAME", ""));               // 登录用户名
                    userInfoBean.setCorpcode(dataObject.optString("CORPORATE_CODE", ""));          // 统一社会信用代码
                    userInfoBean.setPhone(dataObject.optString("MOBILE", ""));                     // 联系电话
                    // 企业用户 - 账户类型信息
                    userInfoBean.setUsertype(dataObject.optString("USER_TYPE", ""));  // 账户类型
                    // 企业用户 - 认证信息
                    userInfoBean.setRealauth(dataObject.optString("REAL_AUTH", ""));               // 认证状态
                    // 企业用户 - 其他信息
                    userInfoBean.setEmail(dataObject.optString("EMAIL", ""));                      // 电子邮箱
                    userInfoBean.setCardno(dataObject.optString("REPRESENTATIVE_CARD_NO", ""));     // 法人身份证号
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Returning here skips the account-switch check, so the stored lock settings stay
                // as they were.
                return userInfoBean;
            }

            // 检测切换账号
            boolean isChange = !PreferenceUtils.getInstance().getString("USER_LOGIN_LOGINID", "").equals(userInfoBean.getLoginid());
            // The stored login id defaults to "", so the first login on a device counts as a
            // switch. For example, with stored "u1" and new "u2", the stored id becomes "u2", both
            // lock toggles turn off, and the u2 lock entries and gesture_password are cleared.
            if (isChange) {
                PreferenceUtils.getInstance().putString("USER_LOGIN_LOGINID", userInfoBean.getLoginid());
                PreferenceUtils.getInstance().putBoolean("isOpenFingerprint", false);
                PreferenceUtils.getInstance().putBoolean("isOpenGesture", false);
                // These per-user keys are built from the new login id, so the new account's saved
                // locks are cleared. The previous account's entries are not touched.
                PreferenceUtils.getInstance().putString(userInfoBean.getLoginid() + "FINGERLOCK", "");
                PreferenceUtils.getInstance().putString(userInfoBean.getLoginid() + "GESTURELOCK", "");
                PreferenceUtils.getInstance().putString("gesture_password", "");
            }
        }
        // On success the bean carries the tokens and the fields of the chosen layout. The caller
        // still checks the login id before saving.
        return userInfoBean;
    }

    /**
     * 解析用户信息（用于queryBinding接口）
     */
    public final UserInfoBean parseTokenUserInfo(String data, String accessToken, String refreshToken) {
        // Mirrors the personal branch of parseUserInfo for a payload that arrives without the
        // token fields around it. The tokens come from the caller, and no uuidToken is set.
        UserInfoBean userInfoBean = new UserInfoBean();
        // 保存加密的用户信息到SharedPreferences
        PreferenceUtils.getInstance().putString("USER_LOGIN_SEC_INFO", data);
        // 使用AesUtils.decrypt()解密data
        String decryptedData = AesUtils.decrypt(data, "YOUR_AES_KEY_16B");
        if (!StringUtils.isEmpty(decryptedData)) {
            try {
                // 将解密后的data转换为JSON对象
                JSONObject dataObject = new JSONObject(decryptedData);
                // 设置token信息
                userInfoBean.setAccessToken(accessToken);
                userInfoBean.setRefreshToken(refreshToken);

                userInfoBean.setName(dataObject.optString("USER_NAME", ""));
                userInfoBean.setUserid(dataObject.optString("USER_ID", ""));
                userInfoBean.setLoginid(dataObject.optString("LOGIN_NAME", ""));
                userInfoBean.setRealauth(dataObject.optString("REAL_AUTH", ""));
                userInfoBean.setPhone(dataObject.optString("MOBILE", ""));
                userInfoBean.setCardno(dataObject.optString("CARD_NO", ""));
                userInfoBean.setEmail(dataObject.optString("EMAIL", ""));
                // USER_TYPE defaults to "1" here. queryBinding, the caller in this class, sets "1"
                // afterwards anyway.
                userInfoBean.setUsertype(dataObject.optString("USER_TYPE", "1"));
            } catch (JSONException e) {
                e.printStackTrace();
                // As in parseUserInfo, a parse failure returns before the account-switch check and
                // leaves the bean without tokens.
                return userInfoBean;
            }

            // 检测切换账号
            boolean isChange = !PreferenceUtils.getInstance().getString("USER_LOGIN_LOGINID", "").equals(userInfoBean.getLoginid());
            // Same account-switch reset as in parseUserInfo, so a login reached through binding
            // also clears the lock settings when the id changes.
            if (isChange) {
                PreferenceUtils.getInstance().putString("USER_LOGIN_LOGINID", userInfoBean.getLoginid());
                PreferenceUtils.getInstance().putBoolean("isOpenFingerprint", false);
                PreferenceUtils.getInstance().putBoolean("isOpenGesture", false);
                PreferenceUtils.getInstance().putString(userInfoBean.getLoginid() + "FINGERLOCK", "");
                PreferenceUtils.getInstance().putString(userInfoBean.getLoginid() + "GESTURELOCK", "");
                PreferenceUtils.getInstance().putString("gesture_password", "");
            }
        }
        // An empty or undecryptable payload returns the bare bean, and queryBinding then shows the
        // login-failure tip.
        return userInfoBean;
    }

    /**
     * 处理登录结果
     */
    private void handleLoginResult(UserInfoBean userInfoBean, Object result) throws Exception {
        // On a stored user the steps run in this order: upload the login and user info, set the
        // MPLogger user id, post "login" on RxBus, then close the screen. A failed save only shows
        // the tip, and the cache stays empty after deleteAll.
        if ((Boolean) result) {
            UserInfoUpdate.uploadLoginInfo(userInfoBean);
            UserInfoUpdate.uploadUserInfo(userInfoBean);
            MPLogger.setUserId(userInfoBean.getUserid());
            // The "login" message carries no payload; subscribers learn of the login but must read
            // the user from elsewhere.
            RxBus.getInstance().postMessage("login", null);
            if (getView() != null) {
                getView().finishLogin();
            }
        } else {
            if (getView() != null) {
                getView().showTip("登录失败");
            }
        }
    }
}
