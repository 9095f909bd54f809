// Stand-in for the Weex SDK (not served): one page. It renders nothing: renderByUrl records the URL and hands the
// listener an empty view. callModuleMethod is what a page's script does: call a registered module's @JSMethod.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.NestedContainer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class WXSDKInstance {
    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "DEBUG_INSTANCE_REFRESH";

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    private final Context context;
    private final Map<String, WXModule> modules = new HashMap<>();
    private IWXRenderListener renderListener;
    private String bundleUrl;
    private Map<String, Object> options;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    /**
     * Nothing is fetched or run, and the listener hears at once on the calling thread, with a 0 by
     * 0 size, where Weex loads the bundle and reports when rendering ends.
     */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy strategy) {
        this.bundleUrl = url;
        this.options = options;
        if (renderListener != null) {
            renderListener.onViewCreated(this, new FrameLayout(context));
            renderListener.onRenderSuccess(this, 0, 0);
        }
    }

    /** Calls the @JSMethod {@code method} of the module registered as {@code module}; args are converted to its parameter types. */
    public Object callModuleMethod(String module, String method, Object... args) throws Exception {
        WXModule instance = modules.get(module);
        if (instance == null) {
            Class<? extends WXModule> cls = WXSDKEngine.getModuleClass(module);
            if (cls == null) {
                throw new IllegalArgumentException("module not registered: " + module);
            }
            instance = cls.getDeclaredConstructor().newInstance();
            instance.mWXSDKInstance = this;
            modules.put(module, instance);
        }
        for (Method m : instance.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JSMethod.class) && m.getParameterTypes().length == args.length) {
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(args[i], types[i]);
                }
                try {
                    return m.invoke(instance, values);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new NoSuchMethodException(module + "." + method);
    }

    private static Object convert(Object arg, Class<?> type) throws Exception {
        if (arg == null || type.isInstance(arg) || arg instanceof JSCallback) {
            return arg;
        }
        String text = arg instanceof Map || arg instanceof Iterable ? com.alibaba.fastjson.JSON.toJSONString(arg) : String.valueOf(arg);
        if (type == String.class) {
            return text;
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        }
        if (type == int.class || type == Integer.class) {
            return (int) Double.parseDouble(text);
        }
        if (type == long.class || type == Long.class) {
            return (long) Double.parseDouble(text);
        }
        if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        }
        if (type.getName().startsWith("org.json.")) {
            return type.getConstructor(String.class).newInstance(text);
        }
        return com.alibaba.fastjson.JSON.parseObject(text, type);
    }

    /**
     * The start, resume, pause and stop hooks do nothing here, whereas Weex passes activity
     * lifecycle events on to the page's modules and components.
     */
    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        for (WXModule module : modules.values()) {
            module.onActivityDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Permission results are dropped in this stub, unlike Weex, which hands them on to the page's
     * modules.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void destroy() {
        modules.clear();
        renderListener = null;
    }
}
