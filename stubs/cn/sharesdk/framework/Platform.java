// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (ShareSDK is not served): a named share or
// login platform. Later issues add the members their callers use.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The parameters of one share. */
    public static class ShareParams {
        private int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
