/*
 * Message envelope posted through RxBus, which filters on code and uri; an unset message carries
 * code EMPTY, an empty uri and null content.
 */
package com.eldero.android.product.utils;

/**
 * # function Rxbus的实体类
 * #
 * # 类说明：
 * #     code：通过code的传递，来区分和获取想要的消息
 * #     uri：通过统一分配的uri，来识别需要的消息
 * #     content：使用泛型传递，具体传递什么类型数据是由发送者和接收者约定决定
 */
public class RxEventMsg<T> {
    public static final int EMPTY = 0;
    public static final String EMPTY_URI = "";
    public int code = EMPTY;
    public String uri = EMPTY_URI;
    public T content;
}
