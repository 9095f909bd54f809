/*
 * Immutable holder that pairs an int image value with a display name, set once by the constructor
 * and read through getters.
 */
package com.eldero.android.product.tianjin.login.mvp;

public class LoginWayBean {

    private int loginwayPic;

    private String name;

    public LoginWayBean(int loginwayPic, String name) {
        this.loginwayPic = loginwayPic;
        this.name = name;
    }

    public int getLoginwayPic() {
        return loginwayPic;
    }

    public String getName() {
        return name;
    }
}
