package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.android.jssdklib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewFragmentTest {

    @Test
    public void tabLoadsItsUrlAndShowsTitle() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString("URL", "https://portal.example/tab.html");
        args.putString("TITLE", "服务");
        fragment.setArguments(args);
        FrameLayout tab = new FrameLayout(host);
        tab.setId(View.generateViewId());
        host.setContentView(tab);
        host.getSupportFragmentManager().beginTransaction().add(tab.getId(), fragment).commitNow();

        assertEquals("https://portal.example/tab.html", shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals("服务", ((TextView) fragment.getView().findViewById(R.id.webview_title)).getText().toString());
    }
}
