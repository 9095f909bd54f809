/*
 * Shows a channel's columns as ViewPager pages with a TabLayout, where each tab and page comes
 * from one ResourceBean through FragmentFactory. A ColumnDragDialogFragment for managing the
 * columns is created in initView and opened from the "more" icon. Its move, add and remove
 * callbacks are applied to the pager adapter, and then the custom tab views are rebuilt. initView
 * installs an empty pager adapter up front, so pagerAdapter is never null when those callbacks
 * fire.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.tianjin.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ColumnScrollFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {

    @BindView(R.id.toolbar)
    public JmTopBar mTopBar;
    @BindView(R.id.column_tl)
    public TabLayout columnTl;
    @BindView(R.id.column_vp)
    public ViewPager columnVp;
    @BindView(R.id.column_line)
    public View lineView;
    @BindView(R.id.column_more_iv)
    public ImageView moreIv;

    private String channelid ;
    private String title ;
    /**
     * When false, the "more" icon and divider are hidden, and initData requests with an empty flag
     * instead of "1".
     */
    private boolean havemore ;
    private boolean showToolbar ;
    private ColumnDragDialogFragment dialogFragment;
    private ColumnScrollAdapter pagerAdapter;
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String TITLE = "TITLE";
    public static final String HAVE_MORE = "HAVE_MORE";
    public static final String SHOW_TOOLBAR = "showToolbar";

    /**
     * Used when a channel is tapped in the manager dialog: it jumps to that tab and closes the
     * dialog.
     */
    private void selectTab(int position) {
        columnTl.getTabAt(position).select();
        dialogFragment.dismiss();
    }

    private void showManagerDialog(View view) {
        // Shows the dialog only while a fragment manager is available.
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), "managerColumn");
        }
    }

    /**
     * Always enables the "more" icon and management dialog.
     */
    public static ColumnScrollFragment newInstance(String channelid , String title , boolean showToolbar){
        return newInstanceWithToolbar(channelid, title, true, showToolbar);
    }

    public static ColumnScrollFragment newInstanceWithToolbar(String channelid, String title, boolean havemore, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        args.putString(TITLE, title);
        args.putBoolean(HAVE_MORE, havemore);
        args.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnScrollFragment fragment = new ColumnScrollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one page fragment and one title per bean, in the same order, so that tab i matches
     * page i. For example, three beans give three tabs.
     */
    @Override
    public void showResourceList(List<ResourceBean> resourceBeans) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ResourceBean bean : resourceBeans){
            Fragment fragment = FragmentFactory.createColumnFragment(bean);
            titles.add(bean.getResourceName());
            fragments.add(fragment);
        }
        // getChildFragmentManager needs the fragment to be attached, so data that arrives after
        // detaching is dropped.
        if (isAdded()) {
            pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(),getActivity(),fragments,titles);
            columnVp.setAdapter(pagerAdapter);
            columnTl.setupWithViewPager(columnVp);
            refreshTabViews();
        }
    }

    /**
     * Gives each tab the custom view from the pager adapter for its index. It runs after
     * setupWithViewPager and after each page-list change, so every tab gets its custom view again.
     */
    public final void refreshTabViews() {
        for (int i = 0;  i< columnTl.getTabCount() ; i++){
            TabLayout.Tab tab = columnTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }

    @Override
    public void showFilteredResourceList(List<ResourceBean> resourceBeans) {

    }

    @Override
    public void initData() {
        presenter.loadChannelResourcesAsc(channelid,havemore ? "1" : "");
        presenter.syncChannelResources(channelid,!havemore ? "" : "1");
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments fall back to empty strings and to true for both flags.
            channelid = arguments.getString(CHANNEL_ID, "");
            title = arguments.getString(TITLE, "");
            havemore = arguments.getBoolean(HAVE_MORE, true);
            showToolbar = arguments.getBoolean(SHOW_TOOLBAR, true);
        }
        moreIv.setVisibility(havemore ? View.VISIBLE : View.GONE);
        mTopBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        lineView.setVisibility(!havemore ? View.GONE : View.VISIBLE);
        mTopBar.setTitle(title);
        dialogFragment = ColumnDragDialogFragment.newInstance(channelid);
        dialogFragment.setOnChangedListener(new ColumnDragDialogFragment.OnChangedListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                // After any reorder or removal, the view moves to the first page.
                pagerAdapter.movePage(fromPosition, toPosition);
                refreshTabViews();
                columnVp.setCurrentItem(0);
            }

            @Override
            public void onItemAdded(ResourceBean resourceBean) {
                Fragment fragment = FragmentFactory.createColumnFragment(resourceBean);
                pagerAdapter.addPage(fragment, resourceBean.getResourceName());
                refreshTabViews();
            }

            @Override
            public void onItemRemoved(int removePosition) {
                pagerAdapter.removePage(removePosition);
                refreshTabViews();
                columnVp.setCurrentItem(0);
            }
        });
        dialogFragment.setOnMineItemClickListener(position -> selectTab(position));
        moreIv.setOnClickListener(view1 -> showManagerDialog(view1));
        // Starts with empty page and title lists until showResourceList supplies data.
        pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(),getActivity(),new ArrayList<>(),new ArrayList<>());
        columnVp.setAdapter(pagerAdapter);
        columnTl.setupWithViewPager(columnVp);
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.column_scorll_fragment;
    }

}
