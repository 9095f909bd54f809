/*
 * Shows a channel's resources in a two-column vertical grid under a JmTopBar that can be hidden,
 * and opens a resource's column page when it is tapped. initView reads the channel id, title and
 * toolbar flag from the arguments and sets up the grid. initData then asks ColumnPresenter to load
 * and sync that channel. showResourceList installs a new ColumnLevelAdapter for each list it
 * receives.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnLevelAdapter;
import com.eldero.android.product.tianjin.base.BaseFragment;

import java.util.List;

/**
 *    这个就是一个toolbar+recycleview
 */
public class ColumnLevelFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {


    public static final String CHANNEL_ID = "CHANNEL_ID";

    public static final String TITLE = "TITLE";

    public static final String SHOW_TOOLBAR = "showToolbar";

    /**
     * Set in initView and read by initData, so initView must run first or a null id is passed.
     */
    private String channelid;

    private String title;

    /**
     * Defaults to true when the key is absent, but stays false when there are no arguments at all.
     */
    private boolean showToolbar;

    @BindView(R.id.toolbar)
    public JmTopBar mTopBar;

    @BindView(R.id.column_rv)
    public RecyclerView columnRv;



    @Override
    public void showResourceList(final List<ResourceBean> resourceBeans) {
        ColumnLevelAdapter adapter = new ColumnLevelAdapter(resourceBeans);
        columnRv.setAdapter(adapter);
        // The lambda captures this list, so click positions index the same list the adapter was
        // built from.
        adapter.setOnItemClickListener((view, position) -> onItemClick(resourceBeans, view, position));
    }

    private void onItemClick(List<ResourceBean> resourceBeans, View view, int position) {
        WrapFragmentActivity.startColumnActivity(getActivity(), resourceBeans.get(position));
    }

    @Override
    public void showFilteredResourceList(List<ResourceBean> resourceBeans) {

    }

    @Override
    public void initData() {
        // Both calls pass an empty second argument, unlike the dialogs, which pass "0" or "1".
        presenter.loadChannelResourcesAsc(channelid,"");

        presenter.syncChannelResources(channelid,"");
    }

    @Override
    public void initView(View view) {
        if(getArguments() != null){
            channelid = getArguments().getString(CHANNEL_ID);
            // The title falls back to an empty string, so a missing key never hands null to
            // setTitle.
            title = getArguments().getString(TITLE, "");
            showToolbar = getArguments().getBoolean(SHOW_TOOLBAR, true);
        }
        mTopBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        mTopBar.setTitle(title);

        int spanCount = 2;
        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);
        columnRv.setLayoutManager(manager);
        columnRv.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.column_fragment;
    }

}
