// Stand-in for ShareSDK's WeChat platform (ShareSDK is not served): its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
