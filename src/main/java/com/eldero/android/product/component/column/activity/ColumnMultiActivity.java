/*
 * Hosts one ColumnMultiFragment under a top bar. start() packs a category id, a parent id and a
 * title into intent extras. initView reads them back to set the title and build the fragment,
 * which goes into the wrap_activity layout.
 */
package com.eldero.android.product.component.column.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.tianjin.base.BaseActivity;

public class ColumnMultiActivity extends BaseActivity {

    public static final String CATES_ID = "CATES_ID";
    public static final String PARID = "PARID";
    public static final String RESOURCE_NAME = "RESOURCE_NAME";

    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;

    /**
     * Each value is stored under its key constant, and initView reads the same three keys back
     * from the intent.
     */
    public static void start(Activity activity, String cid,String parid, String title) {
        Intent intent = new Intent();
        intent.putExtra(CATES_ID, cid);
        intent.putExtra(PARID,parid);
        intent.putExtra(RESOURCE_NAME, title);
        intent.setClass(activity, ColumnMultiActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    public void initView() {
        mTopToolBar.setTitle(getIntent().getStringExtra(RESOURCE_NAME));
        // The top bar's left button behaves like the system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        // Category and parent ids come from the launching intent; a missing extra arrives as null.
        ColumnMultiFragment instance = ColumnMultiFragment.newInstanceWithParent(getIntent().getStringExtra(CATES_ID),getIntent().getStringExtra(PARID));
        // The fragment is added to the wrap_fl container of the layout returned by getLayoutId.
        getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, instance).commit();
    }

    @Override
    public void initData() {

    }


}
