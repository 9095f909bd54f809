/*
 * Sets up the Weex runtime at application start. It stores endpoint and credential settings in
 * AppConfig, initializes the engine with HTTP and image adapters, and then registers native
 * modules and components under the names that page scripts call. Several modules are first looked
 * up in the app's manifest meta-data, falling back to a built-in class when none is found. After
 * registration it loads launch settings and Weex plugins.
 */
package app.weex;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.alibaba.weex.plugin.loader.WeexPluginContainer;
import com.eldero.android.extend.WXEventModule;
import com.eldero.android.weexlib.biometrics.BiometricsModule;
import com.eldero.android.weexlib.camera.ChooseImageModule;
import com.eldero.android.weexlib.captcha.CaptchaModule;
import com.eldero.android.weexlib.certify.SweepFaceModule;
import com.eldero.android.weexlib.communication.CommunicationModule;
import com.eldero.android.weexlib.component.WXJZVideo;
import com.eldero.android.weexlib.crypto.CryptoModule;
import com.eldero.android.weexlib.device.DeviceModule;
import com.eldero.android.weexlib.device.GetLocationModule;
import com.eldero.android.weexlib.jislogin.JisLoginModule;
import com.eldero.android.weexlib.launcher.LauncherModule;
import com.eldero.android.weexlib.login.LoginModule;
import com.eldero.android.weexlib.navigator.WXNavigatorModule;
import com.eldero.android.weexlib.notification.NotificationModule;
import com.eldero.android.weexlib.pay.PayModule;
import com.eldero.android.weexlib.qrcode.QRCodeModule;
import com.eldero.android.weexlib.request.RequestModule;
import com.eldero.android.weexlib.share.ShareModule;
import com.eldero.android.weexlib.slider.WXIndicator;
import com.eldero.android.weexlib.slider.WXSlider;
import com.eldero.android.weexlib.storage.MyStorageModule;
import com.eldero.android.weexlib.storage.StorageModule;
import com.eldero.android.weexlib.upload.UploadModule;
import com.eldero.android.weexlib.voice.TtsModule;
import com.eldero.android.weexlib.voice.VoiceModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.SimpleComponentHolder;

import app.config.LaunchConfig;
import app.gateway.AppConfig;
import app.weex.image.HttpAdapter;
import app.weex.image.WeexImageLoaderAdapter;

public class WeexInitializer {
    /**
     * Convenience entry that leaves the sign, gateway and file URLs, both themes and the device id
     * null, and turns encryption on.
     */
    public static void initWeex(Application application, String apiBaseUrl, String appId, String appKey, String clientId, String siteId) {
        initWeexSdk(application, apiBaseUrl, null, null, null, true, null, appId, appKey, clientId, siteId, null, null);
    }

