/*
 * Holds one light app record as twelve plain fields, each with a getter and setter that do no
 * checks or conversions. A caller either fills it at once through the twelve-argument constructor
 * or starts empty and sets fields one by one, so any mix of set and null fields is a valid state.
 */
package com.eldero.android.product.component.lightapp;

/**
 * 轻应用数据表Bean
 */
public class LightAppBean {
    /**
     * Boxed Long, so a bean from the empty constructor has a null id rather than zero, and
     * unboxing it before it is set throws a NullPointerException.
     */
    private Long id;
    private String appid;
    private String resourceid;
    private String appname;
    private String url;
    private String iconpath;
    /**
     * Flags such as this one and isshowtopview are kept as strings rather than booleans, so
     * callers compare text and an unset flag is null.
     */
    private String isopen;
    private String isshowtopview;
    private String hudongtype;
    private String lightapptype;
    /**
     * Kept as text; no time format is checked or parsed here.
     */
    private String collectionTime;
    private String mark;//用于标记是哪个页面插入的数据
    /**
     * Arguments are stored in field declaration order; since all but id are Strings, swapping two
     * of them still compiles but stores values in the wrong fields.
     */
    public LightAppBean(Long id, String appid, String resourceid, String appname, String url, String iconpath,
            String isopen, String isshowtopview, String hudongtype, String lightapptype, String collectionTime,
            String mark) {
        this.id = id;
        this.appid = appid;
        this.resourceid = resourceid;
        this.appname = appname;
        this.url = url;
        this.iconpath = iconpath;
        this.isopen = isopen;
        this.isshowtopview = isshowtopview;
        this.hudongtype = hudongtype;
        this.lightapptype = lightapptype;
        this.collectionTime = collectionTime;
        this.mark = mark;
    }
    /**
     * Leaves every field null for code that fills the bean through setters.
     */
    public LightAppBean() {
    }
    public String getAppid() {
        return this.appid;
    }
    public String getAppname() {
        return this.appname;
    }
    public String getCollectionTime() {
        return this.collectionTime;
    }
    public String getHudongtype() {
        return this.hudongtype;
    }
    public String getIconpath() {
        return this.iconpath;
    }
    public Long getId() {
        return this.id;
    }
    public String getIsopen() {
        return this.isopen;
    }
    public String getIsshowtopview() {
        return this.isshowtopview;
    }
    public String getLightapptype() {
        return this.lightapptype;
    }
    public String getMark() {
        return this.mark;
    }
    public String getResourceid() {
        return this.resourceid;
    }
    public String getUrl() {
        return this.url;
    }
    public void setAppid(String appid) {
        this.appid = appid;
    }
    public void setAppname(String appname) {
        this.appname = appname;
    }
    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }
    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }
    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }
    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }
    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }
    public void setMark(String mark) {
        this.mark = mark;
    }
    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }
    public void setUrl(String url) {
        this.url = url;
    }

}
