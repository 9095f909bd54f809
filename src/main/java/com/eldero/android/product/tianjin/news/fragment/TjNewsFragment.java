/*
 * Shows one news column as a stacked list, driven by a presenter through the TjNewsContract.View
 * callbacks. The list has an optional block of recommended items, then a banner, then a paged info
 * list. newInstance stores three ids as arguments, and initViews reads them and joins the adapters
 * in a DelegateAdapter. loadData makes the first requests, a pull down calls refresh, and a pull
 * up calls loadMore. Results come back through the show and append callbacks. These update the
 * adapters, and the list and banner callbacks then hide the loading state or show the empty view.
 * bannerList is shared between the banner callbacks and openBanner.
 */
package com.eldero.android.product.tianjin.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import app.util.FastClickUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.tianjin.news.adapter.NewTopItemAdapter;
import com.eldero.android.product.tianjin.news.adapter.NewsBannerAdapter;
import com.eldero.android.product.tianjin.news.mvp.TjNewsContract;
import com.eldero.android.product.tianjin.news.mvp.TjNewsPresenter;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.expection.EmptyExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;

import java.util.List;
import java.util.Objects;

public class TjNewsFragment extends BaseLazyFragment<TjNewsPresenter> implements TjNewsContract.View {

    /**
     * Holds the top, banner and list adapters in the order they were added in initViews.
     */
    private DelegateAdapter delegateAdapter;
    private InfoListNewAdapter mListAdapter;
    private NewsBannerAdapter mBannerAdapter;
    private NewTopItemAdapter newTopItemAdapter;
    private String resourceId;
    private String bannerId;
    private String topNewId;
    /**
     * Argument keys written by newInstance and read back in initViews.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String TOPNEW_ID = "TOPNEW_ID";

    /**
     * Set by showBanner or showBannerList and indexed by openBanner, so it stays null until one of
     * those callbacks runs.
     */
    private List<InfoBean> bannerList;

    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    /**
     * Built once in initViews, shown by loadData, and dismissed by hideLoading or showEmpty.
     */
    private LoadingDialogFactory mTipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.tj_news_fragment;
    }

    @Override
    public void initViews() {
        // When no arguments were set, all three ids stay null.
        Bundle args = getArguments();
        if (args != null) {
            resourceId = args.getString(RESOURCE_ID, "");
            bannerId = args.getString(BANNER_ID, "");
            topNewId = args.getString(TOPNEW_ID, "");
        }
        newTopItemAdapter = new NewTopItemAdapter(getActivity());
        mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
        mBannerAdapter = new NewsBannerAdapter(new SingleLayoutHelper(),"7");
        // requireNonNull throws if the fragment has no activity when this runs.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(Objects.requireNonNull(getActivity()));
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Keeps at most 10 recycled views for view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(delegateAdapter);
        // The top adapter is added only when a top id was given, so with an empty id showInfoList
        // fills an adapter that is never shown.
        if (!StringUtils.isEmpty((CharSequence) topNewId)) {
            delegateAdapter.addAdapter(newTopItemAdapter);
        }
        // The order of addAdapter calls sets the order on screen: top items, then banner, then
        // list.
        delegateAdapter.addAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(mListAdapter);
        // The casts pick which listener overload each method reference is registered as: refresh
        // for this one, loadMore for the next.
        refreshLayout.a((com.scwang.smartrefresh.layout.e.d) this::refresh);
        refreshLayout.a((com.scwang.smartrefresh.layout.e.b_2) this::loadMore);
        newTopItemAdapter.setOnItemClickListener(this::openItem);
        mBannerAdapter.setOnBannerClickListener(this::openBanner);
        mListAdapter.setOnItemClickListener(this::openItemAt);
        mTipDialog = new LoadingDialogFactory.Builder(getContext())
                .setIconType(LoadingDialogFactory.ICON_TYPE_LOADING)
                .setTipWord("加载中").create();
    }

    /**
     * Each id is stored under the key that initViews reads back; TjNewsMainFragment passes "" as
     * topNewId.
     */
    public static TjNewsFragment newInstance(String resourceId, String bannerId,String topNewId) {

        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId);
        args.putString(BANNER_ID, bannerId);
        args.putString(TOPNEW_ID, topNewId);
        TjNewsFragment fragment = new TjNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    /**
     * position indexes bannerList, so it must line up with the imgs list last passed to
     * mBannerAdapter; fast repeated taps are dropped.
     */
    private void openBanner(int position) {
        if (FastClickUtils.isFastClick()) return;
        ListIntentMethod.startInfoActivity(getActivity(), bannerList.get(position), "");
    }

    private void openItem(InfoBean item) {
        if (FastClickUtils.isFastClick()) return;
        ListIntentMethod.startInfoActivity(getActivity(), item, "");
    }

    /**
     * The position is ignored and only the item is opened.
     */
    private void openItemAt(InfoBean item, int position) {
        if (FastClickUtils.isFastClick()) return;
        ListIntentMethod.startInfoActivity(getActivity(), item, "");
    }


    /**
     * Uses the last list item as the paging cursor: with 20 items, index 19 supplies orderId, id
     * and time for a request of LIST_COUNT more. The index comes from getItemCount() but the
     * lookup is in getInfoList().
     */
    private void loadMore(i layout) {
        if (mListAdapter.getInfoList().size() > 0) {
            InfoBean item = mListAdapter.getInfoList().get(mListAdapter.getItemCount() - 1);
            String sortIndex = String.valueOf(item.getOrderId());
            String id = String.valueOf(item.getId());
            String time = item.getTime();
            presenter.loadMoreInfoList(resourceId, id, sortIndex, time, 0x02, BaseConfig.LIST_COUNT);
        } else {
            // With an empty list no request is sent, and the same three refreshLayout calls used
            // by the result callbacks end the pull.
            refreshLayout.g();
            refreshLayout.h();
            refreshLayout.d(false);
        }
    }

    /**
     * Passes true for the banner id and false for the resource id; top items are requested only
     * when topNewId is non-empty.
     */
    private void refresh(i layout) {
        presenter.refreshInfoListWithUpdate(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.refreshInfoListWithUpdate(resourceId, BaseConfig.LIST_COUNT, false);
        if(!StringUtils.isEmpty((CharSequence) topNewId)){
            presenter.refreshInfoList(topNewId, BaseConfig.LIST_COUNT);
        }
    }


    private void hideLoading() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    private void hideTopMessage() {
        listtopmessage.setVisibility(View.GONE);
    }

    /**
     * For each id it calls loadInfoList and then refreshInfoListWithUpdate. The dialog stays up
     * until a callback calls hideLoading or showEmpty.
     */
    @Override
    public void loadData() {
        mTipDialog.show();
        nodataExp.setVisibility(View.GONE);
        presenter.loadInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.loadInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.refreshInfoListWithUpdate(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.refreshInfoListWithUpdate(resourceId, BaseConfig.LIST_COUNT, false);
        if(!StringUtils.isEmpty((CharSequence) topNewId)){
            presenter.loadRecommendList(topNewId, BaseConfig.LIST_COUNT);
            presenter.refreshInfoList(topNewId, BaseConfig.LIST_COUNT);
        }
    }

    protected void initStatusBar() {

    }

    public void showMessage(String message) {
        //空出来
    }

    /**
     * Keeps at most three items: with 5 items only the first 3 go to the adapter, while 2 items go
     * in whole. A null or empty list leaves the old data in place.
     */
    @Override
    public void showInfoList(List<InfoBean> list) {
        //推荐新闻
        if(list != null && list.size() > 0){
            newTopItemAdapter.setData(list.size() >= 3 ?list.subList(0,3):list);
        }
    }

    /**
     * Unlike showBanner, this hides the loading state without checking whether anything arrived.
     */
    @Override
    public void showBannerList(List<InfoBean> list, List<String> imgs, List<String> titles) {
        hideLoading();
        bannerList = list;
        mBannerAdapter.setData(imgs, titles);
    }

    @Override
    public void createPresenter() {
        presenter = new TjNewsPresenter();
    }

    @Override
    public void onVisible() {

    }

    /**
     * The prompt is hidden again by a posted call 2000 ms later.
     */
    @Override
    public void showUpdateTip(String text) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.setPrompt(R.color.prompt_text_color1, 0, text, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(this::hideTopMessage, 2000);
    }

    /**
     * Despite the name, this replaces the list contents through setInfos.
     */
    @Override
    public void appendInfoList(List<InfoBean> list) {
        hideLoading();
        mListAdapter.setInfos(list);
    }

    @Override
    public void showBanner(List<InfoBean> list, List<String> imgs, List<String> titles) {
        bannerList = list;

        // The empty view shows only when both the list and the banner are empty: an empty list
        // with one banner item still calls hideLoading. This check runs before the banner adapter
        // gets the new data.
        if ((mListAdapter.getInfoList() != null && mListAdapter.getInfoList().size() > 0)
                || (bannerList != null && bannerList.size() > 0)) {
            hideLoading();
        } else {
            showEmpty();
        }

        mBannerAdapter.setData(imgs, titles);
    }

    @Override
    public void onPauseVideo() {
        // Releases every JZVideoPlayer and also pauses playback in the list adapter.
        JZVideoPlayer.releaseAllVideos();
        mListAdapter.pausePlayback();
    }

    @Override
    public void showRefreshList(List<InfoBean> list) {
        // Ends the pull before replacing the list and then runs the same empty check as
        // showBanner.
        refreshLayout.g();
        refreshLayout.h();
        refreshLayout.d(false);
        mListAdapter.setInfos(list);

        if ((mListAdapter.getInfoList() != null && mListAdapter.getInfoList().size() > 0)
                || (bannerList != null && bannerList.size() > 0)) {
            hideLoading();
        } else {
            showEmpty();
        }
    }


    /**
     * Keeps the data already shown and only decides between hiding the loading state and showing
     * the empty view.
     */
    @Override
    public void showRefreshError() {
        refreshLayout.g();
        refreshLayout.h();
        refreshLayout.d(false);

        if ((mListAdapter.getInfoList() != null && mListAdapter.getInfoList().size() > 0)
                || (bannerList != null && bannerList.size() > 0)) {
            hideLoading();
        } else {
            showEmpty();
        }
    }


    /**
     * Adds the new page after the existing items rather than replacing them.
     */
    @Override
    public void showLoadedList(List<InfoBean> list) {
        refreshLayout.g();
        refreshLayout.h();
        refreshLayout.d(false);
        mListAdapter.appendInfos(list);
    }


    @Override
    public void showLoadMoreError() {
        // A toast appears only when no network is available; the pull is ended either way.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showResourceShort(R.string.net_error);
        }
        refreshLayout.g();
        refreshLayout.h();
        refreshLayout.d(false);
    }
}
