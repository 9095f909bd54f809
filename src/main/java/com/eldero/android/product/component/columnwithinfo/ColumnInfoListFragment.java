/*
 * Shows a category's columns as one scrolling list, with an optional banner as the list's header,
 * and serves as the view side of ColumnInfoListContract. initView reads the category id and
 * toolbar flag from the arguments, then builds the banner header, the list adapter and the loading
 * dialog. loadData then starts two presenter loads: the model-backed one and the gateway-backed
 * one. Pull-to-refresh repeats only the gateway load. Presenter callbacks replace bannerList,
 * columnList and the adapter items, and the result paths end in showContent or showEmptyView, both
 * of which dismiss the loading dialog. headView and infoBanner are created in initBanner, so it
 * must run before any banner callback.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import app.ui.dialog.LoadingDialogFactory;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoListFragment extends BaseLazyFragment<ColumnInfoListPresenter> implements ColumnInfoListContract.View {

    /**
     * Argument keys written by newInstance and read back in initView.
     */
    public static final String CATE_ID = "CATE_ID";
    public static final String SHOW_TOOLBAR = "showToolbar";

    @BindView(R.id.toolbar)
    public HomeToolBar mHomeToolBar;
    /**
     * Banner header inflated once in initBanner; banner loads detach and re-attach it rather than
     * rebuild it.
     */
    private View headView;
    @BindView(R.id.infolist)
    public SingleLayoutListView infoLv;
    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;
    /**
     * Category id from the arguments; stays null when the fragment was created without arguments.
     */
    private String cataId;
    private boolean showToolbar;
    /**
     * Latest column list from the presenter, searched by openColumnById when a column's more
     * button is tapped.
     */
    private List<ResourceBean> columnList; // 栏目
    /**
     * Banner items behind the header: onBannerClick indexes into it, and onInfoItemClick uses its
     * size to decide whether the header takes up a list position.
     */
    private List<InfoBean> bannerList;
    private InfoListAdapter mListAdapter;
    private LoadingDialogFactory mTipDialog;
    private Banner infoBanner;

    @Override
    public int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    public void initData() {
    }

    /**
     * Pull-to-refresh repeats only presenter.loadCateColumns; the refresh indicator is ended in
     * onLoadSuccess and onLoadFail, not here.
     */
    private void refreshData() {
        presenter.loadCateColumns(cataId);
    }

    private void onInfoItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header rows, so the adapter index is position minus two while
        // banners exist and minus one otherwise; e.g. position 3 with banners opens adapter item
        // 1. Items with a null or empty info id are not opened.
        if (bannerList != null && bannerList.size() > 0 && position >= 2) { // 减去header的数量
            String docId = mListAdapter.getItems().get(position - 2).getInfoId();
            if (docId != null && !"".equals(docId)) {
                ListIntentMethod.startInfoActivity(getActivity(), mListAdapter.getItems().get(position - 2), "");
            }
        } else {
            String docId = mListAdapter.getItems().get(position - 1).getInfoId();
            if (docId != null && !"".equals(docId)) {
                ListIntentMethod.startInfoActivity(getActivity(), mListAdapter.getItems().get(position - 1), "");
            }
        }
    }

    /**
     * Opens the first column whose resource id matches; with no match nothing happens.
     */
    private void openColumnById(String cateId) {
        for (ResourceBean bean : columnList) {
            if (cateId.equals(bean.getResourceId())) {
                WrapFragmentActivity.startColumnActivity(getActivity(), bean);
                return;
            }
        }
    }

    /**
     * position indexes bannerList directly, because the banner's images and titles were built from
     * it in the same order.
     */
    private void onBannerClick(int position) {
        ListIntentMethod.startInfoActivity(getActivity(), bannerList.get(position), "");
    }

    /**
     * Stores the category id and toolbar flag as arguments, so initView reads them back from the
     * Bundle rather than from constructor fields.
     */
    public static ColumnInfoListFragment newInstance(String cateId, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(CATE_ID, cateId);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnInfoListFragment fragment = new ColumnInfoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBannerLoaded(List<InfoBean> bannerBeans) {
        // Removing before adding keeps exactly one banner header even when banners load more than
        // once.
        infoLv.removeHeaderView(headView);
        infoLv.addHeaderView(headView);
        bannerList = bannerBeans;
        // Content counts as present if either banners or list items exist, so an empty banner
        // response does not hide a filled list.
        if ((bannerList != null && bannerList.size() > 0)
                || (mListAdapter.getItems() != null && mListAdapter.getItems().size() > 0)) {
            showContent();
        } else {
            showEmptyView();
        }

        List<String> images = new ArrayList();
        List<String> titles = new ArrayList();
        for (InfoBean bean : bannerList) {
            String imgUrl = bean.getImageurl();
            // 取第一张图片 _middle ---> _big
            String url = imgUrl.contains(",") ?
                    imgUrl.split(",")[0].replaceAll("_middle", "_big") :
                    imgUrl.replaceAll("_middle", "_big");
            // e.g. "a_middle.jpg,b_middle.jpg" yields "a_big.jpg"; images and titles stay
            // index-aligned with bannerList.
            images.add(url);
            titles.add(bean.getInfotitle());
        }
        // update() swaps the data of a banner that is already running. onCachedBannerLoaded starts
        // it instead.
        infoBanner.update(images, titles);
        infoBanner.setBannerTitles(titles);
    }

    @Override
    public void onNoBanner() {
        // Set to an empty list rather than null, so onInfoItemClick stops counting a header row
        // and onLoadFail treats the banner as absent.
        bannerList = new ArrayList<>();
        infoLv.removeHeaderView(headView);
    }

    @Override
    public void initView() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            cataId = arguments.getString(CATE_ID);
            showToolbar = arguments.getBoolean(SHOW_TOOLBAR, false);
        }
        // Without arguments, showToolbar stays false and the toolbar is hidden.
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        // initBanner inflates the header against infoLv but does not attach it; the first banner
        // callback attaches it.
        initBanner();
        infoLv.setCanRefresh(true);
        // Pull-to-refresh is on while load-more and auto load-more are off, so refreshData is the
        // only trigger the list itself fires.
        infoLv.setCanLoadMore(false);
        infoLv.setAutoLoadMore(false);

        mListAdapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);
        infoLv.setOnRefreshListener(() -> refreshData());
        infoLv.setOnItemClickListener((parent, view, position, id) -> onInfoItemClick(parent, view, position, id));
        // Each column header's more button hands back a resource id, which is resolved through
        // columnList.
        mListAdapter.setMoreClickListener(id -> openColumnById(id));

        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
        builder.setType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage("加载中");
        mTipDialog = builder.build();
    }

    @Override
    public void loadData() {
        // mTipDialog is created in initView, so initView must run first; the dialog stays up until
        // showContent or showEmptyView dismisses it.
        mTipDialog.show();
        nodataExp.setVisibility(View.GONE);
        // loadColumns feeds the onCached* callbacks and loadCateColumns feeds onBannerLoaded,
        // onNoBanner, onLoadSuccess and onLoadFail; whichever list result lands later replaces the
        // adapter items.
        presenter.loadColumns(cataId);
        presenter.loadCateColumns(cataId);
    }

    /**
     * 生命周期控制
     */
    @Override
    public void onInvisible() {
        // Auto-play is stopped and started only when BaseConfig.ISAUTO is set, while video and
        // audio playback stop every time the fragment becomes invisible.
        if (BaseConfig.ISAUTO) {
            infoBanner.stopAutoPlay();
        }
        JZVideoPlayer.releaseAllVideos();
        mListAdapter.pauseAudio();
    }

    @Override
    public void onVisible() {
        if (BaseConfig.ISAUTO) {
            infoBanner.startAutoPlay();
        }
    }

    @Override
    public void onCachedBannerLoaded(List<InfoBean> list) {
        // Shows content unconditionally, even for an empty list, so the loading dialog closes on
        // the first result.
        showContent();
        infoLv.removeHeaderView(headView);
        infoLv.addHeaderView(headView);
        bannerList = list;
        List<String> images = new ArrayList();
        List<String> titles = new ArrayList();
        for (InfoBean bean : bannerList) {
            String imgUrl = bean.getImageurl();
            // 取第一张图片 _middle ---> _big
            String url = imgUrl.contains(",") ?
                    imgUrl.split(",")[0].replaceAll("_middle", "_big") :
                    imgUrl.replaceAll("_middle", "_big");
            images.add(url);
            titles.add(bean.getInfotitle());
        }
        // The images and titles must be set before start(), which builds the banner pages from
        // them.
        infoBanner.setImages(images);
        infoBanner.setBannerTitles(titles);
        infoBanner.start();
    }

    public final void initBanner() {
        headView = LayoutInflater.from(getActivity())
                .inflate(R.layout.infolist_item_banner, infoLv, false);
        infoBanner = headView.findViewById(R.id.item_banner);
        // 修整高度
        int width = ScreenUtils.getScreenWidth();
        // Banner height is half the screen width; e.g. a screen 1080 px wide gives a banner 540 px
        // high.
        int height = width / 2;
        ViewGroup.LayoutParams layoutParams = infoBanner.getLayoutParams();
        layoutParams.height = height;
        infoBanner.setBannerStyle(5);
        infoBanner.setImageLoader(new GlideImageLoader());
        infoBanner.setBannerAnimation(Transformer.Default);
        // Auto-play is enabled here, and onVisible and onInvisible additionally start and stop it
        // when BaseConfig.ISAUTO is set.
        infoBanner.isAutoPlay(true);
        infoBanner.setDelayTime(BaseConfig.BANNER_INTERVAL);
        infoBanner.setIndicatorGravity(7);
        infoBanner.setOnBannerListener(position -> onBannerClick(position));
    }

    @Override
    public void onLoadSuccess(List<InfoBean> infoBeans) {

        infoLv.onRefreshComplete();
        // The gateway list replaces whatever onCachedListLoaded put in the adapter.
        mListAdapter.setItems(infoBeans);
        if (mListAdapter.getItems() != null && mListAdapter.getItems().size() > 0) {
            showContent();
        } else {
            showEmptyView();
        }
    }

    /**
     * Both outcomes dismiss the loading dialog; they differ only in whether the empty-state view
     * is visible.
     */
    public final void showContent() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCachedListLoaded(List<InfoBean> beans) {
        showContent();
        mListAdapter.setItems(beans);
    }

    @Override
    public void onResourceLoaded(List<ResourceBean> beans) {
        // Kept only for openColumnById; both presenter loads call this, so the latest column list
        // wins.
        columnList = beans;
    }

    @Override
    public void onLoadFail() {
        infoLv.onRefreshComplete();
        // On failure, existing list items or banners keep the content visible; the empty view
        // appears only when both are empty.
        if (mListAdapter.getItems() != null && mListAdapter.getItems().size() > 0) {
            showContent();
        } else if (bannerList != null && bannerList.size() > 0) {
            showContent();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new ColumnInfoListPresenter();
    }

}
