/*
 * Carries splash data as four string fields and a list of PicsBean entries, reached only through
 * getters and setters.
 */
package com.eldero.android.product.component.splash;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so field names
 * stay as written for code that fills it by name.
 */
@Keep
public class SplashEntity {

    private String flag;
    private String opengjr;
    private String logintype;
    private String overall;
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getOpengjr() {
        return opengjr;
    }

    public String getOverall() {
        return overall;
    }

    /**
     * Returns the stored list itself, and null until setPics is called.
     */
    public List<PicsBean> getPics() {
        return pics;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public void setOpengjr(String opengjr) {
        this.opengjr = opengjr;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

}
