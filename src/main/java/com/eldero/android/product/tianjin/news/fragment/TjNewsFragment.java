package com.eldero.android.product.tianjin.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.e;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.FastClickUtil;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.config.NewsConstants;
import com.eldero.android.product.component.ComponentJumper;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.tianjin.news.adapter.NewTopItemAdapter;
import com.eldero.android.product.tianjin.news.adapter.NewsBannerAdapter;
import com.eldero.android.product.tianjin.news.mvp.TjNewsContract;
import com.eldero.android.product.tianjin.news.mvp.TjNewsPresenter;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.widget.expection.EmptyExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.i;

import java.util.List;
import java.util.Objects;

/**
 * One column's news page. Its RecyclerView stacks up to three sub-adapters in one DelegateAdapter:
 * top items (optional), then banner, then the news list.
 */
public class TjNewsFragment extends BaseMvpFragment<TjNewsPresenter> implements TjNewsContract.View {

    private DelegateAdapter delegateAdapter;
    private InfoListNewAdapter mListAdapter;
    private NewsBannerAdapter mBannerAdapter;
    private NewTopItemAdapter newTopItemAdapter;
    private String resourceId;
    private String bannerId;
    private String topNewId;
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String TOPNEW_ID = "TOPNEW_ID";

    private List<InfoItem> bannerList;

    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    private LoadingDialog mTipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.tj_news_fragment;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing or null keys fall back to "", so the ids are non-null whenever arguments
            // exist. Without arguments the fields stay null.
            resourceId = args.getString(RESOURCE_ID, "");
            bannerId = args.getString(BANNER_ID, "");
            topNewId = args.getString(TOPNEW_ID, "");
        }
        newTopItemAdapter = new NewTopItemAdapter(getActivity());
        mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
        mBannerAdapter = new NewsBannerAdapter(new SingleLayoutHelper(),"7");
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(Objects.requireNonNull(getActivity()));
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(delegateAdapter);
        // The order of addAdapter calls sets the on-screen order. The top-item block exists only
        // when topNewId is non-empty and always sits above the banner.
        if (!StringUtil.isEmpty((CharSequence) topNewId)) {
            delegateAdapter.addAdapter(newTopItemAdapter);
        }
        delegateAdapter.addAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(mListAdapter);
        refreshLayout.a((com.scwang.smartrefresh.layout.e.d) this::refresh);
        refreshLayout.a((com.scwang.smartrefresh.layout.e.b_2) this::loadMore);
        newTopItemAdapter.setOnItemClickListener(this::openItem);
        mBannerAdapter.setOnBannerClickListener(this::openBanner);
        mListAdapter.setOnItemClickListener(this::openItemAt);
        mTipDialog = new LoadingDialog.LoadingDialogBuilder(getContext())
                .setIconType(1)
                .setTipWord("加载中").create();
    }

    /**
     * The ids travel in the arguments Bundle, so they are available again when the framework
     * recreates the fragment.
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
    protected void initData() {

    }

    /**
     * position indexes bannerList, which showBanner or showBannerList replace on every banner
     * result.
     */
    private void openBanner(int position) {
        // Repeated taps caught by FastClickUtil are dropped, so one tap opens one page.
        if (FastClickUtil.isFastClick()) return;
        ComponentJumper.jumpTo(getActivity(), bannerList.get(position), "");
    }

    private void openItem(InfoItem item) {
        if (FastClickUtil.isFastClick()) return;
        ComponentJumper.jumpTo(getActivity(), item, "");
    }

    private void openItemAt(InfoItem item, int position) {
        if (FastClickUtil.isFastClick()) return;
        ComponentJumper.jumpTo(getActivity(), item, "");
    }


    /**
     * Uses the last item's sortIndex, id and time as the paging cursor. When the list is empty, no
     * request is sent.
     */
    private void loadMore(i layout) {
        if (mListAdapter.getData().size() > 0) {
            InfoItem item =
                    (InfoItem) mListAdapter.getData().get(mListAdapter.getItemCount() - 1);
            String sortIndex = String.valueOf(item.getSortIndex());
            String id = String.valueOf(item.getId());
            String code = item.getTime();
            presenter.loadMoreInfoList(resourceId, id, sortIndex, code, 0x02, NewsConstants.LIST_TYPE);
        }
    }

    /**
     * Pull-to-refresh repeats the update requests without the initial loadInfoList calls.
     */
    private void refresh(i layout) {
        presenter.refreshInfoListWithUpdate(bannerId, NewsConstants.BANNER_TYPE, true);
        presenter.refreshInfoListWithUpdate(resourceId, NewsConstants.LIST_TYPE, false);
        if(!StringUtil.isEmpty((CharSequence) topNewId)){
            presenter.refreshInfoList(topNewId, NewsConstants.LIST_TYPE);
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
     * First load. loadInfoList and refreshInfoListWithUpdate are both issued for the banner and
     * the list. The dialog stays up until a callback calls hideLoading or showEmpty.
     */
    @Override
    protected void loadData() {
        mTipDialog.show();
        nodataExp.setVisibility(View.GONE);
        presenter.loadInfoList(bannerId, NewsConstants.BANNER_TYPE, true);
        presenter.loadInfoList(resourceId, NewsConstants.LIST_TYPE, false);
        presenter.refreshInfoListWithUpdate(bannerId, NewsConstants.BANNER_TYPE, true);
        presenter.refreshInfoListWithUpdate(resourceId, NewsConstants.LIST_TYPE, false);
        // The recommended block is requested only when this column has a topNewId, matching the
        // condition used to add its adapter.
        if(!StringUtil.isEmpty((CharSequence) topNewId)){
            presenter.loadRecommendList(topNewId, NewsConstants.LIST_TYPE);
            presenter.refreshInfoList(topNewId, NewsConstants.LIST_TYPE);
        }
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    public void showMessage(String message) {
        //空出来
    }

    @Override
    public void showInfoList(List<InfoItem> list) {
        //推荐新闻
        if(list != null && list.size() > 0){
            // Shows at most the first three items. subList is a view backed by the incoming list,
            // not a copy.
            List<InfoItem> listdata =  list.size() >= 3 ?list.subList(0,3):list;
            newTopItemAdapter.setData(listdata);
        }
    }

    @Override
    public void showBannerList(List<InfoItem> list, List<String> imgs, List<String> titles) {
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

    @Override
    public void showUpdateTip(String text) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.setPrompt(R.color.prompt_text_color1, 0, text, R.color.prompt_text_color2, 0);
        // The update tip hides itself 2000 ms after it is shown.
        listtopmessage.postDelayed(this::hideTopMessage, 2000);
    }

    @Override
    public void appendInfoList(List<InfoItem> list) {
        hideLoading();
        mListAdapter.setData(list);
    }

    @Override
    public void showBanner(List<InfoItem> list, List<String> imgs, List<String> titles) {
        bannerList = list;

        // The empty view appears only when both the list data and the banners are empty. Either
        // one alone keeps the page visible.
        if ((mListAdapter.getData() != null && mListAdapter.getData().size() > 0)
                || (bannerList != null && bannerList.size() > 0)) {
            hideLoading();
        } else {
            showEmpty();
        }

        mBannerAdapter.setData(imgs, titles);
    }

    @Override
    public void releaseVideo() {
        e.a();
        // Releasing video also empties the news list.
        mListAdapter.clear();
    }

    @Override
    public void showRefreshList(List<InfoItem> list) {
        // These same three refreshLayout calls end every refresh and load-more callback, on
        // success and on error alike.
        refreshLayout.g();
        refreshLayout.h();
        refreshLayout.d(false);
        // A refresh replaces the whole list, whereas load-more appends.
        mListAdapter.setData(list);

        if ((mListAdapter.getData() != null && mListAdapter.getData().size() > 0)
                || (bannerList != null && bannerList.size() > 0)) {
            hideLoading();
        } else {
            showEmpty();
        }
    }


    @Override
    public void showRefreshError() {
        refreshLayout.g();
        refreshLayout.h();
        refreshLayout.d(false);

        if ((mListAdapter.getData() != null && mListAdapter.getData().size() > 0)
                || (bannerList != null && bannerList.size() > 0)) {
            hideLoading();
        } else {
            showEmpty();
        }
    }


    @Override
    public void showLoadedList(List<InfoItem> list) {
        refreshLayout.g();
        refreshLayout.h();
        refreshLayout.d(false);
        mListAdapter.appendData(list);
    }


    @Override
    public void showLoadMoreError() {
        // Only a lost network produces a toast. Other load-more failures end silently.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(R.string.net_error);
        }
        refreshLayout.g();
        refreshLayout.h();
        refreshLayout.d(false);
    }
}
