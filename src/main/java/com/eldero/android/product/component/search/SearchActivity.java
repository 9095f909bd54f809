/*
 * Screen that runs a keyword search, shows paged results and keeps a list of earlier keywords.
 * User actions (search button, keyboard search key, history taps, load-more) go to
 * SearchPresenter, which answers through the SearchContract.View methods here to switch between
 * the progress view, the result list, the history list and an empty-history prompt. The field
 * nowpage is shared by these paths: each new search resets it to 1, and it only moves forward when
 * a further page arrives. initView must run before initData, because initData sets listeners on
 * the history adapter that initView creates.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.tianjin.base.BaseActivity;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.ToastUtils;
import g.p.a.b.a.j_2;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    /**
     * Last result page shown; a new search sets it to 1 and load-more asks for nowpage+1, e.g. 1
     * requests "2".
     */
    public int nowpage = 1;
    @BindView(R.id.search_back_iv)
    public ImageView backIv;
    @BindView(R.id.search_tv)
    public TextView searchTv;
    @BindView(R.id.search_et)
    public EditTextWithDelete keywordEdit;
    @BindView(R.id.proRelLayout)
    public LinearLayout proRelLayout;
    @BindView(R.id.please_message)
    public TextView please_message;
    @BindView(R.id.info_refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    public RecyclerView infoRv;
    @BindView(R.id.clear_history_tv)
    public TextView clearTv;
    @BindView(R.id.history_ll)
    public LinearLayout historyLl;
    @BindView(R.id.search_history_rv)
    public RecyclerView historyRv;
    private InfoListNewAdapter mListAdapter;
    private SearchHistoryAdapter mHistoryAdapter;
    /**
     * Set from the intent extra "resourceid" in initData and sent with every search and load-more
     * request.
     */
    private String resourceid = "";
    /**
     * Keyword behind the current result list; load-more reuses it, so it changes only when a new
     * search starts.
     */
    private String keyword = "";
    @Override
    public void initPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_infolist;
    }

    @Override
    public void initData() {
        resourceid = getIntent().getStringExtra("resourceid");
        // Shows the stored keywords or the empty prompt, which uses mHistoryAdapter, so initView
        // must already have created it.
        presenter.loadHistory();
        mHistoryAdapter.setDeleteListener(position -> deleteHistoryItem(position));
        mHistoryAdapter.setOnItemClickListener((item, position) -> onHistoryItemClick(item, position));
        keywordEdit.setOnDeleteListener(() -> onKeywordCleared());
        clearTv.setOnClickListener(v -> onClearHistoryClick());
    }

    @Override
    public void initView() {
        backIv.setOnClickListener(v -> onBackClick());
        searchTv.setOnClickListener(v -> onSearchClick());
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        infoRv.setLayoutManager(layoutManager);
        // A pool of its own for the result list, keeping at most 10 spare item views of view type
        // 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), this);
        mListAdapter.setOnItemClickListener((item, position) -> onInfoItemClick(item, position));
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.addAdapter(mListAdapter);
        infoRv.setAdapter(delegateAdapter);
        // The callback passed here asks the presenter for the page after nowpage with the current
        // keyword.
        refreshLayout.G(refreshLayout -> onLoadMore(refreshLayout));

        historyRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRv.setItemAnimator(new DefaultItemAnimator());
        mHistoryAdapter = new SearchHistoryAdapter();
        historyRv.setAdapter(mHistoryAdapter);
    }

    /**
     * Asks for nowpage+1 without changing nowpage; the counter moves only in appendSearchResults,
     * so a failed load asks for the same page again next time.
     */
    private void onLoadMore(j_2 it) {
        presenter.loadMoreResults(this.keyword, this.resourceid, String.valueOf(nowpage+1));
    }

    /**
     * Handles only the keyboard's search action; returning false for any other action leaves it to
     * the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs a stored keyword as a fresh search from page 1 without calling saveHistory, since the
     * keyword is already in the list.
     */
    private void onHistoryItemClick(Object item, int position) {
        String keyword = ((SearchHistoryBean)item).getKeyword();
        this.keyword = keyword;
        keywordEdit.setText(keyword);
        nowpage = 1;
        // Progress shows and results hide until showSearchResults or showEmptyView switches them
        // back.
        proRelLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        presenter.searchResults(this.keyword, this.resourceid);
    }

    private void onInfoItemClick(InfoBean item, int position) {
        ListIntentMethod.startInfoActivity(this, item, "");
    }

    private void onSearchClick() {
        doSearch();
    }

    private void onBackClick() {
        finish();
    }

    @Override
    public void addHistory(SearchHistoryBean historyBean) {
        mHistoryAdapter.addHistoryItem(historyBean);
    }

    @Override
    public void showSearchResults(List<InfoBean> infoBeans) {
        refreshLayout.s(true);
        refreshLayout.F(false);
        // Replaces the whole list, dropping any pages loaded for an earlier search.
        mListAdapter.setInfos(infoBeans);
        refreshLayout.setVisibility(View.VISIBLE);
        proRelLayout.setVisibility(View.GONE);
    }

    @Override
    public void appendSearchResults(List<InfoBean> infoBeans) {
        // The page is counted only once it has arrived, e.g. nowpage 1 becomes 2 after page "2" is
        // appended.
        nowpage++;
        refreshLayout.F(false);
        refreshLayout.s(true);
        mListAdapter.appendInfos(infoBeans);
    }

    @Override
    public void showSearchHistory(List<SearchHistoryBean> historyBeans) {
        mHistoryAdapter.setInfos(historyBeans);
        historyLl.setVisibility(View.VISIBLE);
        please_message.setVisibility(View.GONE);
    }



    /**
     * The item is read before removeItem shifts the positions; afterwards the history block stays,
     * or the empty prompt shows once the last entry is gone.
     */
    private void deleteHistoryItem(int position) {
        presenter.deleteHistory(mHistoryAdapter.getItem(position));
        mHistoryAdapter.removeItem(position);
        if(mHistoryAdapter.getItemCount() > 0) {
            historyLl.setVisibility(View.VISIBLE);
            please_message.setVisibility(View.GONE);
        } else {
            showEmptyHistory();
        }
    }

    private void onKeywordCleared() {
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * The adapter is cleared even if the store reports failure; the presenter shows the empty
     * prompt only on success.
     */
    private void onClearHistoryClick() {
        presenter.clearAllHistory();
        mHistoryAdapter.clearItems();
    }

    /**
     * Hides the keyboard, then searches with the trimmed text; blank input shows a toast and sends
     * no request.
     */
    public final void doSearch() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        keyword = keywordEdit.getText().toString().trim();
        if("".equals(keyword)) {
            ToastUtils.showResourceShort(R.string.search_toast_one);
        }else{
            keyword = keyword.trim();
            if("".equals(keyword)) {
                ToastUtils.showResourceShort(R.string.search_toast_two);
            }else{
                // A new search restarts paging at 1 and saves the keyword to history before the
                // request goes out.
                nowpage = 1;
                proRelLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                presenter.saveHistory(keyword);
                presenter.searchResults(keyword, resourceid);
            }
        }
    }

    @Override
    public void showEmptyResults() {
        showEmptyView();
    }

    /**
     * Clears old results and hides both the list and the progress view, then falls back to the
     * history list, or to the prompt when no history is left.
     */
    public void showEmptyView() {
        mListAdapter.setInfos(new ArrayList<>());
        refreshLayout.setVisibility(View.GONE);
        proRelLayout.setVisibility(View.GONE);
        if(mHistoryAdapter.getItemCount() > 0) {
            historyLl.setVisibility(View.VISIBLE);
            please_message.setVisibility(View.GONE);
        } else {
            showEmptyHistory();
        }
    }

    @Override
    public void onLoadMoreFailed() {
        refreshLayout.s(false);
    }

    @Override
    public void showEmptyHistory() {
        historyLl.setVisibility(View.GONE);
        please_message.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the list adapter free its player once the screen is destroyed.
        mListAdapter.releasePlayer();
    }
}
