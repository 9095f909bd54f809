// Stand-in for the Weex SDK (not served): records the options, adapters, modules and components registered at start.
package com.taobao.weex;

import android.app.Application;
import android.text.TextUtils;

import com.taobao.weex.appfram.storage.DefaultWXStorage;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.SimpleComponentHolder;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, String> customOptions = new HashMap<>();
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    private static final Map<String, Object> components = new HashMap<>();
    private static Application application;
    private static InitConfig config;
    private static IWXStorageAdapter storageAdapter;

    public static void addCustomOptions(String key, String value) {
        customOptions.put(key, value);
    }

    /**
     * Only the application and config are stored; Weex also starts its JS framework here, which
     * this stub does not.
     */
    public static void initialize(Application app, InitConfig initConfig) {
        application = app;
        config = initConfig;
    }

    /**
     * True as soon as initialize has run with a non-null application, whereas Weex reports true
     * only once its JS framework has finished starting, which can come later.
     */
    public static boolean isInitialized() {
        return application != null;
    }

    public static InitConfig getInitConfig() {
        return config;
    }

    /** A module needs a non-empty name and a class; otherwise nothing is recorded. */
    public static boolean registerModule(String name, Class<? extends WXModule> cls) throws WXException {
        if (TextUtils.isEmpty(name) || cls == null) {
            return false;
        }
        modules.put(name, cls);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> cls, boolean appendTree) throws WXException {
        if (TextUtils.isEmpty(type) || cls == null) {
            return false;
        }
        components.put(type, cls);
        return true;
    }

    public static boolean registerComponent(SimpleComponentHolder holder, boolean appendTree, String... types) throws WXException {
        for (String type : types) {
            components.put(type, holder);
        }
        return true;
    }

    public static Class<? extends WXModule> getModuleClass(String name) {
        return modules.get(name);
    }

    /** The class or the SimpleComponentHolder registered for a component type. */
    public static Object getComponent(String type) {
        return components.get(type);
    }

    public static IWXStorageAdapter getIWXStorageAdapter() {
        if (storageAdapter == null && application != null) {
            storageAdapter = new DefaultWXStorage(application);
        }
        return storageAdapter;
    }
}
