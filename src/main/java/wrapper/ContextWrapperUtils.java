/*
 * Returns a context whose configuration has fontScale 1, so text sized in sp ignores the system
 * font size.
 */
package wrapper;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 页面 Context 包装：固定字体缩放为 1，系统字体大小不影响页面文字
 */
public class ContextWrapperUtils {

    public static Context wrap(Context base) {
        Configuration config = base.getResources().getConfiguration();
        // When the scale is already 1 the base is returned as is. Otherwise a copy of the
        // configuration is changed, leaving the base's own configuration untouched.
        if (config.fontScale == 1) {
            return base;
        }
        Configuration newConfig = new Configuration(config);
        newConfig.fontScale = 1;
        return base.createConfigurationContext(newConfig);
    }
}
