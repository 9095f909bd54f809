/*
 * Handles login and logout events from JisLoginModule by updating the local user store and posting
 * "login" or "logout" on RxBus. loginWithInfo maps a JSON message's loginname, name and mobile
 * into a new UserInfoBean of type "0" and saves it; updateWithInfo ignores its input.
 */
package com.eldero.android.product.appproject;

import com.eldero.android.jssdklib.jislogin.JisLoginModule;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JisLoginTest extends JisLoginModule {

    @Override
    public void loginWithInfo(String msg) {
        JSONObject obj;
        try {
            // A message that is not valid JSON is only logged: no user is saved and no event is
            // posted.
            obj = new JSONObject(msg);
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setLoginid(obj.optString("loginname"));
            userInfoBean.setName(obj.optString("name"));
            userInfoBean.setPhone(obj.optString("mobile"));
            userInfoBean.setType("0");
            UserManager userManager = new UserManager();
            userManager.saveUser(userInfoBean);
            userManager.saveLogin(userInfoBean.getName(), "0");
            RxBus.getInstance().post("login", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateWithInfo(String msg) {

    }

    @Override
    public void logout() {
        UserManager userManager = new UserManager();
        UserInfoBean userInfoBean = userManager.getUser();
        // The login is cleared by the stored user's name and type, which pair with the name and
        // "0" type that saveLogin received in loginWithInfo.
        userManager.clearLogin(userInfoBean.getName(), userInfoBean.getType());
        RxBus.getInstance().post("logout", null);
    }
}
