/*
 * Handles the search screen's requests: network searches through SearchModel and SearchParser, and
 * the keyword history in the local store from DbUtils. Results return through the
 * SearchContract.View callbacks, and each callback first checks getView() for null, because the
 * view may be gone when the work ends. A new search always asks for page 1. Load-more asks for the
 * page the caller gives and reports failure separately, so the view can keep its page count.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.DbUtils;

import com.eldero.android.complat.base.BasePresenter;
import app.http.callback.ResultCallback;
import app.http.request.GetRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View, ActivityEvent> implements SearchContract.Presenter {
    private SearchModel mSearchModel = new SearchModel();

    public void searchResults(String keyword, String resourceid) {
        // Always page "1"; the view resets nowpage to match.
        GetRequest getRequest = mSearchModel.buildSearchRequest(keyword, resourceid,"1");

        // 获取成功调用 onSuccess()，失败调用 onFailure()
        getRequest.getWithLifecycle(getLifecycleProvider(), ActivityEvent.DESTROY, new ResultCallback<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if(getView() != null) {
                    getView().showEmptyResults();
                }
            }

            @Override
            public void onSuccess(String result) {
                // An empty list, whether from no hits, a server error message or bad JSON, is
                // shown the same way as a failed request.
                List<InfoBean> infoBeans = new SearchParser().parseSearchResults(result);
                if(infoBeans != null && infoBeans.size() > 0) {
                    if(getView() != null) {
                        getView().showSearchResults(infoBeans);
                    }
                } else {
                    if(getView() != null) {
                        getView().showEmptyResults();
                    }
                }
            }
        });
    }

    public void loadMoreResults(String keyword, String resourceid,String page) {
        GetRequest getRequest = mSearchModel.buildSearchRequest(keyword, resourceid, page);
        getRequest.getWithLifecycle(getLifecycleProvider(), ActivityEvent.DESTROY, new ResultCallback<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if(getView() != null) {
                    getView().onLoadMoreFailed();
                }

            }

            @Override
            public void onSuccess(String result) {
                // Passed on even when empty, so the view treats every successful response as the
                // next page.
                ArrayList<InfoBean> infoBeans = new SearchParser().parseSearchResults(result);
                if(getView() != null) {
                    getView().appendSearchResults(infoBeans);
                }
            }
        });
    }

    /**
     * Adds the keyword only if no stored row has it yet; an existing keyword keeps its old time
     * and place. Example: searching "tea" twice inserts one row and adds it to the view once.
     */
    public void saveHistory(String keyword) {
        SearchHistoryBean historyBean = DbUtils.getInstance().getSearchHistoryCache().queryBuilder()
                .where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword))
                .build().unique();
        if(historyBean == null) {
            SearchHistoryBean newBean = new SearchHistoryBean();
            newBean.setKeyword(keyword);
            // The insert time is what loadHistory sorts on, newest first, which matches the
            // adapter putting new rows at the top.
            newBean.setTime(System.currentTimeMillis());
            DbUtils.getInstance().getSearchHistoryCache().insert(newBean);
            if(getView() != null) {
                getView().addHistory(newBean);
            }
        }
    }

    public void loadHistory() {
        // Newest keywords come first; an empty table shows the empty prompt instead.
        List<SearchHistoryBean> historyBeans = DbUtils.getInstance().getSearchHistoryCache().queryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.Time)
                .build().list();
        if(historyBeans != null && historyBeans.size() > 0) {
            if (getView() != null) {
                getView().showSearchHistory(historyBeans);
            }
        } else if(getView() != null) {
            getView().showEmptyHistory();
        }
    }

    public void deleteHistory(SearchHistoryBean item) {
        // Removes only the stored row; the caller updates the displayed list itself.
        DbUtils.getInstance().getSearchHistoryCache().delete(item);
    }

    public void clearAllHistory() {
        // The view is told only on success; on failure nothing here changes it.
        boolean success = DbUtils.getInstance().getSearchHistoryCache().deleteAll();
        if(success) {
            if(getView() != null) {
                getView().showEmptyHistory();
            }
        }
    }
}
