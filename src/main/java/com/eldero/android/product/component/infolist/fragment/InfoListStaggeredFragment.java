/*
 * Shows an information list in a pull-to-refresh, load-more waterfall view, filled by an
 * InfoListPresenter that reports back through the InfoListContract.View callbacks. initViews reads
 * the fragment arguments and wires the refresh, load-more and item-click listeners; initData then
 * shows a loading dialog and asks the presenter for the first page. Refresh results replace the
 * adapter's items, while appended results are added to the end, and the last item's ids and time
 * serve as the cursor for the next page. The loading dialog and the empty view are toggled
 * together, so that either the list or the empty page is visible once a request ends.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfolistStaggeredAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.TopPromptMessage;
import android.widget.AdapterView;
import com.eldero.android.product.widget.waterfall.WaterfallListView;

import app.util.ToastUtils;
import app.util.FastClickUtils;
import app.util.DefaultNameUtils;
import app.ui.dialog.LoadingDialogFactory;

import java.util.List;

public class InfoListStaggeredFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View{
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String IS_SEARCH = "IS_SEARCH";

    @BindView(R.id.waterfall_list)
    public WaterfallListView infoLv;

    @BindView(R.id.search_rl)
    public RelativeLayout searchRl;
    //顶部小提示
    @BindView(R.id.list_topmessage)
    public TopPromptMessage listtopmessage;

    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;


    /**
     * Both are filled from the arguments bundle in initViews; without a bundle resourceId stays
     * null and isSearch stays 0.
     */
    private String resourceId;
    private int isSearch;
    private InfolistStaggeredAdapter mListAdapter;
    private LoadingDialogFactory mTipDialog;

    /**
     * Arguments go in a Bundle so that initViews can read them back after the fragment is created.
     */
    public static InfoListStaggeredFragment newInstance(String resourceId, int isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putInt(IS_SEARCH, isSearch);
        InfoListStaggeredFragment fragment = new InfoListStaggeredFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.infolist_staggered_fragment;
    }

    @Override
    public void beforeInitViews() {
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID, "");
            isSearch = bundle.getInt(IS_SEARCH, 0);
        }
        // Only an isSearch of exactly 0 hides the search bar; any other value, such as 1 or 2,
        // shows it.
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);

        mListAdapter = new InfolistStaggeredAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);
        // Pull-down refresh reloads the first page, and scrolling to the end appends the next page
        // through loadMoreList.
        infoLv.setOnRefreshListener(this::refreshList);

        infoLv.setOnLoadListener(this::loadMoreList);

        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            openInfoDetail(parent, view, position, id);
        });
        // The dialog is built here but shown only in initData, so initViews must run before
        // initData or mTipDialog is still null.
        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
        builder.setType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage("加载中");
        mTipDialog = builder.create();
    }

    @Override
    public void initData() {
        // The empty view is hidden while loading, and the callbacks decide later whether the list
        // or the empty page shows.
        mTipDialog.show();
        nodataExp.setVisibility(View.GONE);
        presenter.loadInfoList(resourceId, BaseConfig.LIST_COUNT, false);

        presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);

    }

    @Override
    public void onFragmentVisible() {
    }

    @Override
    public void onFragmentInvisible() {
    }

    /**
     * Hides both the dialog and the empty view, leaving the list as the visible content.
     */
    public final void dismissLoading() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
    }

    private void refreshList() {
        presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);
    }

    /**
     * With no items there is no cursor to page from, so the footer is simply told the load is
     * complete.
     */
    private void loadMoreList() {
        if (mListAdapter.getItems().size() > 0) {
            // The last row acts as the page cursor: its top id, order id and publish time are sent
            // as strings, so the server continues after that item.
            InfoBean lastInfo = mListAdapter.getItems().get(mListAdapter.getCount() - 1);
            String orderId = String.valueOf(lastInfo.getOrderId());
            String topId = String.valueOf(lastInfo.getTopId());
            String publish = lastInfo.getTime();
            presenter.loadMoreInfos(resourceId, topId, orderId, publish, 2, BaseConfig.LIST_COUNT);
        } else {
            infoLv.onLoadComplete();
        }
    }

    @Override
    public void showList(List<InfoBean> models) {
        dismissLoading();

        mListAdapter.setItems(models);
    }

    @Override
    public void showLoadError() {
        // Both the refresh header and the load state are reset so the list can accept a new pull
        // or scroll.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();

        // If an earlier page is still in the adapter, the error keeps that list visible; only a
        // list with no items falls back to the empty page.
        if (mListAdapter.getItems() != null && mListAdapter.getItems().size() > 0) {
            //显示列表
            dismissLoading();
        } else {
            //显示空页面
            showEmpty();
        }

    }

    @Override
    public void showAppendError() {
        // The toast is shown only when there is no network; other append failures just end the
        // load silently.
        if (!DefaultNameUtils.isNetworkConnected()) {
            ToastUtils.showResourceShort(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadComplete();
    }

    public final void showEmpty() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showListWithImages(List<InfoBean> infoBeanList, List<String> imagePathList, List<String> imageTitleList) {
    }

    @Override
    public void showBannerList(List<InfoBean> topBeanList, List<String> imagePathList, List<String> imageTitleList) {

    }

    @Override
    public void showAppendedList(List<InfoBean> infoBeanList) {
        // A null or empty page is read as the end of the data: a toast says there is nothing more,
        // and setLoadFailed(true) is passed to the list.
        if (null != infoBeanList && infoBeanList.size() > 0) {
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showTextShort("没有更多内容");
            infoLv.setLoadFailed(true);
        }
        infoLv.onLoadComplete();
        // Items are appended only after the footer has been told the load is complete.
        mListAdapter.addItems(infoBeanList);

    }

    @Override
    public void showRefreshedList(List<InfoBean> infoBeanList) {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadComplete();
        // The new page replaces all items, so a refresh never leaves older rows in the adapter.
        mListAdapter.setItems(infoBeanList);

        if (mListAdapter.getItems() != null && mListAdapter.getItems().size() > 0) {
            //显示列表
            dismissLoading();
        } else {
            //显示空页面
            showEmpty();
        }
    }

    @Override
    public void showUpdateHint(String hint) {
        listtopmessage.setVisibility(View.VISIBLE);

        listtopmessage.setPrompt(R.color.prompt_text_color1, 0, hint, R.color.prompt_text_color2, 0);

        // The prompt hides itself 2000 ms after it is shown; each call posts its own delayed hide.
        listtopmessage.postDelayed(() -> hidePromptMessage(), 2000);
    }

    private void hidePromptMessage() {
        listtopmessage.setVisibility(View.GONE);
    }

    private void openInfoDetail(AdapterView parent, View view, int position, long id) {
        //防止重复点击
        if (FastClickUtils.isFastClick()) return;
        // The click position is one ahead of the adapter index, so position 1 opens the first item
        // and position 5 opens the fifth.
        InfoBean info = mListAdapter.getItems().get(position - 1);
        ListIntentMethod.startInfoActivity(getActivity(), info, "");
    }
}
