/*
 * Shows a pageable list of info items for one resource id in a lazily loaded fragment, as the view
 * side of InfoListContract backed by an InfoListPresenter. initView reads the resource id,
 * component type and search flag from the arguments and picks one of two adapters: type "5" gets
 * InfoListTwoAdapter and every other type gets InfoListAdapter, and most later methods branch on
 * that same test. loadData shows a loading dialog and asks the presenter for data, and
 * pull-to-refresh and load-more also go back to the presenter. Results arrive through the show*
 * callbacks, which dismiss the dialog and toggle the empty view. loadData needs initView to have
 * run first, since it uses the dialog built there.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.eldero.android.product.component.infolist.adapter.InfoListTwoAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;

import app.util.FastClickUtils;
import app.util.NetworkUtils;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;

import java.util.List;

public class InfoListFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {

    /**
     * Argument keys read by initView. The resource id and type are read as strings and the search
     * flag as an int under these names.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";

    //key参数
    private String resourceId;

    //加载框
    private LoadingDialogFactory mTipDialog;
    //布局
    @BindView(R.id.infolist)
    public SingleLayoutListView infoLv;
    @BindView(R.id.search_rl)
    public RelativeLayout searchRl;
    @BindView(R.id.list_topmessage)
    public TopPromptMessage listtopmessage;
    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;
    //适配器
    private InfoListAdapter mListAdapter;
    /**
     * Only one of the two adapters is created per instance and the other stays null, so any access
     * must sit behind the same type check.
     */
    private InfoListTwoAdapter mListTwoAdapter; //类型 "5" 使用
    //参数接收
    private String commonType; //部件类型字段
    /**
     * 0 hides the search bar, and any other value shows it.
     */
    private int isSearch;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Without arguments, resourceId and commonType stay null and isSearch stays 0, so the list
        // adapter path is taken because "5".equals(null) is false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID, "");
            commonType = bundle.getString(COMMON_TYPE, "");
            isSearch = bundle.getInt(IS_SEARCH, 0);
        }
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);

        if ("5".equals(commonType)) {
            mListTwoAdapter = new InfoListTwoAdapter(getActivity());
            infoLv.setAdapter(mListTwoAdapter);
        } else {
            mListAdapter = new InfoListAdapter(getActivity());
            infoLv.setAdapter(mListAdapter);
        }

        searchRl.setOnClickListener(v -> startSearch(v));

        infoLv.setOnRefreshListener(() -> refreshList());

        infoLv.setOnLoadListener(() -> loadMoreList());

        infoLv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));

        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
        builder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage("加载中");
        mTipDialog = builder.create();
    }

    @Override
    public void loadData() {
        // Both an initial load and a refresh are requested with the same page size. showList,
        // showRefreshedList and showLoadError each dismiss this dialog.
        mTipDialog.show();
        nodataExp.setVisibility(View.GONE);
        presenter.loadInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);
    }

    private void startSearch(View view) {
        Intent searchIntent = new Intent();
        searchIntent.setClass(getActivity(), SearchActivity.class);
        // The search screen gets the resource id under the lower-case extra key "resourceid", not
        // RESOURCE_ID.
        searchIntent.putExtra("resourceid", resourceId);
        startActivity(searchIntent);
    }

    private void refreshList() {
        presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);
    }

    /**
     * Builds the paging cursor from the last item the adapter holds: its order id, top id and time
     * go to loadMoreInfos along with the constant 2 and the page size. If the adapter is empty, a
     * fresh InfoBean is used, so the cursor carries that bean's default values.
     */
    private void loadMoreList() {
        String orderId;
        String topId;
        String time;
        InfoBean infoBean = new InfoBean();
        if ("5".equals(commonType)) {
            if (mListTwoAdapter.getItems().size() > 0) {
                infoBean = mListTwoAdapter.getItems().get(mListTwoAdapter.getItems().size() - 1);
            }
        } else {
            if (mListAdapter.getItems().size() > 0) {
                infoBean = mListAdapter.getItems().get(mListAdapter.getCount() - 1);
            }
        }
        orderId = String.valueOf(infoBean.getOrderId());
        topId = String.valueOf(infoBean.getTopId());
        time = infoBean.getTime();
        presenter.loadMoreInfos(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that FastClickUtils reports as too quick are dropped.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Type "5" rows open nothing. For the list adapter the position is reduced by one before
        // indexing, so list position 1 opens the first item.
        if (!"5".equals(commonType)) {
            //点击操作
            InfoBean infoBean = mListAdapter.getItems().get(position - 1);
            ListIntentMethod.startInfoActivity(getActivity(), infoBean, "");
        }
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onPauseVideo() {
        // Type "5" skips this because mListAdapter is null on that path.
        if (!"5".equals(commonType)) {
            JZVideoPlayer.releaseAllVideos();
            mListAdapter.pauseAudio();   //音频播放停止

        }
    }

    private void hideTopMessage() {
        listtopmessage.setVisibility(View.GONE);
    }

    @Override
    public void showList(List<InfoBean> infoList) {
        // Dismisses the dialog before filling the adapter, without checking whether the list is
        // empty.
        showContent();
        if ("5".equals(commonType)) {
            mListTwoAdapter.setData(infoList);
        } else {
            mListAdapter.setItems(infoList);
        }
    }


    @Override
    public void showRefreshedList(List<InfoBean> infoList) {
        // Clears the load-failed flag and ends both indicators before replacing the items. The
        // empty view is then chosen from what the adapter holds after setData, not from infoList
        // itself.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadComplete();
        if ("5".equals(commonType)) {
            mListTwoAdapter.setData(infoList);
            if (mListTwoAdapter.getItems() != null && mListTwoAdapter.getItems().size() > 0) {
                showContent();
            } else {
                showEmpty();
            }
        } else {
            mListAdapter.setItems(infoList);
            if (mListAdapter.getItems() != null && mListAdapter.getItems().size() > 0) {
                showContent();
            } else {
                showEmpty();
            }
        }
    }

    public final void showContent() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
    }

    public final void showEmpty() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBannerList(List<InfoBean> infoList, List<String> imageUrls, List<String> titles) {

    }

    @Override
    public void showListWithImages(List<InfoBean> infoList, List<String> imgUrlList, List<String> titles) {

    }

    @Override
    public void showAppendedList(List<InfoBean> infoList) {
        // A null or empty page gives a "no more content" toast and sets the load-failed flag. A
        // later non-empty page, refresh or error clears that flag again. The page is appended in
        // both cases.
        if (infoList != null && infoList.size() > 0) {
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showTextShort("没有更多内容");
            infoLv.setLoadFailed(true);
        }
        infoLv.onLoadComplete();
        if ("5".equals(commonType)) {
            mListTwoAdapter.appendData(infoList);
        } else {
            mListAdapter.appendItems(infoList);
        }
    }

    @Override
    public void showUpdateHint(String hint) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.setPrompt(R.color.prompt_text_color1, 0, hint, R.color.prompt_text_color2, 0);
        // The prompt hides itself 2000 ms after it is shown, through a delayed post on the prompt
        // view.
        listtopmessage.postDelayed(() -> hideTopMessage(), 2000);
    }

    @Override
    public void showLoadError() {
        // After a failed load, existing items stay visible if there are any. The empty view
        // appears only when the adapter holds nothing.
        if ("5".equals(commonType)) {
            if (mListTwoAdapter.getItems() != null && mListTwoAdapter.getItems().size() > 0) {
                showContent();
            } else {
                showEmpty();
            }
        } else {
            if (mListAdapter.getItems() != null && mListAdapter.getItems().size() > 0) {
                showContent();
            } else {
                showEmpty();
            }
        }
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
    }

    @Override
    public void showAppendError() {
        // The network-error toast appears only when the device is offline. Other append failures
        // just clear the flag and end the load indicator.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showResourceShort(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadComplete();
    }

    @Override
    public void createPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.infolist_fragment;
    }
}
