/*
 * Routes weex page navigation through one eagerly created instance. openPage records the Activity
 * and path on the shared PageStack, and close pops the top entry.
 */
package app.weex.router;

import android.app.Activity;

import app.core.lib.weex.page.PageStack;

/**
 * Weex 页面的进出：打开的页面记入 PageStack，返回时关闭栈顶页面
 */
public class WeexRouter {
    private static final WeexRouter INSTANCE = new WeexRouter();

    public static WeexRouter getInstance() {
        return INSTANCE;
    }

    public void openPage(Activity activity, String path) {
        PageStack.getInstance().push(activity, path);
    }

    public void close() {
        PageStack.getInstance().pop();
    }
}
