package com.eldero.android.product.tianjin.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.widget.TransparentActivity;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 资讯频道的网页：页内插件打开的界面把结果交回该插件 */
@RunWith(RobolectricTestRunner.class)
public class NewsWebviewFragmentTest {

    @Test
    public void pluginInTheNewsTabGetsItsActivityResult() {
        ChannelBean channel = new ChannelBean();
        channel.setName("政务资讯");
        channel.setWeexurl("https://portal.example/news.html");
        Fragment fragment = FragmentFactory.createChannelFragment(channel);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout tab = new FrameLayout(host);
        tab.setId(View.generateViewId());
        host.setContentView(tab);
        host.getSupportFragmentManager().beginTransaction().add(tab.getId(), fragment).commitNow();
        SystemWebView webView = fragment.getView().findViewById(R.id.cordova_webview);
        assertEquals("https://portal.example/news.html", shadowOf(webView).getLastLoadedUrl());

        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((SystemWebViewEngine.ExposedJsApi) shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME))
                .exec("ChooseImage", "chooseImage", "ChooseImage0", "[500]");
        ShadowLooper.idleMainLooper();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(com.eldero.android.complat.R.id.dialog_list_rv)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), asked.getComponent().getClassName());
        TransparentActivity granted = Robolectric.buildActivity(TransparentActivity.class, asked).setup().get();
        shadowOf(host).receiveResult(asked, shadowOf(granted).getResultCode(), shadowOf(granted).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(MultiImageSelectorActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
