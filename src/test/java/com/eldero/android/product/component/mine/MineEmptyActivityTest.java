/*
 * Robolectric tests that build the mine section's empty screen and several of its list adapters,
 * then check the views the code binds instead of any rendered output. The first test starts the
 * screen from an Intent carrying a TITLE extra and inspects its toolbar. The second inflates one
 * holder per adapter into a throwaway parent and compares each bound field against a findViewById
 * lookup. Neither test starts a server or writes shared static state.
 */
package com.eldero.android.product.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.adapter.MineCardAdapter;
import com.eldero.android.product.component.mine.adapter.MineCollectTopAdapter;
import com.eldero.android.product.component.mine.adapter.MineProvidentAdapter;
import com.eldero.android.product.component.mine.adapter.MineSingleLayoutAdapter;
import com.eldero.android.product.component.mine.adapter.MineUserAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A screen on tianjin.base.BaseActivity: it opens with its layout, its bound top bar found,
 * shows the title it was started with, and its back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineEmptyActivityTest {

    @Test
    public void opensWithItsLayoutShowsTheTitleAndBackCloses() {
        // The screen is expected to take its toolbar title from the TITLE extra, and the title
        // assertion below depends on this key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineEmptyActivity.class)
                .putExtra("TITLE", "我的卡包");
        // setup() runs create, start and resume, so the bound views exist before the assertions
        // read them.
        MineEmptyActivity activity = Robolectric.buildActivity(MineEmptyActivity.class, intent).setup().get();

        // assertSame checks identity, so this passes only if the field holds the very view in the
        // inflated layout, not another instance or null.
        assertSame(activity.findViewById(R.id.top_toolbar), activity.mTopToolBar);
        assertEquals("我的卡包", activity.mTopToolBar.getTitle().toString());

        // The toolbar's first child is taken as its back arrow, and clicking it has to call
        // finish() for isFinishing to report true.
        activity.mTopToolBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The mine page's rows come from their adapters with their Butter Knife views bound (the holders wire taps on them). */
    @Test
    public void mineRowsBindTheirViews() {
        // A plain Activity supplies the Context the FrameLayout needs. The parent is never
        // attached to a window and only serves as the inflation parent for each adapter, each
        // given viewType 0.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        // Each cast also checks that onCreateViewHolder returns that adapter's own holder type; a
        // ClassCastException fails the test before the binding check runs.
        MineUserAdapter.UserHolder user = (MineUserAdapter.UserHolder) new MineUserAdapter().onCreateViewHolder(parent, 0);
        assertSame(user.itemView.findViewById(R.id.item_name_tv), user.nameTv);
        MineCardAdapter.CardHolder card = (MineCardAdapter.CardHolder) new MineCardAdapter().onCreateViewHolder(parent, 0);
        assertSame(card.itemView.findViewById(R.id.item_card), card.banner);
        MineProvidentAdapter.MyHolder provident = (MineProvidentAdapter.MyHolder) new MineProvidentAdapter().onCreateViewHolder(parent, 0);
        assertSame(provident.itemView.findViewById(R.id.itme_tax_ll), provident.taxLl);
        MineSingleLayoutAdapter.MyHolder single = (MineSingleLayoutAdapter.MyHolder) new MineSingleLayoutAdapter().onCreateViewHolder(parent, 0);
        assertSame(single.itemView.findViewById(R.id.item_complaint_ll), single.complaintLl);
        MineCollectTopAdapter.TopHolder top = (MineCollectTopAdapter.TopHolder) new MineCollectTopAdapter().onCreateViewHolder(parent, 0);
        assertSame(top.itemView.findViewById(R.id.more_arraw_iv), top.moreIv);
    }
}
