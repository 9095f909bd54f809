/*
 * Builds every server URL from the portal.server system property, trimmed and given a trailing
 * slash, or from DEFAULT_SERVER when the property is unset or blank. For example, the value " x "
 * becomes "x/", and apiBaseUrl then gives x/api/.
 */
package app.gateway;

/**
 * 服务地址的唯一来源：系统属性 portal.server（如 http://127.0.0.1:8686/）指向本机的门户服务替身，
 * 未设置时使用代码自带的地址。启动命令与测试设置该属性，应用启动时把这里的地址交给
 * ApiConfig.setBaseUrl 与 AppConfig.configure / SdkInitializer.initSdk。
 */
public class ServerAddress {
    public static final String PROPERTY = "portal.server";
    // 代码自带的门户地址
    public static final String DEFAULT_SERVER = "http://portal.example/";

    public static String server() {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return DEFAULT_SERVER;
        }
        server = server.trim();
        return server.endsWith("/") ? server : server + "/";
    }

    // REST 接口根路径（interfaces/*.do）
    public static String apiBaseUrl() {
        return server() + "api/";
    }

    // 网关地址
    public static String gatewayUrl() {
        return server() + "gateway/";
    }

    // 签名服务地址
    public static String signUrl() {
        return server() + "sign/";
    }

    // 设置了 portal.server 时，代码里写死的完整接口地址（…/interfaces/…）改发到本机的服务替身
    public static String redirect(String url) {
        String server = System.getProperty(PROPERTY);
        int i = url.indexOf("/interfaces/");
        // The url is returned unchanged when the property is blank, when it has no /interfaces/
        // segment or when it already starts with server(). Otherwise, everything from interfaces/
        // onward is appended to apiBaseUrl, so a url ending in /interfaces/user.do becomes
        // server() plus api/interfaces/user.do.
        if (server == null || server.trim().isEmpty() || i < 0 || url.startsWith(server())) {
            return url;
        }
        return apiBaseUrl() + url.substring(i + 1);
    }
}
