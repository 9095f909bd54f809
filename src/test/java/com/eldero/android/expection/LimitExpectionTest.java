/*
 * Checks LimitExpection when there is no active network. It must show the no-network tip and the
 * network settings link, and a click on its refresh text must call the listener set on it.
 */
package com.eldero.android.expection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.eldero.android.weexlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LimitExpectionTest {

    @Test
    public void offlineShowsNetworkTipAndRefreshReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared before the view is built, because the assertions follow construction directly,
        // with no later call to update the view.
        shadowOf(cm).setActiveNetworkInfo(null);
        LimitExpection view = new LimitExpection(activity);
        assertEquals(activity.getString(R.string.expection_no_networke), view.tipText.getText().toString());
        assertEquals(View.VISIBLE, view.networkSettingsText.getVisibility());

        // A one-element array lets the lambda record the call, since a local boolean cannot be
        // assigned from inside it.
        boolean[] refreshed = {false};
        view.setOnRefreshListener(() -> refreshed[0] = true);
        view.refreshText.performClick();
        assertTrue(refreshed[0]);
    }
}
