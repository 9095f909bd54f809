package app.util;

import android.view.View;

/**
 * 页面显示适配
 */
public class DisplayUtils {

    /**
     * 页面建好后调用的适配入口。页面按 dp 布局，字体缩放已由页面的 Context 固定为 1，
     * 这里没有还需调整的视图。
     */
    public static void adaptView(View root) {
    }
}
