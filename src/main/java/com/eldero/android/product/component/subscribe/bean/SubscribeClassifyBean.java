/*
 * Carries one subscription category, as held in SubscribeClassifyEntity's classes list: its id,
 * display name and sort value, stored and returned as given with no validation.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * 订阅分类：classid 为主键，orderid 越大越靠前
 */
public class SubscribeClassifyBean {

    private String classid;
    private String classname;
    /**
     * Stays 0 when the no-argument constructor is used and nothing sets it, which ties the entry
     * with any category whose sort value is 0.
     */
    private int orderid;

    public SubscribeClassifyBean() {
    }

    public SubscribeClassifyBean(String classid, String classname, int orderid) {
        this.classid = classid;
        this.classname = classname;
        this.orderid = orderid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }
}
