/*
 * Process-wide static settings: service URLs taken from ServerAddress when the class loads, app
 * identity values, component switches and activity request codes. configure overwrites a subset
 * and keeps the current value for each empty argument. saveSite writes the chosen site to
 * preferences, and loadSite reads it back. applyWeexBundle replaces the Weex bundle base.
 */
package app.gateway;

import android.text.TextUtils;

import app.util.PreferenceUtils;

/**
 * SDK 配置：接口地址、应用密钥、组件开关与请求码
 * configure(...) 由 WeexInitializer / SdkInitializer 调用，地址取自 ServerAddress
 */
public class AppConfig {

    // 接口地址（网关、签名、文件上传）
    public static String apiBaseUrl = ServerAddress.apiBaseUrl();
    public static String signUrl = ServerAddress.signUrl();
    public static String gatewayUrl = ServerAddress.gatewayUrl();
    /**
     * fileBaseUrl and jisBaseUrl start equal to the API root; configure then sets jisBaseUrl to
     * the resolved API root, while fileBaseUrl follows its own argument.
     */
    public static String fileBaseUrl = ServerAddress.apiBaseUrl();
    public static String fileUploadUrl = "interfaces/upload.do";
    public static String jisBaseUrl = ServerAddress.apiBaseUrl();
    /**
     * Base for Weex pages; all three getters below read this field, and getDefaultUrl appends
     * ?name=index.
     */
    public static String weexBaseUrl = ServerAddress.apiBaseUrl() + "weex/";
    public static String loginUrl = "login.js";
    public static String userCenterUrl = "usercenter.js";
    /**
     * The upper-case aliases are copied once at class load, and only configure updates them, so
     * assigning the lower-case field directly does not change them.
     */
    public static String API_BASE_URL = apiBaseUrl;
    public static String FILE_UPLOAD_URL = fileUploadUrl;

    // 应用标识与密钥（占位值）
    public static String appId = "YOUR_APP_ID";
    public static String appKey = "YOUR_APP_KEY";
    public static String APP_KEY = appKey;
    public static String clientId = "YOUR_CLIENT_ID";
    public static String clientSecret = "YOUR_CLIENT_SECRET";
    public static String privateKey = "YOUR_RSA_PRIVATE_KEY";
    public static String siteId = "YOUR_SITE_ID";
    public static String siteName = "";
    public static String mobileId = "";
    public static String tenantId = "6.1.1";
    public static String theme = "";
    public static String deviceImei = "";
    public static String DEVICE_IMEI = deviceImei;
    public static String collectPageName = "jdaaszdycollect";
    public static String picturesPath = "";
    public static String environment = "";

    // 返回数据是否加密
    public static boolean encryptEnabled = false;
    // JSSDK 是否需要授权校验
    public static boolean authorizationRequired = true;

    // 组件开关（由应用配置接口下发）
    public static boolean cacheEnabled = true;
    public static boolean logEnabled = true;
    public static boolean loginEnabled = true;
    public static boolean offlineEnabled = true;
    public static boolean payEnabled = true;
    public static boolean shareEnabled = true;
    public static boolean updateEnabled = true;
    public static boolean mediaEnabled = true;
    public static boolean userEnabled = true;
    public static boolean pageWindowEnabled = true;
    public static boolean pageViewEnabled = true;
    public static boolean equipmentEnabled = true;
    public static boolean networkEnabled = true;

    // startActivityForResult 请求码
    public static final int selectImagesRequestCode = 1;
    public static final int captureVideoRequestCode = 3;
    public static final int recordedActivityRequestCode = 4;
    public static final int pickVideoRequestCode = 5;
    public static final int editImageRequestCode = 6;
    public static final int selectSiteRequestCode = 7;
    public static final int chooseImageRequestCode = 101;
    public static final int takePhotoRequestCode = 2;
    public static final int recordVideoRequestCode = 103;

    /**
     * 初始化配置，空参数保留原值
     */
    public static void configure(String apiBaseUrl, String signUrl, String gatewayUrl, String fileBaseUrl,
                                 boolean encrypt, String theme, String appId, String appKey, String clientId,
                                 String siteId, String fallbackTheme, String deviceImei) {
        // Null or empty arguments keep the current value through pick, and jisBaseUrl and
        // API_BASE_URL always follow the resolved apiBaseUrl.
        AppConfig.apiBaseUrl = pick(apiBaseUrl, AppConfig.apiBaseUrl);
        AppConfig.API_BASE_URL = AppConfig.apiBaseUrl;
        AppConfig.jisBaseUrl = AppConfig.apiBaseUrl;
        AppConfig.signUrl = pick(signUrl, AppConfig.signUrl);
        AppConfig.gatewayUrl = pick(gatewayUrl, AppConfig.gatewayUrl);
        AppConfig.fileBaseUrl = pick(fileBaseUrl, AppConfig.fileBaseUrl);
        // encrypt is applied even when false, because a boolean has no empty case.
        AppConfig.encryptEnabled = encrypt;
        // Theme falls back in two steps: theme, then fallbackTheme, then the current value; for
        // example, an empty theme with fallbackTheme "dark" gives dark.
        AppConfig.theme = pick(theme, pick(fallbackTheme, AppConfig.theme));
        AppConfig.appId = pick(appId, AppConfig.appId);
        AppConfig.appKey = pick(appKey, AppConfig.appKey);
        AppConfig.APP_KEY = AppConfig.appKey;
        AppConfig.clientId = pick(clientId, AppConfig.clientId);
        AppConfig.siteId = pick(siteId, AppConfig.siteId);
        AppConfig.deviceImei = pick(deviceImei, AppConfig.deviceImei);
        AppConfig.DEVICE_IMEI = AppConfig.deviceImei;
    }

    /**
     * 栏目下发的 Weex 离线包地址
     */
    public static void applyWeexBundle(String bundleUrl) {
        // An empty or null bundleUrl keeps the current base.
        weexBaseUrl = pick(bundleUrl, weexBaseUrl);
    }

    /**
     * 保存选择的站点（站点选择页按 SITESORTID / SITEID 标出已选）
     */
    public static void saveSite(String sortId, String siteId, String siteName) {
        // The fields change even for null or empty arguments, unlike loadSite, which keeps the
        // current values when the stored ones are empty.
        AppConfig.siteId = siteId;
        AppConfig.siteName = siteName;
        PreferenceUtils.getInstance().put("SITESORTID", sortId);
        PreferenceUtils.getInstance().put("SITEID", siteId);
        PreferenceUtils.getInstance().put("SITENAME", siteName);
    }

    /**
     * 启动时读回上次选择的站点
     */
    public static void loadSite() {
        // An empty or null stored value keeps the current field.
        siteId = pick(PreferenceUtils.getInstance().getString("SITEID"), siteId);
        siteName = pick(PreferenceUtils.getInstance().getString("SITENAME"), siteName);
    }

    public static String getWeexBaseUrl() {
        return weexBaseUrl;
    }

    public static String getBundleLoaderUrl() {
        return weexBaseUrl;
    }

    public static String getDefaultUrl() {
        return weexBaseUrl + "?name=index";
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a whitespace-only string still
     * replaces the fallback.
     */
    private static String pick(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
