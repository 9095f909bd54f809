package utils;

import android.app.Application;

import app.gateway.ServerAddress;
import app.util.AppHolder;
import app.weex.WeexInitializer;

/**
 * 应用启动时的初始化
 */
public class AppInitializer {

    public static void init(Application application) {
        // 直接赋值：进程里只有这一个 Application，它总是取代先前留下的实例
        AppHolder.application = application;
        WeexInitializer.initWeexSdk(application, ServerAddress.apiBaseUrl(), ServerAddress.signUrl(), ServerAddress.gatewayUrl(), ServerAddress.apiBaseUrl(), true, null, null, null, null, null, null, null);
    }
}
