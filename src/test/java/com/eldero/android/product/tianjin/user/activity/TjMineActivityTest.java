/*
 * Checks that the personal centre shows the saved user's real-name level. A user with realauth "2"
 * is saved through LoginUtils into the database, which is initialised first. The activity is then
 * built, and its renzheng_tv must read 中级实名认证.
 */
package com.eldero.android.product.tianjin.user.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TjMineActivityTest {

    /** 个人中心：显示登录用户的实名等级 */
    @Test
    public void showsTheSignedInUsersAuthLevel() {
        // The database must be initialised before saveUserInfo writes the user.
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        UserInfoBean user = new UserInfoBean();
        user.setUserid("u1001");
        user.setLoginid("zhangsan");
        user.setName("张三");
        user.setUsertype("1");
        user.setRealauth("2");
        LoginUtils.saveUserInfo(user);
        try {
            TjMineActivity mine = Robolectric.buildActivity(TjMineActivity.class).setup().get();
            assertEquals("中级实名认证", ((TextView) mine.findViewById(R.id.renzheng_tv)).getText().toString());
        } finally {
            // Logging out in finally removes the saved user even when the assertion fails, so
            // later tests start signed out.
            new UserModel().logout();
        }
    }
}
