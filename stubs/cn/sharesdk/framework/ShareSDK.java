// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (ShareSDK is not served): hands out the named platform.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return name == null || name.isEmpty() ? null : new Platform(name);
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
