/*
 * Shows the same paged info list in a RecyclerView laid out by vlayout inside a
 * SmartRefreshLayout, as the view side of InfoListContract backed by an InfoListPresenter.
 * newInstance and newInstanceWithToolbar pack the resource id, component type, search flag and
 * toolbar flag into arguments, which initView reads back. Type "5" gets a two-column
 * InfoListGridAdapter and every other type an InfoListNewAdapter, and whichever is chosen becomes
 * the only sub-adapter of a DelegateAdapter. Refresh and load-more gestures call the presenter,
 * and its results return through the show* callbacks, which update the adapter and toggle the
 * empty view.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.DensityUtils;
import app.util.NetworkUtils;
import app.util.ToastUtils;
import app.ui.dialog.LoadingDialogFactory;
import lib.refresh.layout.core.api.RefreshLayout;

import java.util.List;

public class InfoListNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {

  public static final String RESOURCE_ID = "RESOURCE_ID";
  public static final String COMMON_TYPE = "COMMON_TYPE";
  public static final String IS_SEARCH = "IS_SEARCH";
  /**
   * Unlike the other keys, its value is the literal "showToolbar", so readers must use this
   * constant.
   */
  public static final String SHOW_TOOLBAR = "showToolbar";

  //key参数
  private String resourceId;

  //加载框
  private LoadingDialogFactory mTipDialog;
  //布局
  @BindView(R.id.toolbar)
  public HomeToolBar mHomeToolBar; //标题
  @BindView(R.id.info_rv)
  public RecyclerView infoRv;
  @BindView(R.id.info_refresh_layout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.search_rl)
  public RelativeLayout searchRl;
  @BindView(R.id.list_topmessage)
  public TopPromptMessage listtopmessage;
  @BindView(R.id.nodata_exp)
  public EmptyExpection nodataExp;
  //适配器
  private InfoListNewAdapter mListAdapter;
  /**
   * Null outside grid mode, just as mListAdapter is null in grid mode.
   */
  private InfoListGridAdapter mGridAdapter; //类型 "5" 使用两列网格
  /**
   * Wraps the single chosen adapter so that VirtualLayoutManager lays it out with that adapter's
   * layout helper.
   */
  private DelegateAdapter delegateAdapter;
  //参数接收
  private String commonType; //部件类型字段
  //接收is_search参数，来判断是否展示搜索框
  private int isSearch;

  /**
   * False unless set through newInstanceWithToolbar. It decides whether mHomeToolBar is visible.
   */
  private boolean showToolbar;

  @Override
  public void initData() {

  }

  /**
   * Same as newInstanceWithToolbar with the toolbar flag false.
   */
  public static InfoListNewFragment newInstance(String resourceId, String commonType, int isSearch) {
    return newInstanceWithToolbar(resourceId, commonType, isSearch, false);
  }

  public static InfoListNewFragment newInstanceWithToolbar(String resourceId, String commonType, int isSearch, boolean showToolbar) {
    Bundle args = new Bundle();
    args.putString(RESOURCE_ID, resourceId);
    args.putString(COMMON_TYPE, commonType);
    args.putInt(IS_SEARCH, isSearch);
    args.putBoolean(SHOW_TOOLBAR, showToolbar);

    InfoListNewFragment fragment = new InfoListNewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initView() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      resourceId = bundle.getString(RESOURCE_ID, "");
      commonType = bundle.getString(COMMON_TYPE, "");
      isSearch = bundle.getInt(IS_SEARCH, 0);
      // Without arguments, commonType stays null, so the list path is used and both bars stay
      // hidden.
      showToolbar = bundle.getBoolean(SHOW_TOOLBAR, false);
    }

    mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
    searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
    if ("5".equals(commonType)) {
      // Grid mode uses 2 columns, 12dp side and 10dp top and bottom padding, and 10dp gaps between
      // rows and columns.
      GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
      gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10), DensityUtils.dp2px(12), DensityUtils.dp2px(10));
      gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
      gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
      gridLayoutHelper.setAutoExpand(false);
      mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);
    } else {
      mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
    }

    VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
    infoRv.setLayoutManager(layoutManager);
    // A dedicated pool is attached, and view type 0 may keep up to 10 recycled views.
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    infoRv.setRecycledViewPool(viewPool);
    viewPool.setMaxRecycledViews(0, 10);

    delegateAdapter = new DelegateAdapter(layoutManager, true);
    infoRv.setAdapter(delegateAdapter);
    if ("5".equals(commonType)) {
      delegateAdapter.addAdapter(mGridAdapter);
    } else {
      delegateAdapter.addAdapter(mListAdapter);
    }

    // The lambdas passed to H and G route to onRefresh and onLoadMore, and both of those ignore
    // the RefreshLayout they receive.
    refreshLayout.H(refreshlayout -> onRefresh(refreshlayout));

    refreshLayout.G(refreshlayout -> onLoadMore(refreshlayout));

    if ("5".equals(commonType)) {
      // The grid listener delivers an Object, which onGridItemClick casts to InfoBean.
      mGridAdapter.setOnItemClickListener((Object data, int position) -> onGridItemClick(data, position));
    } else {
      mListAdapter.setOnItemClickListener((InfoBean data, int position) -> onListItemClick(data, position));
    }

    LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
    builder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
    builder.setMessage("加载中");
    mTipDialog = builder.create();
  }

  @Override
  public void loadData() {
    // Requests both an initial load and a refresh with the same page size. showList,
    // showRefreshedList and showLoadError each dismiss this dialog.
    mTipDialog.show();
    nodataExp.setVisibility(View.GONE);
    presenter.loadInfoList(resourceId, BaseConfig.LIST_COUNT, false);
    presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    presenter.refreshInfos(resourceId, BaseConfig.LIST_COUNT, false);
  }

  /**
   * Uses the last item the adapter holds as the paging cursor: its order id, top id and time go to
   * loadMoreInfos along with the constant 2 and the page size. If the adapter is empty, a new
   * InfoBean's default values are sent instead.
   */
  private void onLoadMore(RefreshLayout refreshLayout) {
    String orderId;
    String topId;
    String time;
    InfoBean infoBean = new InfoBean();
    if ("5".equals(commonType)) {
      if (mGridAdapter.getInfos().size() > 0) {
        infoBean = mGridAdapter.getInfos().get(mGridAdapter.getItemCount() - 1);
      }
    } else {
      if (mListAdapter.getInfoList().size() > 0) {
        infoBean = mListAdapter.getInfoList().get(mListAdapter.getItemCount() - 1);
      }
    }
    orderId = String.valueOf(infoBean.getOrderId());
    topId = String.valueOf(infoBean.getTopId());
    time = infoBean.getTime();
    presenter.loadMoreInfos(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
  }

  private void onGridItemClick(Object infoBean, int position) {
    //点击操作
    ListIntentMethod.startInfoActivity(getActivity(), (InfoBean) infoBean, "");
  }

  /**
   * Unlike InfoListFragment, there is no fast-click guard and no position offset, because the
   * adapter hands over the InfoBean itself.
   */
  private void onListItemClick(InfoBean infoBean, int position) {
    //点击操作
    ListIntentMethod.startInfoActivity(getActivity(), infoBean, "");
  }


  @Override
  public void onFirstVisible() {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The grid mode has no mListAdapter.
    if (mListAdapter != null) {
      mListAdapter.releasePlayer();
    }
  }

  @Override
  public void onPauseVideo() {
    // Skipped in grid mode because mListAdapter is null there.
    if (!"5".equals(commonType)) {
      JZVideoPlayer.releaseAllVideos();
      mListAdapter.pausePlayback();
    }
  }

  private void hideTopMessage() {
    listtopmessage.setVisibility(View.GONE);
  }

  @Override
  public void showList(List<InfoBean> infoList) {
    // Dismisses the dialog before filling the adapter, whatever the list size.
    showContent();
    if ("5".equals(commonType)) {
      mGridAdapter.setInfos(infoList);
    } else {
      mListAdapter.setInfos(infoList);
    }
  }


  @Override
  public void showRefreshedList(List<InfoBean> infoList) {
    // Each of the four result callbacks that touch refreshLayout makes these three calls, u, a and
    // then F(false), in this order.
    refreshLayout.u();
    refreshLayout.a();
    refreshLayout.F(false);
    // Whether the empty view shows is decided from the adapter's contents after setInfos, not from
    // infoList.
    if ("5".equals(commonType)) {
      mGridAdapter.setInfos(infoList);
      if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
        showContent();
      } else {
        showEmpty();
      }
    } else {
      mListAdapter.setInfos(infoList);
      if (mListAdapter.getInfoList() != null && mListAdapter.getInfoList().size() > 0) {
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
    refreshLayout.u();
    refreshLayout.a();
    refreshLayout.F(false);
    // Unlike InfoListFragment, an empty page here gives no toast and nothing marks the end of the
    // list; the page is simply appended.
    if ("5".equals(commonType)) {
      mGridAdapter.addInfos(infoList);
    } else {
      mListAdapter.appendInfos(infoList);
    }
  }

  @Override
  public void showUpdateHint(String hint) {
    listtopmessage.setVisibility(View.VISIBLE);
    listtopmessage.setPrompt(R.color.prompt_text_color1, 0, hint, R.color.prompt_text_color2, 0);
    // The prompt hides itself 2000 ms after it appears.
    listtopmessage.postDelayed(() -> hideTopMessage(), 2000);
  }

  @Override
  public void showLoadError() {
    // Existing items stay visible after a failed load. The empty view shows only when the adapter
    // holds nothing.
    if ("5".equals(commonType)) {
      if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
        showContent();
      } else {
        showEmpty();
      }
    } else {
      if (mListAdapter.getInfoList() != null && mListAdapter.getInfoList().size() > 0) {
        showContent();
      } else {
        showEmpty();
      }
    }
    refreshLayout.u();
    refreshLayout.a();
    refreshLayout.F(false);
  }

  @Override
  public void showAppendError() {
    // The toast appears only when the device is offline.
    if (!NetworkUtils.isConnected()) {
      ToastUtils.showResourceShort(R.string.net_error);
    }
    refreshLayout.u();
    refreshLayout.a();
    refreshLayout.F(false);
  }

  @Override
  public void createPresenter() {
    presenter = new InfoListPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.infolist_new_fragment;
  }
}
