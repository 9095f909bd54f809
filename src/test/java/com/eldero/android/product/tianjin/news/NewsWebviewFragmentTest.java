/*
 * Hosts a news channel's web fragment in a plain FragmentActivity and checks that the Cordova web
 * view loads the channel's URL, then runs the album check shared with WebviewFragmentTest on that
 * web view.
 */
package com.eldero.android.product.tianjin.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.jssdklib.intent.WebviewFragmentTest;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.channel.ChannelBean;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 资讯频道的网页：页内插件打开的界面把结果交回该插件 */
@RunWith(RobolectricTestRunner.class)
public class NewsWebviewFragmentTest {

    @Test
    public void pluginInTheNewsTabGetsItsActivityResult() {
        ChannelBean channel = new ChannelBean();
        channel.setName("政务资讯");
        channel.setWeexurl("https://portal.example/news.html");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // FragmentFactory builds the fragment from the channel, and inTab attaches it to the host.
        Fragment fragment = WebviewFragmentTest.inTab(host, FragmentFactory.createChannelFragment(channel));
        SystemWebView webView = fragment.getView().findViewById(R.id.cordova_webview);
        assertEquals("https://portal.example/news.html", shadowOf(webView).getLastLoadedUrl());

        WebviewFragmentTest.albumGoesOnToThePicker(host, webView);
    }
}
