package com.eldero.android.product.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldero.android.product.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A first-commit screen on tianjin.base.BaseActivity: it opens with its layout, its bound top bar found,
 * shows the title it was started with, and its back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineEmptyActivityTest {

    @Test
    public void opensWithItsLayoutShowsTheTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineEmptyActivity.class)
                .putExtra("TITLE", "我的卡包");
        MineEmptyActivity activity = Robolectric.buildActivity(MineEmptyActivity.class, intent).setup().get();

        assertSame(activity.findViewById(R.id.top_toolbar), activity.mTopToolBar);
        assertEquals("我的卡包", activity.mTopToolBar.getTitle().toString());

        activity.mTopToolBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
