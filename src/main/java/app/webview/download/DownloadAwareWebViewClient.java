/*
 * Intercepts WebView navigation. Attachment links ask for confirmation before going to an external
 * viewer, URLs ending in /back trigger the subclass's back handling, http and https go through the
 * Cordova client, and any other scheme becomes an Intent. Subclasses decide how intents start and
 * what back means.
 */
package app.webview.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import app.util.AppHolder;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * CordovaWebViewClient 扩展
 * 主要处理点
 * 1、附件链接弹窗确认下载
 * 2、处理 /back 回退
 * 3、处理其他 URL 打开的 Intent
 */
public abstract class DownloadAwareWebViewClient extends SystemWebViewClient {
    public DownloadAwareWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matched case-sensitively at the very end of the URL, so "a.PDF" or "a.pdf?x=1" fall
        // through. This test runs first, so an https link ending in .pdf also gets the dialog.
        if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx")
                || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
            new AlertDialog.Builder(view.getContext())
                    .setTitle("是否下载此附件？")
                    .setPositiveButton("确定", (dialog, which) -> openDownloadUrl(url, dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
            // Returning true stops the WebView from loading the URL itself. The confirm button
            // opens it as an ACTION_VIEW intent.
            return true;
        }
        if (url.endsWith("/back")) {
            onBackRequested();
            return true;
        }
        //http 链接正常处理
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // Matches the scheme anywhere in the URL and parses it as an intent: URI rather than a
        // plain view link.
        if (url.contains("alipays:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves resolution to apps whose browsable
                // filters match, so the URI cannot name a target class directly.
                intent.setComponent(null);
                intent.setSelector(null);
                startIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        //其他链接使用系统打开
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void openDownloadUrl(String url, DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startIntent(intent);
    }

    /**
     * 启动意图
     *
     * @param intent 意图
     */
    public abstract void startIntent(Intent intent);

    /**
     * 窗口回退
     */
    public abstract void onBackRequested();
}
