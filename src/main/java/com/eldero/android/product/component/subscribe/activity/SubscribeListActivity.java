/*
 * Shows subscription categories in one list and the subscribable items of the chosen category in a
 * recycler view, where each item can be subscribed or unsubscribed. initView wires the adapters,
 * listeners and loading dialog. initData then shows that dialog and asks the presenter for
 * categories, which arrive in showClassifyList and trigger a load of the first category's items
 * into showSubscribeInfos. A successful change in updateSubscribeState posts a "subscribe" message
 * on RxBus, which SubscribeMyListActivity listens for to reload its list.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeClassifyAdapter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeListAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.widget.TopToolBar;

import app.ui.dialog.LoadingDialogFactory;
import app.util.ToastUtils;

import java.util.List;

public class SubscribeListActivity extends BaseActivity<SubscribePresenter> implements SubscribeContract.View {

    /**
     * Extra key under which start stores the login id; initView reads it back with the same key.
     */
    private static final String LOGID_ID = "LOGID_ID";
    private LoadingDialogFactory mTipDialog;
    @BindView(R.id.top_toolbar) public TopToolBar mTopToolBar;
    @BindView(R.id.subscribe_classify_listview) public ListView classify_listview;
    @BindView(R.id.subscribe_info_listview) public RecyclerView info_listview;
    @BindView(R.id.nodata_exp) public EmptyExpection nodataExp;
    private SubscribeClassifyAdapter classAdapter;
    private SubscribeListAdapter listAdapter;
    private String loginId;

    /**
     * Index into the category adapter's list of the highlighted category; reset to 0 whenever a
     * new category list arrives.
     */
    private int selectedPosition = 0;

    public static void start(Activity activity,String loginId) {
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID, loginId);
        intent.setClass(activity, SubscribeListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.subscribe_infolist;
    }

    @Override
    public void initData() {
        // mTipDialog is only created in initView, so this relies on initView having run before
        // initData.
        mTipDialog.show();
        presenter.loadClassifyList();
        presenter.syncSubClassify();
    }

    @Override
    public void initView() {
        loginId = getIntent().getStringExtra(LOGID_ID);
        classAdapter = new SubscribeClassifyAdapter(this);
        classify_listview.setAdapter(classAdapter);
        info_listview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        info_listview.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new SubscribeListAdapter();
        info_listview.setAdapter(listAdapter);
        classify_listview.setOnItemClickListener((parent, view, position, id) -> onClassifyItemClick(parent, view, position, id));
        listAdapter.setListItemListener(new SubscribeListAdapter.ListItemListener() {
            @Override
            public void onSubscribeClick(String resourceId, int type, int index) {
                // loginId comes from the launching intent; index is passed along so the
                // presenter's reply can address the same row in updateSubscribeState or
                // resetSubscribeState.
                presenter.changeSubscribe(resourceId, loginId, type, index);
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        LoadingDialogFactory.Builder tipDailogBuilder = new LoadingDialogFactory.Builder(this);
        tipDailogBuilder.setIconType(LoadingDialogFactory.ICON_TYPE_LOADING);
        tipDailogBuilder.setTipWord("加载中");
        mTipDialog = tipDailogBuilder.create();
    }

    @Override
    public void createPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showTextShort(message);
    }

    private void onClassifyItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.selectedPosition = position;
        // position indexes the adapter's class list directly, so clicking the third row loads the
        // items of the category at index 2. The highlight moves only after the load is requested.
        presenter.loadSubscribeListByClass(classAdapter.getClassList().get(selectedPosition).getClassid());
        classAdapter.setSelectedPosition(selectedPosition);
    }

    @Override
    public void dismissLoading() {
        mTipDialog.dismiss();
        // The no-data view follows the category list, not the item list, so a category with no
        // items still hides it as long as any category exists.
        if (classAdapter.getClassList().size() > 0) {
            nodataExp.setVisibility(View.GONE);
        } else {
            nodataExp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMySubscribeList(List<SubscribeInfoBean> list) {

    }

    @Override
    public void showSubscribeInfos(List<SubscribeInfoBean> list) {
        mTipDialog.dismiss();
        listAdapter.setList(list);
    }

    @Override
    public void showClassifyList(List<SubscribeClassifyBean> list) {
        // Each new category list selects its first entry; with three categories, index 0 is
        // highlighted, its items are loaded and only that category is synced.
        selectedPosition = 0;
        if(list!=null && list.size()>0){
            classAdapter.updateClassList(list, selectedPosition);
            presenter.loadSubscribeListByClass(list.get(selectedPosition).getClassid());
            presenter.syncBookCates(list.get(selectedPosition).getClassid()); //同步一次当前分类
        }
        // Runs even for a null or empty list, so the loading dialog always closes and the no-data
        // view appears when there are no categories.
        dismissLoading();
    }

    @Override
    public void updateSubscribeState(int position, int state) {
        listAdapter.applySubscribeResult(position, state);
        // The "subscribe" message with a null payload makes SubscribeMyListActivity reload its
        // subscription list.
        RxBus.getInstance().postMessage("subscribe", null);
    }

    @Override
    public void resetSubscribeState(int position, int state) {
        // Unlike updateSubscribeState, this posts no RxBus message, so the subscription list
        // screen is not reloaded.
        listAdapter.revertSubscribeResult(position, state);
    }
}
