package com.eldero.android.product.component.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.UserInfoUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.UserInfoUtils;

@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    @Before
    public void setUp() {
        DbUtils.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        new UserModel().logout();
    }

    private static UserInfoBean user(String loginid, String usertype) {
        return new UserInfoBean(loginid, "张三", "", "13800000000", "", "0", "", "", "", usertype, "u-" + loginid,
                "1", "", "", "at", "rt");
    }

    @Test
    public void theUserSavedAtLoginIsReadBack() {
        assertTrue(LoginUtils.saveUserInfo(user("zhangsan", "1")));

        UserInfoBean current = new UserModel().getCurrentUser();
        assertEquals("zhangsan", current.getLoginid());
        assertEquals("u-zhangsan", current.getUserid());

        UserInfoUpdate.uploadLoginInfo(current);
        assertEquals("zhangsan", UserInfoUtils.getUsername());
    }

    @Test
    public void aNewLoginReplacesTheOldUserAndLogoutForgetsIt() {
        LoginUtils.saveUserInfo(user("first", "1"));
        LoginUtils.saveUserInfo(user("second", "2"));
        assertEquals(1, DbUtils.getInstance().getUserCache().loadAll().size());
        assertEquals("second", new UserModel().getLoginUser().getLoginid());

        new UserModel().logout();
        assertNull(new UserModel().getCurrentUser());
    }
}
