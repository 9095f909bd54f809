// Stand-in for Tencent TBS X5's com.tencent.smtt.sdk.WebSettings (not served): passes each setting the code
// makes to the system WebView's settings; the ones the system WebView no longer has are kept here only.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum RenderPriority { NORMAL, HIGH, LOW }

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    private final android.webkit.WebSettings settings;
    private RenderPriority renderPriority = RenderPriority.NORMAL;
    private String appCachePath;
    private String databasePath;
    private boolean appCacheEnabled;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setRenderPriority(RenderPriority priority) {
        renderPriority = priority;
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setDatabasePath(String path) {
        databasePath = path;
    }

    public void setAppCachePath(String path) {
        appCachePath = path;
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setDatabaseEnabled(boolean enabled) {
        settings.setDatabaseEnabled(enabled);
    }

    public void setAppCacheEnabled(boolean enabled) {
        appCacheEnabled = enabled;
    }

    public void setTextZoom(int zoom) {
        settings.setTextZoom(zoom);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        // Matches by constant name. All three names here exist in
        // android.webkit.WebSettings.LayoutAlgorithm, so valueOf finds a match.
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }
}
