/*
 * Verifies the Weex start-up done by the manifest's Application. The engine must be initialized
 * with HttpAdapter, and a fixed list of module names and component types must resolve. With no
 * meta-data naming product classes, DHUser, jislogin and navigator fall back to library classes,
 * and encryption is on. A second test clears the package's meta-data to show that
 * WeexInitializer.loadModuleClass then returns null.
 */
package app.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.weexlib.jislogin.JisLoginModule;
import com.eldero.android.weexlib.login.LoginModule;
import com.eldero.android.weexlib.navigator.WXNavigatorModule;
import com.taobao.weex.WXSDKEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gateway.AppConfig;
import app.weex.image.HttpAdapter;

@RunWith(RobolectricTestRunner.class)
public class WeexInitializerTest {

    /** The manifest's Application starts Weex with every module and component of WeexInitializer's list. */
    @Test
    public void applicationStartRegistersModulesAndComponents() {
        // Robolectric builds the manifest's Application before the test runs, so every check below
        // reads the state its start-up left; nothing is initialized here.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertTrue(WXSDKEngine.isInitialized());
        assertTrue(WXSDKEngine.getInitConfig().httpAdapter instanceof HttpAdapter);
        // Each name only has to resolve to some module class; which class is not checked in this
        // loop.
        for (String name : new String[]{"event", "DHPhotos", "DHCommunication", "DHDevice", "DHLocation", "DHLauncher",
                "DHNotification", "DHPay", "DHRequest", "DHShare", "DHStorage", "DHUpload", "DHVoice", "DHAccessibility",
                "captcha", "storage", "biometrics", "auth", "crypto"}) {
            // The name is the assertion message, so a failure tells which module is missing.
            assertNotNull(name, WXSDKEngine.getModuleClass(name));
        }
        // No meta-data names the product classes: the code's fallbacks are registered
        assertEquals(LoginModule.class, WXSDKEngine.getModuleClass("DHUser"));
        assertEquals(JisLoginModule.class, WXSDKEngine.getModuleClass("jislogin"));
        assertEquals(WXNavigatorModule.class, WXSDKEngine.getModuleClass("navigator"));
        // DHSpeech must stay unregistered in this set-up, unlike the three modules above that get
        // fallbacks.
        assertNull(WXSDKEngine.getModuleClass("DHSpeech"));
        // Components are checked for presence only, like the modules above.
        for (String type : new String[]{"video", "indicator", "slider", "cycleslider"}) {
            assertNotNull(type, WXSDKEngine.getComponent(type));
        }
        assertTrue(AppConfig.encryptEnabled);
    }

    /** Without a meta-data block in the manifest, the lookup finds no product class, so the fallbacks are registered. */
    @Test
    public void noMetaDataBlockFindsNoProductModule() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Clears the metaData bundle of the package info the package manager hands out, so the
        // lookup sees no bundle at all rather than one that lacks a key.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData = null;
        // The lookup must return null, not throw, when metaData is null.
        assertNull(WeexInitializer.loadModuleClass(application, "DHUser"));
    }
}
