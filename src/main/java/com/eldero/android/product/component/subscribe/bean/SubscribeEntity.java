/*
 * Holds a column list response body: a version flag string and the SubscribeInfoBean entries, both
 * passed through the accessors unchanged.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * 订阅栏目列表返回（bookcateslist.do）：flag 为版本标记，resource 为栏目
 */
public class SubscribeEntity {
    private String flag;
    /**
     * Null until set, so a null list and an empty list are distinct states here.
     */
    private List<SubscribeInfoBean> resource;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<SubscribeInfoBean> getResource() {
        return resource;
    }

    public void setResource(List<SubscribeInfoBean> resource) {
        this.resource = resource;
    }
}
