/*
 * Checks WebviewFragment as a tab. It must load the URL and title from its arguments, and activity
 * results must reach a plugin running inside it. inTab() and albumGoesOnToThePicker() are public
 * and static, so other tests can host a fragment the same way and repeat the ChooseImage flow on
 * their own web view. That flow sends chooseImage over the bridge, picks the second entry in the
 * dialog's list, replays the permission screen's result into the host, and expects the picker to
 * start.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.TransparentActivity;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebviewFragmentTest {

    /**
     * Puts fixed URL and TITLE arguments on a new fragment and shows it through inTab.
     */
    private static WebviewFragment tab(FragmentActivity host) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString("URL", "https://portal.example/tab.html");
        args.putString("TITLE", "服务");
        fragment.setArguments(args);
        return inTab(host, fragment);
    }

    /** The fragment shown as a tab of host, in a container of its own. */
    public static <F extends Fragment> F inTab(FragmentActivity host, F fragment) {
        FrameLayout tab = new FrameLayout(host);
        tab.setId(View.generateViewId());
        // The container replaces the host's whole content, so each call shows only its own
        // fragment's container.
        host.setContentView(tab);
        // commitNow makes the fragment's view exist on return, so callers can read webView
        // straight away.
        host.getSupportFragmentManager().beginTransaction().add(tab.getId(), fragment).commitNow();
        return fragment;
    }

    @Test
    public void tabLoadsItsUrlAndShowsTitle() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebviewFragment fragment = tab(host);

        assertEquals("https://portal.example/tab.html", shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals("服务", ((TextView) fragment.getView().findViewById(R.id.webview_title)).getText().toString());
    }

    /** A plugin in the tab gets the result of the screen it started: ChooseImage's album goes on from the permission screen to the picker. */
    @Test
    public void pluginInTheTabGetsItsActivityResult() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tab's own web view is used, so the plugin runs inside the fragment and its result
        // has to come through the host.
        albumGoesOnToThePicker(host, tab(host).webView);
    }

    /** The page's ChooseImage asks for the album; the permission screen's result, handed to the host, opens the picker. */
    public static void albumGoesOnToThePicker(FragmentActivity host, WebView webView) {
        // Granted before the call, so the permission check in the flow below succeeds.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((SystemWebViewEngine.ExposedJsApi) shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME))
                .exec("ChooseImage", "chooseImage", "ChooseImage0", "[500]");
        // Runs the posted plugin call, so its choice dialog is shown.
        ShadowLooper.idleMainLooper();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(com.eldero.android.complat.R.id.dialog_list_rv)).getChildAt(1).performClick();
        // Lets the click on the second list entry (index 1), treated here as the album, take
        // effect.
        ShadowLooper.idleMainLooper();

        // The first screen started is the permission screen, not yet the picker.
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), asked.getComponent().getClassName());
        // The permission screen is run for real, so the result code and intent it sets are what
        // the host receives.
        TransparentActivity granted = Robolectric.buildActivity(TransparentActivity.class, asked).setup().get();
        // Delivers that result to the host for the same intent; from there it has to reach the
        // plugin in the fragment.
        shadowOf(host).receiveResult(asked, shadowOf(granted).getResultCode(), shadowOf(granted).getResultIntent());
        // Idles again, so whatever the result handling posts runs before the next started activity
        // is read.
        ShadowLooper.idleMainLooper();
        // Only after the permission result is the picker started.
        assertEquals(MultiImageSelectorActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
