// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (ShareSDK is not served): the signed-in account; the
// stand-in never signs in, so it holds nothing.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }
}
