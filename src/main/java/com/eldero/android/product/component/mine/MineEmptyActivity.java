/*
 * Shows an otherwise empty screen whose top bar title comes from the caller. start puts the title
 * into the launch intent under the TITLE key and initData reads it back. initView makes the bar's
 * left button go back.
 */
package com.eldero.android.product.component.mine;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.base.BaseActivity;

public class MineEmptyActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;

    /**
     * Extra key shared by start and initData; the title only arrives if both use the same key.
     */
    private static final String TITLE = "TITLE";

    public static void start(Activity context, String title) {
        Intent intent = new Intent(context, MineEmptyActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // If the title extra is missing, getStringExtra returns null, and that null is passed to
        // setTitle unchanged.
        if (intent != null) {
            mTopToolBar.setTitle(intent.getStringExtra(TITLE));
        }
    }

    @Override
    public void initView() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_empty;
    }

    @Override
    public void initPresenter() {
    }
}
