/*
 * Shows an info list under a banner carousel, acting as the InfoListContract.View that
 * InfoListPresenter reports back to through its show callbacks. initView must run first: it reads
 * the arguments, adds the banner as a list header and builds the adapter and the loading dialog.
 * It also wires pull-to-refresh to requestData and load-more to loadMore. lazyLoad shows the
 * dialog and calls loadInfoList and then refreshInfos for both the banner id and the list id. Each
 * callback then picks hideLoading or showEmpty by whether the list or bannerList holds anything.
 * onVisible and onInvisible start and stop banner autoplay when BaseConfig.ISAUTO is set.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import app.util.FastClickUtils;
import app.util.DefaultNameUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;

import java.util.List;

public class InfoListBannerFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {

    @BindView(R.id.infolist)
    public SingleLayoutListView infoLv;
    @BindView(R.id.search_rl)
    public RelativeLayout searchRl;// 进入搜索的按钮
    @BindView(R.id.list_topmessage)
    public TopPromptMessage listtopmessage;// 下拉得到新数据
    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;// 数据异常页面

    /**
     * Argument keys read in initView.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String IS_SEARCH = "IS_SEARCH";

    private String resourceId;
    private String bannerId;
    /**
     * 0, also the value when the argument is absent, hides the search row; any other value shows
     * it.
     */
    private int isSearch;

    private Banner infoBanner;

    private InfoListAdapter mListAdapter;

    /**
     * Beans behind the banner pages, indexed by banner position; also checked when deciding
     * whether to show the empty page.
     */
    private List<InfoBean> bannerList;

    private LoadingDialogFactory mTipDialog;

    /**
     * Pull-to-refresh handler: the banner id is requested with the banner count and flag true, the
     * list id with the list count and flag false.
     */
    private void requestData() {
        presenter.refreshInfos(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);
    }

    private void loadMore() {
        // The last loaded bean is the paging cursor: its orderId, topId and time go to the
        // presenter with 2 and LIST_COUNT. With an empty list there is nothing to page from, so
        // only the load-more state is closed.
        if (mListAdapter.getItems().size() > 0) {
            InfoBean bean = mListAdapter.getItems().get(mListAdapter.getCount() - 1);
            String orderId = String.valueOf(bean.getOrderId());
            String topId = String.valueOf(bean.getTopId());
            String publishtime = bean.getTime();
            presenter.loadMoreInfos(resourceId,topId, orderId, publishtime, 2, BaseConfig.LIST_COUNT);
        } else {
            infoLv.onLoadComplete();
        }
    }

    @Override
    public void onInvisible() {
        if (BaseConfig.ISAUTO) {
            infoBanner.stopAutoPlay();
        }
        // Leaving the page stops any video and the adapter's audio, whatever ISAUTO is.
        JZVideoPlayer.releaseAllVideos();
        mListAdapter.pauseAudio();
    }

    @Override
    public void initView() {

        Bundle bundle = getArguments();
        // Without arguments both ids stay null and isSearch stays 0.
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID);
            bannerId = bundle.getString(BANNER_ID);
            isSearch = bundle.getInt(IS_SEARCH, 0);
        }
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        // Adds the banner as a header row before the adapter is attached.
        initBanner(); // 初始化banner

        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);

        mListAdapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);
        infoLv.setOnRefreshListener(() -> requestData());
        infoLv.setOnLoadListener(() -> loadMore());
        infoLv.setOnItemClickListener((parent, v, position, id) -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // The first two positions are header rows, the banner being one of them, so the
            // adapter index is position minus 2; a tap at position 5 opens item 3.
            if (position < 2) return;

            ListIntentMethod.startInfoActivity(getActivity(), mListAdapter.getItems().get(position - 2), "");
        });

        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
        builder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setTipWord("加载中");
        // Built once here; lazyLoad shows it and hideLoading or showEmpty dismiss it.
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
        // to several callbacks.
        presenter.loadInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.loadInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.refreshInfos(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showBannerList(List<InfoBean> list, List<String> imageList, List<String> bannerTitleList) {
        bannerList = list;
        // Banner data hides the loading state. An empty banner shows the empty page only if the
        // list is empty too; otherwise the current state is left alone. The banner is updated in
        // every case.
        if (bannerList != null && bannerList.size() > 0) {
            //数据不为空 隐藏loading
            hideLoading();
        } else if (null == mListAdapter.getItems() || mListAdapter.getItems().size() <= 0) {
            showEmpty();
        }
        infoBanner.update(imageList, bannerTitleList);
        infoBanner.setBannerTitles(bannerTitleList);
    }

    @Override
    public void showList(List<InfoBean> list) {
        hideLoading();
        mListAdapter.setItems(list);
    }

    @Override
    public void showListWithImages(List<InfoBean> list, List<String> imageList, List<String> bannerTitleList) {
        hideLoading();
        bannerList = list;
        // Unlike showBannerList, this sets the images and calls start on the banner.
        infoBanner.setImages(imageList);
        infoBanner.setBannerTitles(bannerTitleList);
        infoBanner.start();
    }

    @Override
    public void showUpdateHint(String hint) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.setPrompt(R.color.prompt_text_color1, 0, hint, R.color.prompt_text_color2, 0);
        // The hint hides itself after 2000 ms.
        listtopmessage.postDelayed(() -> hideTopMessage(), 2000);
    }

    @Override
    public void showRefreshedList(List<InfoBean> list) {
        // Clears the failed flag and ends both refresh and load-more before swapping in the new
        // list. A null or empty result then shows the empty page.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadComplete();
        mListAdapter.setItems(list);
        if (null == mListAdapter.getItems() || mListAdapter.getItems().size() <= 0) {
            showEmpty();
        } else {
            //数据不为空 隐藏loading
            hideLoading();
        }
    }

    @Override
    public void showAppendedList(List<InfoBean> list) {
        // A null or empty page means no more data, so a toast is shown and the list is marked
        // load-failed; the list is still passed to appendItems.
        if (list != null && list.size() > 0) {
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showResourceShort(R.string.infolist_withbanner_nomoreinfo);
            infoLv.setLoadFailed(true);
        }
        infoLv.onLoadComplete();
        mListAdapter.appendItems(list);
    }

    @Override
    public void showLoadError() {
        // With no list items, the empty page appears only if no banner beans are loaded either.
        // With banner beans or list items on screen the error is silent.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        if (null == mListAdapter.getItems() || mListAdapter.getItems().size() <= 0) {
            // 列表中如果有从缓存中加载的顶部数据就不显示报错信息了，继续显示这些缓存的顶部数据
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
        // The network toast shows only when the device is offline; other failures just end the
        // load-more state.
        if(!DefaultNameUtils.isNetworkConnected()){
            ToastUtils.showResourceShort(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadComplete();
    }

    private void initBanner() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_banner, infoLv, false);
        infoBanner = (Banner) headView.findViewById(R.id.item_banner);
        // The banner is half the screen width tall, e.g. 540 px on a 1080 px screen.
        int wdt = ScreenUtils.getScreenWidth();
        int hgt = wdt / 2;
        ViewGroup.LayoutParams layoutParams = infoBanner.getLayoutParams();
        layoutParams.height = hgt;
        infoBanner.setBannerStyle(5);
        infoBanner.setImageLoader(new GlideImageLoader());
        infoBanner.setBannerAnimation(Transformer.Default);
        infoBanner.isAutoPlay(true);
        infoBanner.setDelayTime(BaseConfig.BANNER_INTERVAL);
        infoBanner.setIndicatorGravity(7);
        infoBanner.setOnBannerListener(position -> openBannerItem(position));
        infoLv.addHeaderView(headView);
    }

    private void openBannerItem(int position) {
        // Needs bannerList set by showBannerList or showListWithImages; position comes from the
        // banner's click listener.
        InfoBean infoBean = bannerList.get(position);
        ListIntentMethod.startInfoActivity(getActivity(), infoBean, "");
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

    @Override
    public void onVisible() {
        // Resumes the autoplay that onInvisible stopped, under the same ISAUTO flag.
        if (BaseConfig.ISAUTO) {
            infoBanner.startAutoPlay();
        }
    }
}
