package com.eldero.android.product.tianjin.qjd.mvp;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ResponseHandle;
import com.eldero.android.complat.http.observer.HttpObserver;
import com.eldero.android.complat.utils.SpCache;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.db.DaoHelper;
import com.eldero.android.product.component.column.ColumnData;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads columns, recommended columns and areas for the detail view. Every callback checks
 * getView() because the view may already be detached.
 */
public class QjdDetailPresenter extends BasePresenter<QjdDetailContract.View, ActivityEvent> implements QjdDetailContract.Presenter {
    private ColumnModel mColumnModel = new ColumnModel();

    public void loadColumns(String id){
        // The last flag stored for this id under "cates_<id>", or "-1" if none was stored. It is
        // sent with the request and later compared with the flag in the response.
        String oldflag = SpCache.getInstance().getString("cates_"+id, "-1");

        // Bound to ActivityEvent.DESTROY, so no callback runs after the activity is destroyed. A
        // failure is ignored and the view is not told.
        mColumnModel.requestColumns(id,oldflag).executeWithLifecycle(getLifecycleProvider(), ActivityEvent.DESTROY, new HttpCallback<String>() {
            @Override
            public void onFail(int errcode, String msg) {

            }

            @Override
            public void onSuccess(String response) {
                // An empty body leaves both the cache and the view untouched.
                if(StringUtil.isEmpty((CharSequence) response)){
                    return;
                }
                ColumnData columnData = new ColumnParser().parseColumns(response,id,false);
                String flag = columnData.getFlag();

                List<ColumnItem> localColumns = DaoHelper.getInstance().getResourceDao().query().where(ResourceBeanDao.Properties.ChannelId.eq(id)).build().list();

                // refresh the local cache when nothing is stored yet or the server flag changed
                if (localColumns == null || localColumns.size() == 0 || (flag != null && !flag.equals(oldflag))) {
                    SpCache.getInstance().put("cates_"+ id, (Object) flag);
                    // Old rows under this parent are deleted before the insert so that entries do
                    // not pile up across refreshes.
                    DaoHelper.getInstance().getResourceDao().query().where(ResourceBeanDao.Properties.ParentId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
                    DaoHelper.getInstance().getResourceDao().insertAll(columnData.getColumns());
                }
                // Always reads back from the local store, whether or not the cache was replaced.
                // The id is passed as both channel and column id.
                loadColumnList(id,id);

            }
        });
    }

    /**
     * Emits the stored columns for channelId and columnId. Errors are dropped and the view is not
     * told.
     */
    public void loadColumnList(String channelId, String columnId){
        mColumnModel.queryColumns(channelId, columnId).compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<List<ColumnItem>>() {
                    @Override
                    public void onResult(List<ColumnItem> channelList) {
                        if (getView() != null) {
                            getView().showColumns(channelList);
                        }
                    }

                    @Override
                    public void onHandleError(ResponseHandle responseHandle) {

                    }
                });
    }

    public void loadResourceColumns(String resoueceId){
        // Not bound to a lifecycle, so the getView() checks are what stop callbacks to a detached
        // view.
        mColumnModel.requestResource(resoueceId).execute(new HttpCallback<String>() {
            @Override
            public void onFail(int errcode, String msg) {
                if (getView() != null) {
                    // null tells the view that the request failed.
                    getView().showRecommendColumns(null);
                }
            }

            @Override
            public void onSuccess(String response) {
                List<ColumnItem> columnList = new ColumnParser().parseColumnList(response,resoueceId,false);
                if (getView() != null) {
                    getView().showRecommendColumns(columnList);
                }
            }
        });
    }

    public void loadAreas(){
        HttpClient.request("https://portal.example/interfaces/getQiJianDian.do")
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        if (getView() != null) {
                            // A network failure or an empty body calls onEmpty. A result other
                            // than "true" or empty data calls showAreas(null) instead, so the view
                            // must handle both paths.
                            getView().onEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if(StringUtil.isEmpty((CharSequence) response)){
                            if (getView() != null) {
                                getView().onEmpty();
                            }
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only "true" counts as success. A missing key gives "" and fails,
                            // while a JSON boolean true also reads as "true".
                            String error = object.optString("result", "");
                            if(!error.equals("true")){
                                if (getView() != null) {
                                    getView().showAreas(null);
                                }
                                return;
                            }
                            JSONArray array = object.optJSONArray("data");
                            if(array == null || array.length() <= 0){
                                if (getView() != null) {
                                    getView().showAreas(null);
                                }
                                return;
                            }
                            List<QjdAreaEntity> queryList = new ArrayList<>();
                            Gson gson = new Gson();
                            for(int i=0;i<array.length();i++){
                                JSONObject itemObject = array.optJSONObject(i);
                                // Each element is turned back into text and mapped by Gson, so its
                                // keys must match the field names of QjdAreaEntity.
                                QjdAreaEntity item = gson.fromJson(itemObject.toString(),QjdAreaEntity.class);
                                queryList.add(item);
                            }

                            if (getView() != null) {
                                getView().showAreas(queryList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
