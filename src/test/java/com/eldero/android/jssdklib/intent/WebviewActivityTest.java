/*
 * Covers WebviewActivity in two ways. A page's WebviewUrl.showOrHiddenNav call starts it with a
 * URL and title, which it then loads and shows. Its WebViewClient also hides the error overlay
 * when a page loads after a failed one. The second test calls the client's callbacks directly, in
 * the order a real load would.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.jssdklib.PluginPage;
import com.eldero.android.jssdklib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void pageOpensNewContainerThatLoadsItsUrlAndShowsTitle() {
        PluginPage page = new PluginPage("https://portal.example/a.html");
        // Of the four string arguments, the second and third are the URL and title that the new
        // screen is checked for.
        assertEquals("cordova.callbackFromNative(\"WebviewUrl0\",true,1,[\"打开新容器成功\"],false);",
                page.exec("WebviewUrl", "showOrHiddenNav", "WebviewUrl0",
                        "[\"0\",\"https://portal.example/guide.html\",\"办事指南\",\"0\"]"));

        // The started intent is replayed into a real WebviewActivity to check what it does with
        // the extras.
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();
        assertEquals("https://portal.example/guide.html",
                shadowOf((WebView) activity.findViewById(R.id.cordova_webview)).getLastLoadedUrl());
        assertEquals("办事指南", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
    }

    /** After a failed load, the next page that loads shows without the error overlay. */
    @Test
    public void errorOverlayGoesWhenTheNextPageLoads() {
        Intent intent = new Intent().putExtra("URL", "https://portal.example/a.html");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.cordova_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A host lookup error followed by the finish of the same page leaves the overlay showing.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://portal.example/a.html");
        client.onPageFinished(web, "https://portal.example/a.html");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_rl).getVisibility());

        // A new page start followed by its finish must hide the overlay.
        client.onPageStarted(web, "https://portal.example/b.html", null);
        client.onPageFinished(web, "https://portal.example/b.html");
        assertEquals(View.GONE, activity.findViewById(R.id.error_rl).getVisibility());
    }
}
