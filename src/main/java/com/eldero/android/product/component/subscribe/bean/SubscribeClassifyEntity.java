/*
 * Holds a category response body: a version flag string and the list of SubscribeClassifyBean
 * entries, both passed through the accessors unchanged.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * 订阅分类返回（bookcatesdimension.do）：flag 为版本标记，classes 为分类
 */
public class SubscribeClassifyEntity {
    private String flag;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<SubscribeClassifyBean> classes;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<SubscribeClassifyBean> getClasses() {
        return classes;
    }

    public void setClasses(List<SubscribeClassifyBean> classes) {
        this.classes = classes;
    }
}
