// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (ShareSDK is not served): a named share or
// login platform. The stand-in signs nobody in: authorize() and showUser() report an error to the listener.
package cn.sharesdk.framework;

public class Platform {
    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        if (listener != null) {
            listener.onError(this, 0, new UnsupportedOperationException("ShareSDK is not available"));
        }
    }

    public void showUser(String account) {
        authorize();
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }

    /** What is shared on this platform. */
    public static class ShareParams {
        private int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
