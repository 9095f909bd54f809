/*
 * Shows the same presenter-driven info list as a RecyclerView page. A vlayout DelegateAdapter
 * holds an InfoListNewAdapter, and an InfoBannerNewAdapter is placed at its head once banner data
 * arrives. newInstance packs the arguments; initView reads them, sets toolbar and search
 * visibility, and routes the refresh layout's H and G callbacks to refreshData and loadMoreData.
 * InfoListPresenter answers through the InfoListContract.View methods. The refresh, append and
 * error callbacks run the refresh layout's u, a and F(false) calls. The list and banner callbacks
 * pick hideLoading or showEmpty by whether the list or bannerList holds anything.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.DefaultNameUtils;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;
import g.p.a.b.a.j_2;

import java.util.List;

public class InfoListBannerNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {

    @BindView(R.id.toolbar)
    public HomeToolBar mHomeToolBar;// 自定义toolbar
    @BindView(R.id.info_refresh_layout)
    public SmartRefreshLayout refreshLayout;// 刷新控件
    @BindView(R.id.search_rl)
    public RelativeLayout searchRl;// 进入搜索的按钮
    @BindView(R.id.list_topmessage)
    public TopPromptMessage listtopmessage;// 下拉得到新数据
    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;// 数据异常页面
    @BindView(R.id.info_rv)
    public RecyclerView infoRv;// 列表

    /**
     * Argument keys shared by newInstance and initView.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String IS_SEARCH = "IS_SEARCH";
    public static final String SHOW_TOOLBAR = "showToolbar";

    private String resourceId;
    private String bannerId;
    private int isSearch;

    /**
     * False when the argument is absent, which hides the toolbar.
     */
    private boolean showToolbar;

    private InfoBannerNewAdapter mBannerAdapter;
    private InfoListNewAdapter mListAdapter;
    private List<InfoBean> bannerList;
    /**
     * Holds the list adapter from initView and, after banner data arrives, the banner adapter in
     * front of it.
     */
    private DelegateAdapter delegateAdapter;//列表

    private LoadingDialogFactory mTipDialog;

    /**
     * Opens search for this page's list, passing resourceId under the "resourceid" extra.
     */
    private void openSearch(View v) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchActivity.class);
        intent.putExtra("resourceid", resourceId);
        startActivity(intent);
    }

    /**
     * The j_2 argument is not used; the banner and list ids are refreshed with their own counts
     * and flags.
     */
    private void refreshData(j_2 refresh) {
        presenter.refreshInfos(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);
    }

    private void loadMoreData(j_2 refresh) {
        // The last loaded bean is the paging cursor (orderId, topId, time). With no items nothing
        // is requested, and the same u, a, F(false) calls as the result callbacks run at once.
        if (mListAdapter.getInfoList().size() > 0) {
            InfoBean bean = mListAdapter.getInfoList().get(mListAdapter.getItemCount() - 1);
            String orderId = String.valueOf(bean.getOrderId());
            String topId = String.valueOf(bean.getTopId());
            String time = bean.getTime();
            presenter.loadMoreInfos(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
        } else {
            refreshLayout.u();
            refreshLayout.a();
            refreshLayout.F(false);
        }
    }

    /**
     * Needs bannerList set by showBannerList or showListWithImages; position is the index into it.
     */
    private void openBannerItem(int position) {
        ListIntentMethod.startInfoActivity(getActivity(), bannerList.get(position), "");
    }

    private void openListItem(InfoBean bean, int position) { // list点击
        ListIntentMethod.startInfoActivity(getActivity(), bean, "");
    }

    @Override
    public void onInvisible() {
        // Leaving the page stops videos and the list adapter's playback; onVisible restarts
        // nothing.
        JZVideoPlayer.releaseAllVideos();
        mListAdapter.pausePlayback();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID);
            bannerId = bundle.getString(BANNER_ID);
            isSearch = bundle.getInt(IS_SEARCH, 0);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR,false);
        }

        if (showToolbar) {
            mHomeToolBar.setVisibility(View.VISIBLE);
        } else {
            mHomeToolBar.setVisibility(View.GONE);
        }

        // 0 hides the search row; any other value shows it, and a tap on it opens search.
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        searchRl.setOnClickListener(this::openSearch);

        // Both sections get their layout helpers here, but only the list is added to the delegate
        // in this method.
        mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
        mBannerAdapter = new InfoBannerNewAdapter(new SingleLayoutHelper(), "7");

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in a pool used only by this list.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(delegateAdapter);
        // Only the list goes in now, so the page starts without a banner section.
        delegateAdapter.addAdapter(mListAdapter);
        // The handlers passed to H and G lead to refreshData and loadMoreData respectively.
        refreshLayout.H(refresh -> refreshData(refresh));
        refreshLayout.G(refresh -> loadMoreData(refresh));
        mBannerAdapter.setOnBannerClickListener(position -> openBannerItem(position));
        mListAdapter.setOnItemClickListener((bean, position) -> openListItem(bean, position));

        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
        builder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setTipWord("加载中");
        mTipDialog = builder.create();
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void lazyLoad() {
        mTipDialog.show();
        nodataExp.setVisibility(View.GONE);
        // Each id goes through loadInfoList and then refreshInfos, banner first, so one load leads
        // to several result callbacks.
        presenter.loadInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.loadInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.refreshInfos(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showListWithImages(List<InfoBean> list, List<String> imageList, List<String> bannerTitleList) {
        hideLoading();
        bannerList = list;
        // Removing before adding at index 0 keeps one banner section at the top, however often
        // banner data arrives.
        delegateAdapter.removeAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(0, mBannerAdapter);
        mBannerAdapter.updateData(imageList, bannerTitleList);
    }

    @Override
    public void showRefreshedList(List<InfoBean> list) {
        refreshLayout.u();
        refreshLayout.a();
        refreshLayout.F(false);
        // The layout calls run before the data swap. An empty list still counts as content if
        // banner beans are held; the empty page shows only when both are empty.
        mListAdapter.setInfos(list);
        if (null == mListAdapter.getInfoList() || mListAdapter.getInfoList().size() <= 0) {
            // 列表中如果有从缓存中加载的顶部轮播数据就不显示报错信息了，继续显示顶部轮播的缓存数据
            if (null == bannerList || bannerList.size() <= 0) {
                showEmpty();
            } else {
                hideLoading();
            }
        } else {
            //数据不为空 隐藏loading
            hideLoading();
        }
    }

    @Override
    public void showAppendedList(List<InfoBean> list) {
        refreshLayout.u();
        refreshLayout.a();
        refreshLayout.F(false);
        // Result of loadMoreData, handed to appendInfos after the same layout calls.
        mListAdapter.appendInfos(list);
    }

    @Override
    public void showLoadError() {
        refreshLayout.u();
        refreshLayout.a();
        refreshLayout.F(false);
        // Same choice as showRefreshedList, made on the data already loaded, since the failed
        // request brought none.
        if (null == mListAdapter.getInfoList() || mListAdapter.getInfoList().size() <= 0) {
            // 列表中如果有从缓存中加载的顶部轮播数据就不显示报错信息了，继续显示顶部轮播的缓存数据
            if (null == bannerList || bannerList.size() <= 0) {
                showEmpty();
            } else {
                hideLoading();
            }
        } else {
            //数据不为空 隐藏loading
            hideLoading();
        }
    }

    @Override
    public void showAppendError() {
        // The toast only appears when the device is offline.
        if (!DefaultNameUtils.isNetworkConnected()) {
            ToastUtils.showResourceShort(R.string.net_error);
        }
        refreshLayout.u();
        refreshLayout.a();
        refreshLayout.F(false);
    }

    /**
     * Builds the fragment with the four values initView reads; isSearch 0 and showToolbar false
     * hide those parts.
     */
    public static InfoListBannerNewFragment newInstance(String resourceId, String bannerId,
                                                        int isSearch, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putString(BANNER_ID, bannerId);
        bundle.putInt(IS_SEARCH, isSearch);
        bundle.putBoolean(SHOW_TOOLBAR,showToolbar);

        InfoListBannerNewFragment fragment = new InfoListBannerNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showList(List<InfoBean> list) {
        hideLoading();
        // Unlike showRefreshedList, this always hides loading, even for an empty list.
        mListAdapter.setInfos(list);
    }

    @Override
    public void showBannerList(List<InfoBean> list, List<String> imageList, List<String> bannerTitleList) {
        bannerList = list;
        // Banner beans alone are enough to hide loading; only an empty list with an empty banner
        // shows the empty page. The banner section is then placed and updated in every case.
        if (null == mListAdapter.getInfoList() || mListAdapter.getInfoList().size() <= 0) {
            // 列表中如果有从缓存中加载的顶部轮播数据就不显示报错信息了，继续显示顶部轮播的缓存数据
            if (null == bannerList || bannerList.size() <= 0) {
                showEmpty();
            } else {
                //数据不为空 隐藏loading
                hideLoading();
            }
        } else {
            //数据不为空 隐藏loading
            hideLoading();
        }
        delegateAdapter.removeAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(0, mBannerAdapter);
        mBannerAdapter.updateData(imageList, bannerTitleList);
    }

    private void hideLoading() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUpdateHint(String hint) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.setPrompt(R.color.prompt_text_color1, 0, hint, R.color.prompt_text_color2, 0);
        // The hint hides itself after 2000 ms.
        listtopmessage.postDelayed(() -> hideTopMessage(), 2000);
    }

    private void hideTopMessage() {
        listtopmessage.setVisibility(View.GONE);
    }
}
