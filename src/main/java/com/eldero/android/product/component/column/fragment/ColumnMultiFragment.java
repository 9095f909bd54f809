/*
 * Shows one level of a category's resources as a vertical list, with a loading dialog and an
 * empty-state view. Arguments set by the factory methods choose between a top-level load plus sync
 * and a load under a given parent id. initView must run before initData, because initData uses the
 * dialog and the argument fields set there. A tap either opens a deeper level in
 * ColumnMultiActivity or opens the item's own column screen.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.tianjin.base.BaseFragment;

import app.ui.dialog.LoadingDialogFactory;

import java.util.List;

public class ColumnMultiFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {

    @BindView(R.id.column_rv)
    public RecyclerView columnRv;
    @BindView(R.id.nodata_exp)
    public EmptyExpection nodataExp;

    private ColumnMultiAdapter mAdapter;
    private String cateId = "";
    private String parId = "";
    /**
     * True for newInstance and false for newInstanceWithParent. It defaults to true when the
     * argument is missing.
     */
    private boolean  needRequest = true;//是否重新请求数据
    private LoadingDialogFactory mTipDialog;
    public static final String CATE_ID = "CATE_ID";
    public static final String PARID = "PARID";
    public static final String NEED_REQUEST = "NEED_REQUEST";

    /**
     * Indexes into the list captured by the latest showResourceList call. Only when both resource
     * type and inventtype equal "1" does it open another multi-level screen with the item's id and
     * name; any other value opens the item's column activity.
     */
    private void onItemClick(List resourceBeans, View view, int position) {
        /**
         * 判断多级栏目是否还有级数
         */
        if("1".equals(((ResourceBean) resourceBeans.get(position)).getResourceType()) && "1".equals(((ResourceBean) resourceBeans.get(position)).getInventtype())) {
            ColumnMultiActivity.start(getActivity(), cateId, ((ResourceBean) resourceBeans.get(position)).getResourceId(), ((ResourceBean) resourceBeans.get(position)).getResourceName());
        } else {
            WrapFragmentActivity.startColumnActivity(getActivity(), ((ResourceBean) resourceBeans.get(position)));
        }
    }


    /**
     * Top-level entry: the parent id is empty, and initData will both load and sync.
     */
    public static ColumnMultiFragment newInstance(String cateid) {
        return createWithArgs(cateid, "", true);
    }

    /**
     * Nested entry: initData will load only the children of parid and will not sync.
     */
    public static ColumnMultiFragment newInstanceWithParent(String cateId,String parid) {
        return createWithArgs(cateId, parid, false);
    }

    public static ColumnMultiFragment createWithArgs(String cateId, String parid, boolean needRequest) {
        Bundle args = new Bundle();
        args.putString(CATE_ID, cateId);
        args.putString(PARID, parid);
        args.putBoolean(NEED_REQUEST, needRequest);
        ColumnMultiFragment fragment = new ColumnMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Swaps in the new data and closes the loading dialog. It shows the empty view only when the
     * adapter reports zero items. The click listener is rebound so taps resolve against this same
     * list.
     */
    @Override
    public void showResourceList(List<ResourceBean> resourceBeans) {
        mAdapter.setList(resourceBeans);
        mTipDialog.dismiss();
        if (mAdapter.getDataSize() > 0) {
            nodataExp.setVisibility(View.GONE);
        } else {
            nodataExp.setVisibility(View.VISIBLE);
        }
        mAdapter.setOnItemClickListener((view, position) -> onItemClick(resourceBeans, view, position));
    }

    @Override
    public void showFilteredResourceList(List<ResourceBean> resourceBeans) {

    }

    @Override
    public void initData() {
        mTipDialog.show();
        nodataExp.setVisibility(View.GONE);
        if (needRequest) {
            // At the top level the category id is passed as both the category and the parent.
            presenter.loadCateResources(cateId, cateId);
            presenter.syncCateResources(cateId);
        } else {
            presenter.loadCateResources(cateId, parId);
        }
    }

    @Override
    public void initView(View view) {
        // Missing arguments fall back to empty ids and needRequest true.
        Bundle arguments = getArguments();
        if (arguments != null) {
            cateId = arguments.getString(CATE_ID, "");
            parId = arguments.getString(PARID, "");
            needRequest = arguments.getBoolean(NEED_REQUEST, true);
        }
        columnRv.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ColumnMultiAdapter();
        columnRv.setAdapter(mAdapter);
        LoadingDialogFactory.Builder builder = new LoadingDialogFactory.Builder(getContext());
        builder.setType(LoadingDialogFactory.ICON_TYPE_LOADING);
        builder.setMessage("加载中");
        // The dialog is only built here; initData shows it.
        mTipDialog = builder.create();
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.column_fragment;
    }
}
