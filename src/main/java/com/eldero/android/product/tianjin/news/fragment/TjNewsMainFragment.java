/*
 * Loads the columns of one channel and shows each column as a TjNewsFragment page in a ViewPager
 * tied to a tab strip. initData reads the channel id, shows a loading dialog and asks the
 * presenter for the columns. showColumns dismisses the dialog and builds the pages and titles from
 * each column's ids and name. initStatusBar sizes a spacer view to the status bar height.
 */
package com.eldero.android.product.tianjin.news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import app.util.StatusBarUtils;
import app.ui.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.product.tianjin.news.adapter.NewsMainAdapter;
import com.eldero.android.product.tianjin.news.mvp.TjNewsMainContract;
import com.eldero.android.product.tianjin.news.mvp.TjNewsMainPresenter;

import java.util.ArrayList;
import java.util.List;

public class TjNewsMainFragment extends BaseFragment<TjNewsMainPresenter> implements TjNewsMainContract.View {

    @BindView(R.id.xTablayout)
    XTabLayout columnTl;//栏目的滑动tab
    @BindView(R.id.column_vp)
    ViewPager columnVp;//栏目的vp
    @BindView(R.id.status_bar)
    View status_bar;
    private NewsMainAdapter adapter;
    private String channelid = "";
    /**
     * Argument key written by newInstance and read in initData.
     */
    private static final String CHANNELID = "CHANNELID";

    public void showMessage(String message) {
        //不用管
    }

    @Override
    public void showColumns(List<ResourceBean> columns) {
        // The dialog is dismissed even when no columns arrive; a null or empty list leaves the
        // pager untouched.
        LoadingDialog.dismiss();
        if (columns != null && columns.size() > 0) {
            List<Fragment> fragments = new ArrayList<>();//栏目的fragment
            List<String> titles = new ArrayList<>();
            for (ResourceBean item : columns) {
                // An empty top id means the column pages get no recommended-items block.
                TjNewsFragment fragment = TjNewsFragment.newInstance(item.getResourceId(), item.getBannerid(), "");
                titles.add(item.getResourceName());
                fragments.add(fragment);
            }
            // Pages are built only while the fragment is added, because the adapter uses the child
            // fragment manager.
            if (isAdded()) {
                // With three or fewer columns the tab display count is set to 3; for example, 2
                // columns still set it to 3.
                if (fragments.size() <= 3)
                    columnTl.setxTabDisplayNum(3);
                adapter = new NewsMainAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
                columnVp.setAdapter(adapter);//给ViewPager设置适配器
                columnTl.setupWithViewPager(columnVp);//将TabLayout和ViewPager关联起来
            }
        }
    }

    @Override
    protected void initStatusBar() {
        ViewGroup.LayoutParams params = status_bar.getLayoutParams();
        // The height is written straight into the existing layout params object.
        params.height = StatusBarUtils.getStatusBarHeight();
    }

    public static TjNewsMainFragment newInstance(String channelid) {

        TjNewsMainFragment fragment = new TjNewsMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNELID, channelid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tj_news_main_fragment;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // channelid keeps its "" default when there are no arguments.
            channelid = args.getString(CHANNELID);
        }
        LoadingDialog.show(getContext(), "加载中");
        // The channel id is passed as both arguments, and then a separate sync call follows.
        presenter.loadColumns(channelid, channelid);
        presenter.syncColumns(channelid);
    }

    @Override
    public void createPresenter() {
        presenter = new TjNewsMainPresenter();
    }

    @Override
    public void onVisible() {

    }
}
