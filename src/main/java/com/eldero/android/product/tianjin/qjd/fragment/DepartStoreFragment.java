/*
 * Lazily loaded fragment that lists either departments or areas in a vlayout RecyclerView,
 * depending on the TYPE argument. newInstance puts the type and the department list into the
 * arguments, and beforeInitViews reads them back. initView relies on those values and wraps a
 * QjdDepartAdapter (type "1") or a QjdAreaAdapter (any other type) in a DelegateAdapter. For types
 * other than "1", initData shows a loading dialog and asks QjdDetailPresenter for areas. The
 * presenter answers through showAreas or hideLoading, which close the dialog and toggle the
 * no-data view.
 */
package com.eldero.android.product.tianjin.qjd.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseLazyFragment;
import app.ui.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.tianjin.qjd.adapter.QjdAreaAdapter;
import com.eldero.android.product.tianjin.qjd.adapter.QjdDepartAdapter;
import com.eldero.android.product.tianjin.qjd.mvp.QjdAreaEntity;
import com.eldero.android.product.tianjin.qjd.mvp.QjdDetailContract;
import com.eldero.android.product.tianjin.qjd.mvp.QjdDetailPresenter;
import com.eldero.android.expection.EmptyExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DepartStoreFragment extends BaseLazyFragment<QjdDetailPresenter>
        implements QjdDetailContract.View {
    private final static String TYPE = "TYPE";
    private final static String LIST = "LIST";
    /**
     * Without arguments the type stays "", so the fragment takes the area path. If the bundle has
     * no TYPE, getString returns null, and the equals calls in initView and initData then throw.
     */
    private String type = "";
    /**
     * Replaced by the bundle's list, which is null when LIST is absent; it is passed as is to
     * QjdDepartAdapter.
     */
    private ArrayList<ResourceBean> list = new ArrayList<>();
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView infoRv;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodata;

    private QjdDepartAdapter qjdDepartAdapter;
    private QjdAreaAdapter qjdAreaAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.depart_store_fragment;
    }

    @Override
    public void beforeInitViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(TYPE);
            list = bundle.getParcelableArrayList(LIST);

        }
    }

    @Override
    public void initView() {
        refreshLayout.b(false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        // A private pool that keeps up to 10 recycled views of view type 0 for this list only.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
        infoRv.setAdapter(adapter);
        DelegateAdapter.Adapter sectionAdapter;
        // Only one of the two adapter fields is assigned; the other stays null, and showAreas
        // checks for that before using qjdAreaAdapter.
        if (type.equals("1")) {
            qjdDepartAdapter = new QjdDepartAdapter(getActivity(), list);
            sectionAdapter = qjdDepartAdapter;
        } else {
            qjdAreaAdapter = new QjdAreaAdapter(getActivity());
            sectionAdapter = qjdAreaAdapter;
        }
        adapter.addAdapter(sectionAdapter);

    }


    public static DepartStoreFragment newInstance(String type, ArrayList<ResourceBean> list) {
        DepartStoreFragment fragment = new DepartStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putParcelableArrayList(LIST, list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // department data comes in through the arguments, areas are loaded here
        if (!type.equals("1")) {
            // The dialog has an empty message; showAreas or hideLoading closes it.
            LoadingDialog.show(getContext(), "");
            presenter.loadAreas();
        }

    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void showColumns(List<ResourceBean> list) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showRecommendColumns(List<ResourceBean> list) {

    }

    public void showEmptyView() {

    }

    @Override
    public void showAreas(List<QjdAreaEntity> areas) {
        // A null list means no data and shows the no-data view. A non-null empty list hides that
        // view and leaves the adapter untouched.
        if (areas != null) {
            LoadingDialog.dismiss();
            nodata.setVisibility(View.GONE);
            // qjdAreaAdapter is null when the fragment was built with type "1", so areas arriving
            // then are dropped.
            if (areas.size() > 0 && qjdAreaAdapter != null) {
                qjdAreaAdapter.setList(areas);
            }
        } else {
            LoadingDialog.dismiss();
            nodata.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void createPresenter() {
        presenter = new QjdDetailPresenter();
    }

    @Override
    public void hideLoading() {
        // Besides closing the dialog, this shows the no-data view, so a load that ends without
        // showAreas leaves the page marked empty.
        LoadingDialog.dismiss();
        nodata.setVisibility(View.VISIBLE);
    }
}
