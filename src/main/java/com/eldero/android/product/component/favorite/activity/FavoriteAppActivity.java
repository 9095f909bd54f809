/*
 * Shows one user's favorite light apps in a four-column grid and reloads them on pull-to-refresh
 * or whenever a "collect" event is posted on RxBus. start launches the screen with the user id as
 * an extra. initView reads that id and wires the RecyclerView, the adapter and the listeners, then
 * initData asks the presenter to load and subscribes to the events. The presenter answers through
 * showFavoriteApps or showMessage, every reload path calls loadFavoriteApps with the same stored
 * userid, and a tapped app opens in AppWebviewActivity.
 */
package com.eldero.android.product.component.favorite.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.favorite.presenter.FavoriteAppPresenter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.DensityUtils;
import app.util.ToastUtils;
import g.p.a.b.a.j_2;

import java.util.List;

public class FavoriteAppActivity extends BaseActivity<FavoriteAppPresenter> implements FavoriteAppContract.View {
    /**
     * This extra key is shared by start and initView, and both must use it for the user id to
     * arrive.
     */
    public static final String USERID = "userid";

    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;


    @BindView(R.id.favorite_refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.favorite_rv)
    public RecyclerView favoriteRv;
    private LightAppAdapter lightAppAdapter;

    private String userid;

    public static void start(Activity context, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, FavoriteAppActivity.class);
        intent.putExtra(USERID, userId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.favorite_app_activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // This uses the userid that initView sets; had this run first, the load would get null.
        presenter.loadFavoriteApps(userid);
        RxBus.getInstance()
                .observeUri("collect")
                .compose(bindLifecycle())
                .subscribe(rxEventMsg -> onCollectChanged(rxEventMsg));
    }

    @Override
    public void initView() {
        // Without an intent, userid stays null and is passed to the presenter that way.
        if (getIntent() != null) {
            userid = getIntent().getStringExtra(USERID);
        }
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        favoriteRv.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Up to ten recycled views of view type 0 are kept in a pool used only by this list.
        viewPool.setMaxRecycledViews(0, 10);
        favoriteRv.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        favoriteRv.setAdapter(delegateAdapter);

        // Four cells per row, with a 10 dp top margin converted to pixels by DensityUtils.
        GridLayoutHelper helper = new GridLayoutHelper(4);
        helper.setMarginTop(DensityUtils.dp2px(10.0F));
        helper.setAutoExpand(false);
        lightAppAdapter = new LightAppAdapter(helper, "2");
        delegateAdapter.addAdapter(lightAppAdapter);

        // The lambda passed to H sends the refresh layout's callback to onRefreshRequested, which
        // reloads with the same userid.
        refreshLayout.H(refreshLayout -> onRefreshRequested(refreshLayout));
        lightAppAdapter.setOnItemClickListener((bean, position) -> onAppClick(bean, position));
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void initPresenter() {
        presenter = new FavoriteAppPresenter();
    }

    @Override
    public void showFavoriteApps(List<LightAppBean> favoriteApps) {
        lightAppAdapter.setInfos(favoriteApps);
        // u is called after the items are set, and showMessage calls it too, so both the data path
        // and the message path end with it.
        refreshLayout.u();
    }


    @Override
    public void showMessage(String msg) {
        ToastUtils.showTextShort(msg);
        refreshLayout.u();
    }

    private void onRefreshRequested(j_2 refreshLayout) {
        presenter.loadFavoriteApps(userid);
    }


    /**
     * The event content is ignored, so any "collect" event reloads the whole list; the method
     * declares throws Exception so the subscribe lambda can call it.
     */
    private void onCollectChanged(RxEventMsg rxEventMsg) throws Exception {
        presenter.loadFavoriteApps(userid);
    }

    private void onAppClick(LightAppBean appBean, int position) {
        // Opens the tapped app by its id, name and icon path; the name is passed twice and the
        // other arguments are fixed values.
        AppWebviewActivity.start(FavoriteAppActivity.this, appBean.getAppid(), appBean.getAppname(), "", "",
                appBean.getIconpath(), appBean.getAppname(), "true");
    }


}
