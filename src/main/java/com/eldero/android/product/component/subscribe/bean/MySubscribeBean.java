/*
 * Carries one subscribed resource from the user's subscription list, as held in
 * SubscribeMyEntity's resource list: its id, pin value and subscription time. Values come in
 * through either constructor or the setters and are read back unchanged.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * 我的订阅：resourceid 为主键，topid 越大越靠前（0 为未置顶），oprtime 为订阅时间
 */
public class MySubscribeBean {

    private String resourceid;
    private int topid;
    /**
     * Stored as the raw string received; nothing here parses it or checks its format.
     */
    private String oprtime;

    public MySubscribeBean() {
    }

    public MySubscribeBean(String resourceid, int topid, String oprtime) {
        this.resourceid = resourceid;
        this.topid = topid;
        this.oprtime = oprtime;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }

    public String getOprtime() {
        return oprtime;
    }

    public void setOprtime(String oprtime) {
        this.oprtime = oprtime;
    }
}
