/*
 * Keeps a screen's column list in step with the gateway and the local database. syncColumns
 * fetches the columns for an id. It compares the server's flag with the one saved under
 * "cates_<id>" and rewrites the cached rows when the flags differ or none are stored. It then
 * calls loadColumns, which reads the stored columns through ColumnModel and passes them to the
 * view while the fragment lives.
 */
package com.eldero.android.product.tianjin.news.mvp;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.http.error.ApiException;
import app.http.observer.CallbackObserver;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class TjNewsMainPresenter extends BasePresenter<TjNewsMainContract.View, FragmentEvent>
        implements TjNewsMainContract.Presenter {

    private ColumnModel columnModel = new ColumnModel();

    public void syncColumns(final String id) {
        // Read before the request, so the comparison uses the flag from before this sync. When
        // none is saved it is "-1".
        final String oldflag = PreferenceUtils.getInstance().getString("cates_" + id, "-1");
        GatewayClient.invokeGateway("YOUR_APP_CODE", "catescol", columnModel.buildCateParams(id), new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // An empty response ends the sync here: loadColumns is not called, so the view
                    // is not told anything.
                    if (StringUtils.isEmpty(response)) {
                        return;
                    }
                    ColumnEntity columnData = new ColumnParser().parseColumn(response, id, false);
                        String newflag = columnData.getFlag();
                        List<ResourceBean> oldColumnItems = DbUtils.getInstance().getResourceCache().queryBuilder()
                                .where(ResourceBeanDao.Properties.Parid.eq(id)).build().list();
                        // Example: saved flag "-1", new flag "7", rows stored means the cache is
                        // replaced. If the new flag is null while rows exist, the cache is kept.
                        if (oldColumnItems == null || oldColumnItems.size() == 0
                                || (newflag != null && !newflag.equals(oldflag))) { //如果本地没有栏目数据或者新flg不等于本地flg
                            // The new flag is saved before the rows are rewritten.
                            PreferenceUtils.getInstance().put("cates_" + id, newflag);                      //再重新改本地栏目flg
                            DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(id))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            DbUtils.getInstance().getResourceCache().insertAll(columnData.getResourceList());  //数据一律存起来
                        }
                    // Runs whether or not the cache was rewritten, passing the same id as both id
                    // and parent id.
                    loadColumns(id, id);
                }
                // On failure the view gets no callback and loadColumns is not called.
                @Override
                public void onFailure(int code, String msg) {
                }
            });
    }

    /**
     * Results reach the view only while it is attached. A failure reaches it as a null list.
     */
    public void loadColumns(String id, String parentid) {
        columnModel
                .queryCateResources(id, parentid)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CallbackObserver<List<ResourceBean>>() {
                    @Override
                    public void onApiError(ApiException exception) {
                        if (getView() != null) {
                            getView().showColumns(null);
                        }
                    }

                    @Override
                    public void onResult(List<ResourceBean> columnItems) {
                        if (getView() != null) {
                            getView().showColumns(columnItems);
                        }
                    }
                });
    }
}
