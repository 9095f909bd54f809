/*
 * Declares the contract between the login screen and its presenter. View receives outcomes such as
 * tips, tokens, captcha data, article content and completion signals. Presenter exposes the
 * requests the screen can start, covering captcha, password and code login, third-party and WeChat
 * binding, ID card expiry checks and account unregistering. Two small callback interfaces report
 * the result of a code request and of an update check. The contract fixes no call order between
 * these methods.
 */
package com.eldero.android.product.tianjin.login.activity;

import com.eldero.android.product.component.article.ArticleEntity;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.UserInfoBean;

public class TJLoginContract {

    public interface View extends BaseView {

        void showTip(String result);

        void onAccountBound(String accessToken);

        void onIdCardExpiryChecked(boolean expired);

        void onThirdPartyAccountUnbound();

        void finishLogin();

        /**
         * Delivers a captcha identifier together with its image data, passed as separate strings.
         */
        void showCaptcha(String uuid,String captchaImage);

        void onWechatBound();

        void showArticle(ArticleEntity article,String html);
    }

    public interface Presenter{
        void requestCaptcha();
        void loginWithThirdParty(String thirdPartyAccount, String platform);
        void bindWechat(String unionId, String accessToken);
        void loadArticle(InfoBean news);
        void saveUserAndLogin(UserInfoBean userInfo);
        void bindAccount(String loginName, String password);
        void queryBinding(String ticket, String accessToken, String refreshToken);
        void loginWithCode(String loginname, String password, String userType, String imageCode, String captchaCode);
        void checkIdCardExpiry(String idCard);
        void unregisterAccount(String loginname, String password, String phone, String verificationCode);
        void bindAccountWithCode(String loginname, String password, String userType, String imageCode, String captchaCode);
    }

    /**
     * Outcome of a code request: one method for success and one for failure, each carrying a
     * description string.
     */
    public interface RequestCodeCallback{
        void onCodeSent(String des);
        void onCodeFailed(String des);
    }

    /**
     * onUpdateResult carries a package URL when an update is available; onNoUpdate signals that
     * there is none.
     */
    public interface RequestUpdateCallback{
        void onUpdateResult(String packageUrl);
        void onNoUpdate();
    }
}