    public static void initWeexSdk(Application application, String apiBaseUrl, String signUrl, String gatewayUrl, String fileBaseUrl, boolean encrypt, String theme, String appId, String appKey, String clientId, String siteId, String fallbackTheme, String deviceImei) {
        // Runs before the engine is initialized, so the settings are already in place when the
        // adapters below are built.
        AppConfig.configure(apiBaseUrl, signUrl, gatewayUrl, fileBaseUrl, encrypt, theme, appId, appKey, clientId, siteId, fallbackTheme, deviceImei);
        WXSDKEngine.addCustomOptions("appName", "WXSample");
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");
        // The HTTP and image adapters take over network and image loading for the engine.
        WXSDKEngine.initialize(application, new InitConfig.Builder().setHttpAdapter(new HttpAdapter()).setImgAdapter(new WeexImageLoaderAdapter()).build());
        // One try covers every registration: the first exception, including one from a meta-data
        // lookup, skips all registrations after it.
        try {
            WXSDKEngine.registerModule("event", WXEventModule.class);
            WXSDKEngine.registerModule("DHPhotos", ChooseImageModule.class);
            WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class);
            WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
            WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
            WXSDKEngine.registerModule("DHLauncher", LauncherModule.class);
            WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
            WXSDKEngine.registerModule("DHPay", PayModule.class);
            WXSDKEngine.registerModule("DHRequest", RequestModule.class);
            WXSDKEngine.registerModule("DHShare", ShareModule.class);
            WXSDKEngine.registerModule("DHStorage", StorageModule.class);
            WXSDKEngine.registerModule("DHUpload", UploadModule.class);
            WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
            WXSDKEngine.registerModule("DHAccessibility", TtsModule.class);
            WXSDKEngine.registerModule("captcha", CaptchaModule.class);
            WXSDKEngine.registerModule("storage", MyStorageModule.class);
            WXSDKEngine.registerModule("biometrics", BiometricsModule.class);
            // The boolean is the engine's appendTree flag, off for video and on for indicator and
            // slider.
            WXSDKEngine.registerComponent("video", WXJZVideo.class, false);
            WXSDKEngine.registerComponent("indicator", WXIndicator.class, true);
            // The holder builds slider instances through its Creator, and the same class is
            // registered under both slider and cycleslider.
            WXSDKEngine.registerComponent(new SimpleComponentHolder(WXSlider.class, new WXSlider.Creator()), true, "slider", "cycleslider");
            // A module class named in meta-data replaces LoginModule, and a null lookup keeps the
            // built-in one; auth, jislogin, navigator and crypto follow the same pattern.
            Class<? extends WXModule> userModule = loadModuleClass(application, "");
            if (userModule == null) {
                userModule = LoginModule.class;
            }
            WXSDKEngine.registerModule("DHUser", userModule);
            Class<? extends WXModule> authModule = loadModuleClass(application, "");
            if (authModule == null) {
                authModule = SweepFaceModule.class;
            }
            WXSDKEngine.registerModule("auth", authModule);
            Class<? extends WXModule> jisLoginModule = loadModuleClass(application, "");
            if (jisLoginModule == null) {
                jisLoginModule = JisLoginModule.class;
            }
            WXSDKEngine.registerModule("jislogin", jisLoginModule);
            Class<? extends WXModule> navigatorModule = loadModuleClass(application, "");
            if (navigatorModule == null) {
                navigatorModule = WXNavigatorModule.class;
            }
            WXSDKEngine.registerModule("navigator", navigatorModule);
            Class<? extends WXModule> qrCodeModule = loadModuleClass(application, "");
            if (qrCodeModule == null) {
                qrCodeModule = QRCodeModule.class;
            }
            WXSDKEngine.registerModule("", qrCodeModule);
            WXSDKEngine.registerModule("DHChangeTabbarVc", loadModuleClass(application, ""));
            WXSDKEngine.registerModule("DHGetSocialCard", loadModuleClass(application, ""));
            WXSDKEngine.registerModule("DHOpenWeChatFunc", loadModuleClass(application, ""));
            WXSDKEngine.registerModule("DHJapply", loadModuleClass(application, ""));
            WXSDKEngine.registerModule("DHSpeech", loadModuleClass(application, ""));
            Class<? extends WXModule> cryptoModule = loadModuleClass(application, "");
            if (cryptoModule == null) {
                cryptoModule = CryptoModule.class;
            }
            WXSDKEngine.registerModule("crypto", cryptoModule);
            // BindingX is registered last inside the try, so any earlier failure skips it too.
            BindingX.register();
        } catch (Exception e) {
            // Failures are only printed, so startup continues with whatever was registered before
            // the error.
            e.printStackTrace();
        }
        // Outside the try, so launch settings and plugins load even when registration stopped
        // early.
        LaunchConfig.init(application);
        WeexPluginContainer.loadAll(application);
    }

    /**
     * For callers registering a module later; a WXException is printed and swallowed, so the
     * caller gets no failure signal.
     */
    public static void registerModule(String name, Class<? extends WXModule> cls) {
        try {
            WXSDKEngine.registerModule(name, cls);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    // Reads a module class name from the application's meta-data; null when the key or the meta-data is absent
    public static Class<? extends WXModule> loadModuleClass(Application application, String key) throws Exception {
        // A NameNotFoundException for the package propagates, since the method declares throws
        // Exception.
        Bundle metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String className = metaData == null ? null : metaData.getString(key);
        if (className != null) {
            // Class.forName throws for an unknown name, and the cast is unchecked, so it does not
            // verify that the class extends WXModule.
            return (Class<? extends WXModule>) Class.forName(className);
        }
        return null;
    }
}
