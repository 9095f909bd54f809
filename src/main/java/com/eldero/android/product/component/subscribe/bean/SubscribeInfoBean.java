/*
 * Describes one subscribable service: its id, category id, name, type codes, image and interaction
 * URLs, login and search markers, banner id and two integer ordering values. Every stored field
 * comes in through the full constructor or the setters. The subscribed flag lives only in memory
 * and is set separately from the rest.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * 订阅服务：resourceid 为主键；subscribed 不入库，只在列表上标记是否已订阅
 */
public class SubscribeInfoBean {

    private String resourceid;
    private String classid;
    private String resourcename;
    private String resourcetype;
    private String cateimgurl;
    private String commontype;
    private String hudongtype;
    private String hudongurl;
    /**
     * These two markers are strings rather than booleans, so code that branches on them has to
     * compare the exact text.
     */
    private String islogin;
    private String issearch;
    private String bannerid;
    private String weibotype;
    /**
     * Both ordering values are plain ints and stay 0 when left unset, which is what the
     * no-argument constructor does.
     */
    private int orderid;
    private int topid;
    /**
     * Being transient, it is skipped by Java serialization and by Gson under default settings.
     * Every deserialized or newly built object therefore starts with false, and the flag must be
     * set again after each load.
     */
    private transient boolean subscribed;

    public SubscribeInfoBean() {
    }

    /**
     * Sets every field except subscribed, which stays false. Because twelve String parameters come
     * in a row, arguments passed in the wrong order still compile.
     */
    public SubscribeInfoBean(String resourceid, String classid, String resourcename, String resourcetype, String cateimgurl, String commontype, String hudongtype, String hudongurl, String islogin, String issearch, String bannerid, String weibotype, int orderid, int topid) {
        this.resourceid = resourceid;
        this.classid = classid;
        this.resourcename = resourcename;
        this.resourcetype = resourcetype;
        this.cateimgurl = cateimgurl;
        this.commontype = commontype;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.islogin = islogin;
        this.issearch = issearch;
        this.bannerid = bannerid;
        this.weibotype = weibotype;
        this.orderid = orderid;
        this.topid = topid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * The only writer of the flag in this class; nothing here derives it from topid or any other
     * field.
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
