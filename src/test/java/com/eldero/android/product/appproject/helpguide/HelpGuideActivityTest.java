/*
 * Checks the three-page guide. The go_step button stays gone until the pager reaches index 2.
 * Clicking it then starts MainActivity, finishes the guide and stores isFirst as false in
 * PreferenceUtils.
 */
package com.eldero.android.product.appproject.helpguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class HelpGuideActivityTest {

    /** 翻到第三页出现“进入”，点它进入主界面，引导只在首次出现 */
    @Test
    public void lastPageGoesToMain() {
        HelpGuideActivity activity = Robolectric.buildActivity(HelpGuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.guidePages);
        View go = activity.findViewById(R.id.go_step);
        // Index 1 is the middle page and index 2 the last; visibility is asserted after each
        // setCurrentItem with no looper idling.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, go.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Because the default is true, a missing key also fails this assertion, so the click must
        // have written false.
        assertFalse(PreferenceUtils.getInstance().getBoolean("isFirst", true));
    }
}
