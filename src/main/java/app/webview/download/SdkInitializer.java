/*
 * Initialises the SDK configuration and decides the shared CordovaWebViewImpl.isvalid flag. init
 * and initWithKeys fill in defaults and delegate to initSdk, which stores everything in AppConfig
 * first. When AppConfig reports that no authorization is needed, the flag is set at once.
 * Otherwise the app key and secret are read from manifest meta-data, and checkAuthorization asks
 * the gateway, whose callback sets the flag.
 */
package app.webview.download;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.CipherUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 初始化类
 */
public class SdkInitializer {
    //验证授权
    public static void checkAuthorization(String key, String secret, String apkPageName) {
        // The same timestamp is sent as uniquecode and is combined with the device id from
        // AppConfig into tokenuuid, so the two parameters correspond.
        long uniquecode = System.currentTimeMillis();
        String udid = AppConfig.deviceImei;
        String content = uniquecode + "<TOKEN_SALT>" + udid;
        String tokenuuid = CipherUtils.encode(content);
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("secret", secret);
        params.put("apkPageName", apkPageName);
        params.put("type", "3");
        params.put("udid", udid);
        params.put("uniquecode", String.valueOf(uniquecode));
        params.put("tokenuuid", tokenuuid);
        GatewayClient.invokeGateway("jmopennzjk", "qdhfxyz", params, new ResultCallback<String>() {
            @Override
            public void onFailure(int errno, String message) {
                Log.d("HC", message);
                // Any failure marks the SDK invalid.
                CordovaWebViewImpl.isvalid = false;
            }

            @Override
            public void onSuccess(String data) {
                Log.d("HC", data);
                String isValid = "false";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing key or an unparsable body leaves isValid at "false".
                    isValid = jsonObject.optString("isvalid", "false");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the exact string "true" validates; "TRUE" or "1" leave the flag false.
                CordovaWebViewImpl.isvalid = "true".equals(isValid);
            }
        });
    }

    /**
     * SDK 初始化
     */
    public static void init(Application application) {
        // All addresses and keys are null, and encryption ends up on through initWithKeys.
        initWithKeys(application, null, null, null, null, null);
    }

    /**
     * SDK 初始化
     *
     * @param application Application
     * @param apiBaseUrl  接口请求地址
     * @param appId       应用Id
     * @param appKey      应用Key
     * @param clientId    应用 ClientId
     * @param siteId      站点Id
     */
    public static void initWithKeys(Application application, String apiBaseUrl, String appId,
                                    String appKey, String clientId, String siteId) {
        // Passes encrypt true and nulls for the other addresses, both themes and the device id.
        initSdk(application, apiBaseUrl, null, null, null, true, null,
                appId, appKey, clientId, siteId, null, null);
    }

    /**
     * SDK 初始化
     *
     * @param application Application
     * @param apiBaseUrl  接口请求地址
     * @param signUrl     签署地址
     * @param gatewayUrl  网关地址
     * @param fileBaseUrl 文件上传地址
     * @param encrypt     是否加密传递
     * @param appId       应用Id
     * @param appKey      应用Key
     * @param clientId    应用 ClientId
     * @param siteId      站点Id
     * @param theme       主题皮肤
     * @param deviceImei  设备号
     */
    public static void initSdk(Application application, String apiBaseUrl, String signUrl, String gatewayUrl,
                               String fileBaseUrl, boolean encrypt, String theme, String appId, String appKey,
                               String clientId, String siteId, String theme1, String deviceImei) {
        // Must run before the check below, which reads authorizationRequired from the
        // configuration just stored.
        AppConfig.configure(apiBaseUrl, signUrl, gatewayUrl, fileBaseUrl, encrypt, theme,
                appId, appKey, clientId, siteId, theme1, deviceImei);
        // 无需授权校验时直接视为有效
        if (!AppConfig.authorizationRequired) {
            CordovaWebViewImpl.isvalid = true;
            return;
        }
        //请求授权
        try {
            ApplicationInfo applicationInfo =
                    application.getPackageManager().getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);
            // The keys come from the app's own manifest meta-data, and the package name is sent as
            // apkPageName.
            String key = applicationInfo.metaData.getString("HANWEBJSSDK_APPKEY");
            String secret = applicationInfo.metaData.getString("HANWEBJSSDK_APPSECRET");
            SdkInitializer.checkAuthorization(key, secret, application.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
