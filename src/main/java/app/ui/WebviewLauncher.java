/*
 * Opens a webview activity named by string through an explicit intent, passing page settings and
 * share options as extras.
 */
package app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class WebviewLauncher {
    public static void startWebview(Activity ctx, String url, String title, String isGoBack, String topType) {
        // 如果没有分享功能，调用带分享参数的方法并传递默认值

        startWebviewWithOptions(ctx, url, title, isGoBack, topType, false, "", "", "", "", "");

    }

    public static void startWebviewWithOptions(Activity ctx, String url, String title, String isGoBack, String topType,
                                               boolean hasShare, String shareTitle, String shareText,
                                               String shareUrl, String imagePath, String imageUrl) {

        String webviewActivity = "com.eldero.android.jssdklib.intent.WebviewActivity";
        Intent intent = new Intent();
        // The target is given as a class name, so an unresolved name fails only at startActivity,
        // with ActivityNotFoundException.
        intent.setComponent(new ComponentName(ctx, webviewActivity));

        // 基础参数
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isGoBack);
        // The receiving activity must read this exact key, TOP_TYOE.
        intent.putExtra("TOP_TYOE", topType);

        // 分享相关参数
        intent.putExtra("HAS_SHARE", hasShare);
        intent.putExtra("SHARE_TITLE", shareTitle);
        intent.putExtra("SHARE_TEXT", shareText);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("IMAGE_URL", imageUrl);

        // Started from the Activity itself, so no new-task flag is needed.
        ctx.startActivity(intent);
    }

}
