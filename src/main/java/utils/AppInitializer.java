/*
 * Runs the startup steps in a fixed order from an Application. It publishes the application, sets
 * up crash capture and the database, fixes the upload-picture directory, points the HTTP layer at
 * the server address and restores the chosen site. It then initializes the Weex and JSSDK layers
 * with the same server addresses.
 */
package utils;

import android.app.Application;

import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.XCrashConfig;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import app.http.ApiConfig;
import app.util.AppHolder;
import app.util.StorageUtils;
import app.webview.download.SdkInitializer;
import app.weex.WeexInitializer;

/**
 * 应用启动时的初始化
 */
public class AppInitializer {

    public static void init(Application application) {
        // 直接赋值：进程里只有这一个 Application，它总是取代先前留下的实例
        AppHolder.application = application;
        // 崩溃收集（xCrash）
        XCrashConfig.init(application);
        // 数据库（jmportal.db）
        DbUtils.getInstance().initDatabase(application);
        // 选取、拍摄的图片先复制到应用自己的目录再上传（目录不存在时建立）
        AppConfig.picturesPath = StorageUtils.getExternalCacheDirPath("upload_pictures") + "/";
        // 接口地址取自 ServerAddress（系统属性 portal.server）
        ApiConfig.getInstance().setBaseUrl(ServerAddress.apiBaseUrl());
        // 上次选择的站点
        AppConfig.loadSite();
        // Weex gets the same four server addresses as the JSSDK below, with the API base URL
        // passed in both the first and the fourth slot.
        WeexInitializer.initWeexSdk(application, ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), ServerAddress.apiBaseUrl(), true, null, null, null, null, null, null, null);
        // JSSDK 初始化：地址取自 ServerAddress，授权的 key/secret 由 SdkInitializer 从清单 meta-data 读取
        SdkInitializer.initSdk(application, ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), ServerAddress.apiBaseUrl(), true, null, null, null, null, null, null, null);
    }
}
