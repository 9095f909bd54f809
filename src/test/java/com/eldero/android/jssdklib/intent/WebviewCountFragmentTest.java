/*
 * Hosts WebviewCountFragment in a plain FragmentActivity with URL and TITLE arguments. The gateway
 * points at a port with no listener, so the switch request fails, and the fragment must still load
 * its URL and show its title. The load comes only after the request fails, so the test polls the
 * main looper.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.gateway.AppConfig;

import com.eldero.android.jssdklib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebviewCountFragmentTest {
    /**
     * Captured before the test changes the static gateway URL, so restore() can put it back.
     */
    private final String gatewayUrl = AppConfig.gatewayUrl;

    @After
    public void restore() {
        AppConfig.gatewayUrl = gatewayUrl;
    }

    @Test
    public void loadsItsUrlWhenPageSwitchesCannotBeFetched() throws Exception {
        // nothing listens on port 1: the switch request fails and the page is loaded as it is
        AppConfig.gatewayUrl = "http://127.0.0.1:1/gateway/";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebviewCountFragment fragment = new WebviewCountFragment();
        Bundle args = new Bundle();
        args.putString("URL", "https://portal.example/count.html");
        args.putString("TITLE", "统计页");
        fragment.setArguments(args);
        // A container with a generated id becomes the host's content, so the fragment can be added
        // to it by that id.
        FrameLayout tab = new FrameLayout(host);
        tab.setId(View.generateViewId());
        host.setContentView(tab);
        // commitNow attaches the fragment synchronously, so its view and webView exist right after
        // this line.
        host.getSupportFragmentManager().beginTransaction().add(tab.getId(), fragment).commitNow();

        ShadowWebView web = shadowOf(fragment.webView);
        // Polls for about 5 seconds at most, idling the main looper so the load posted after the
        // failed request runs.
        for (int i = 0; i < 200 && web.getLastLoadedUrl() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://portal.example/count.html", web.getLastLoadedUrl());
        assertEquals("统计页", ((TextView) fragment.getView().findViewById(R.id.webview_title)).getText().toString());
    }
}
