/*
 * Shows the user's favorite articles in a list that neither refreshes nor pages, and opens an item
 * when it is tapped. initPresenter creates the FavoritePresenter, and initData asks it to load.
 * The presenter answers through the View methods: showFavorites fills the adapter, while
 * showEmptyView and showLoginRequired clear it and attach a placeholder, and showLoginRequired
 * also opens the login page. These callbacks share the adapter built in initView, so they need
 * initView to have run.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.weexlib.intent.WXPageActivity;

import app.gateway.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity<FavoritePresenter> implements FavoriteContract.View {
    @BindView(R.id.top_toolbar)
    public JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    public SingleLayoutListView mListView;

    private InfoListAdapter mListAdapter;

    @Override
    public void initData() {
        presenter.loadFavoriteInfos();
    }

    @Override
    public void initView() {
        mTopToolBar.setTitle(R.string.favorite_title);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        // Load-more, auto-load and pull-to-refresh are all off, so the list changes only when the
        // presenter calls back.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);
        mListAdapter = new InfoListAdapter(this);
        mListView.setAdapter(mListAdapter);

        mListView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(parent, view, position, id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.infolist_activity;
    }

    @Override
    public void initPresenter() {
        presenter = new FavoritePresenter();
    }

    @Override
    public void showFavorites(List<InfoBean> favoriteInfos) {
        mListAdapter.setItems(favoriteInfos);
    }

    @Override
    public void showLoginRequired() {
        showEmptyView();
        // The list is emptied before the login page opens, so no old favorites stay behind it.
        WXPageActivity.startPage(this, AppConfig.loginUrl, "登录");
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showEmptyView() {
        mListAdapter.setItems(new ArrayList<>());
        // The placeholder is inflated against the list without attaching and then added to the
        // list's parent, because setEmptyView can only show a view that is already in the
        // hierarchy.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.favorite_nodata_bg,
                mListView, false);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        mListView.setEmptyView(emptyView);
    }

   private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is shifted down by one before indexing the adapter's items, so
        // position 1 opens the first item.
        ListIntentMethod.startInfoActivity(FavoriteActivity.this, mListAdapter.getItems().get(position - 1), "");
    }
}
