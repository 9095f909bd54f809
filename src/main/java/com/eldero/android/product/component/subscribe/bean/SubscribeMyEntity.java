/*
 * Holds the user's subscription response: a result string, a message and the MySubscribeBean
 * entries, all stored and returned as given.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * 我的订阅返回（mybookcateslist.do）：result 为 success 时 resource 为已订阅栏目
 */
public class SubscribeMyEntity {
    /**
     * This class gives no meaning to any value; the success check belongs to callers that compare
     * the text.
     */
    private String result;
    private String message;
    private List<MySubscribeBean> resource;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MySubscribeBean> getResource() {
        return resource;
    }

    public void setResource(List<MySubscribeBean> resource) {
        this.resource = resource;
    }
}
