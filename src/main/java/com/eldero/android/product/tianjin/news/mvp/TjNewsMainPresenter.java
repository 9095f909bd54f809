package com.eldero.android.product.tianjin.news.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SpCache;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.db.DaoHelper;
import com.eldero.android.product.component.column.ColumnData;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.trello.rxlifecycle2.android.b_2;

import java.util.List;

public class TjNewsMainPresenter extends BasePresenter<TjNewsMainContract.View, b_2>
        implements TjNewsMainContract.Presenter {

    private ColumnModel columnModel = new ColumnModel();

    /**
     * Fetches the columns under id and replaces the stored ones when nothing is stored or the
     * server flag changed. It then reloads them. A failed request leaves storage and view
     * untouched.
     */
    public void syncColumns(final String id) {
        // This is the last flag saved for this id. It is "-1" when none is saved, so the first
        // request sends "-1".
        final String oldflag = SpCache.getInstance().getString("cates_" + id, "-1");
        columnModel
            .requestColumns(id, oldflag)
            .execute(getLifecycleProvider(), b_2.DESTROY, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String otherMst) {
                    // An empty response skips the reload as well.
                    if (StringUtil.isEmpty(otherMst)) {
                        return;
                    }
                    ColumnData columnData = new ColumnParser().parseColumns(otherMst, id, false);
                        String newflag = columnData.getFlag();
                        List<ColumnItem> oldColumnItems = DaoHelper.getInstance().getResourceDao().queryBuilder()
                                .where(ResourceBeanDao.Properties.ParentId.eq(id)).build().list();
                        // A null new flag with columns already stored keeps the stored set.
                        if (oldColumnItems == null || oldColumnItems.size() == 0
                                || (newflag != null && !newflag.equals(oldflag))) { //如果本地没有栏目数据或者新flg不等于本地flg
                            SpCache.getInstance().put("cates_" + id, newflag);                      //再重新改本地栏目flg
                            DaoHelper.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.CategoryId.eq(id))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            DaoHelper.getInstance().getResourceDao().insert(columnData.getColumns());  //数据一律存起来
                        }
                    // Runs whether or not storage was replaced, so every non-empty response ends
                    // in a reload.
                    loadColumns(id, id);
                }
                @Override
                public void onFail(int code, String msg) {
                }
            });
    }

    /**
     * Results reach the view only while it is attached. Errors are dropped.
     */
    public void loadColumns(String id, String parentid) {
        columnModel
                .queryColumns(id, parentid)
                .compose(getLifecycleProvider().a(b_2.DESTROY))
                .subscribe(new BaseObserver<List<ColumnItem>>() {
                    @Override
                    public void onFailure(ApiException exception) {
                    }

                    @Override
                    public void onResult(List<ColumnItem> columnItems) {
                        if (getView() != null) {
                            getView().showColumns(columnItems);
                        }
                    }
                });
    }
}
