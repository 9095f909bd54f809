/*
 * Fragment that shows one category's info items as a pull-to-refresh card list, backed by
 * ColumnInfoListPresenter. The category id arrives through the newInstance arguments and is read
 * in initView, which also builds the adapter and the loading dialog. loadData shows the dialog and
 * asks the presenter for data, so it needs initView to have run first. The presenter answers
 * through the View callbacks: fresh, cached and failed list results update the adapter and switch
 * between the list and the empty view, while the banner and resource callbacks do nothing here.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.widget.SingleLayoutListView;

import app.ui.dialog.LoadingDialogFactory;

import java.util.List;

public class CardInfoListFragment extends BaseLazyFragment<ColumnInfoListPresenter> implements ColumnInfoListContract.View {

    public static final String CATE_ID = "CATE_ID";
    /**
     * Null when the fragment was created without arguments; it is passed to the presenter as is.
     */
    private String cataId;
    private CardListAdapter mListAdapter;
    private LoadingDialogFactory mTipDialog;

    @BindView(R.id.infolist)
    public SingleLayoutListView infoLv;
    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;

    @Override
    public void onLoadSuccess(List<InfoBean> infoBeanList) {
        // Ends the pull-to-refresh indicator on both success and failure.
        infoLv.onRefreshComplete();
        mListAdapter.setList(infoBeanList);
        // The check runs on the adapter's list after it has been replaced, so an empty or null
        // result shows the empty view.
        if (mListAdapter.getList() != null && mListAdapter.getList().size()>0){
            hideLoadingAndEmpty();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onBannerLoaded(List<InfoBean> infoBeanList) {

    }

    @Override
    public void onNoBanner() {

    }

    @Override
    public void onResourceLoaded(List<ResourceBean> resourceList) {

    }

    @Override
    public void onCachedBannerLoaded(List<InfoBean> infoBeanList) {

    }

    @Override
    public void onCachedListLoaded(List<InfoBean> infoBeanList) {
        // Hides the dialog and the empty view without checking the size of the cached list.
        hideLoadingAndEmpty();
        mListAdapter.setList(infoBeanList);
    }

    @Override
    public void onLoadFail() {
        infoLv.onRefreshComplete();
        // On failure the shown list is left as it was, and the empty view appears only when
        // nothing was shown before.
        if (mListAdapter.getList() != null && mListAdapter.getList().size()>0){
            hideLoadingAndEmpty();
        } else {
            showEmptyView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    /**
     * Fragment arguments survive re-creation of the fragment, which constructor parameters do not.
     */
    public static CardInfoListFragment newInstance(String cateId) {
        Bundle args = new Bundle();
        args.putString(CATE_ID,cateId);
        CardInfoListFragment fragment = new CardInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            cataId = bundle.getString(CATE_ID);
        }
        infoLv.setCanRefresh(true);
        // Only pull-to-refresh is enabled; paging and automatic load-more are off.
        infoLv.setCanLoadMore(false);
        infoLv.setAutoLoadMore(false);
        infoLv.setBackgroundColor(Color.parseColor("#f2f2f7"));

        mListAdapter = new CardListAdapter(getActivity());
        infoLv.setAdapter(mListAdapter);

        // A refresh repeats only loadCateColumns, not the loadColumns call made in loadData.
        infoLv.setOnRefreshListener(() -> refreshData());

        infoLv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent,view,position,id));

        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
        builder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setTipWord("加载中");
        mTipDialog = builder.create();
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position runs one ahead of the adapter list, so position 0 is ignored and
        // position 3 opens list item 2.
        if (position >= 1) {
            List<InfoBean> infoList = mListAdapter.getList();
            String infoId = infoList.get(position - 1).getInfoId();
            // Items with a null or empty id, which the adapter draws as column rows, open nothing
            // when clicked.
            if (infoId != null && !"".equals(infoId)) {
                ListIntentMethod.startInfoActivity(getActivity(), mListAdapter.getList().get(position - 1), "");
            }
        }
    }

    private void refreshData() {
        presenter.loadCateColumns(cataId);
    }

    public final void hideLoadingAndEmpty() {
        // Both helpers rely on initView having created mTipDialog.
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        // The dialog stays up until a list callback dismisses it through the helpers above.
        mTipDialog.show();
        nodataExp.setVisibility(View.GONE);
        presenter.loadColumns(cataId);
        presenter.loadCateColumns(cataId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onVisibleLoad() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void initPresenter() {
        // Sets the presenter that loadData and refresh call, so it must exist before either runs.
        presenter = new ColumnInfoListPresenter();
    }

}
