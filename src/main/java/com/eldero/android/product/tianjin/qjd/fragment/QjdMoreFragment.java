/*
 * Full-list page behind a section's "more" text. It shows every department or every area passed in
 * through its arguments and makes no network request. newInstance stores the type and both lists;
 * initView reads them back. initData relies on initView running first: it builds a vlayout
 * RecyclerView holding a QjdDepartAdapter for type "1", or otherwise a QjdAreaAdapter filled with
 * the area list.
 */
package com.eldero.android.product.tianjin.qjd.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import app.ui.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.tianjin.base.BaseFragment;
import com.eldero.android.product.tianjin.qjd.adapter.QjdAreaAdapter;
import com.eldero.android.product.tianjin.qjd.adapter.QjdDepartAdapter;
import com.eldero.android.product.tianjin.qjd.mvp.QjdAreaEntity;
import com.eldero.android.expection.EmptyExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class QjdMoreFragment extends BaseFragment {
    private final static String TYPE = "TYPE";
    /**
     * The department list is stored under the key "LIST", the same key DepartStoreFragment uses
     * for its list.
     */
    private final static String DEPTLIST = "LIST";
    private final static String AREALIST = "AREALIST";


    /**
     * Replaced by the TYPE argument. If TYPE is missing from a non-null bundle, getString returns
     * null and the equals in initData throws.
     */
    private String type = "";
    private ArrayList<ResourceBean> deptList = new ArrayList<>();
    private ArrayList<QjdAreaEntity> areaList = new ArrayList<>();

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView infoRv;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodata;

    private QjdDepartAdapter qjdDepartAdapter;
    private QjdAreaAdapter qjdAreaAdapter;

    public static QjdMoreFragment newInstance(String type, ArrayList<ResourceBean> list, ArrayList<QjdAreaEntity> areaLis) {
        QjdMoreFragment fragment = new QjdMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putParcelableArrayList(DEPTLIST, list);
        bundle.putParcelableArrayList(AREALIST, areaLis);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.depart_store_fragment;
    }

    public void showError(String errMsg) {

    }

    @Override
    protected void initView() {
        // Reads the arguments rather than setting up views; initData depends on type and the lists
        // being set here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(TYPE);
            deptList = bundle.getParcelableArrayList(DEPTLIST);
            areaList = bundle.getParcelableArrayList(AREALIST);
        }
    }

    @Override
    protected void initData() {
        refreshLayout.b(false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in a pool private to this list.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
        infoRv.setAdapter(adapter);


        // Department data goes in through the adapter's constructor; area data goes in afterwards
        // through setList.
        if (type.equals("1")) {
            qjdDepartAdapter = new QjdDepartAdapter(getActivity(), deptList);
            adapter.addAdapter(qjdDepartAdapter);
        } else {
            qjdAreaAdapter = new QjdAreaAdapter(getActivity());
            adapter.addAdapter(qjdAreaAdapter);
            qjdAreaAdapter.setList(areaList);
        }


    }


    @Override
    public void createPresenter() {

    }

    public void hideLoading() {
        // Closing the loading dialog also shows the no-data view.
        LoadingDialog.dismiss();
        nodata.setVisibility(View.VISIBLE);
    }
}
