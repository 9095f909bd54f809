/*
 * Loads data for the detail screen from two sources and hands each result to the attached view.
 * loadColumns fetches a channel's columns from the gateway, refreshes the local database cache
 * when the server flag differs from the one stored in preferences, and then loadColumnList reads
 * the cache and calls showColumns. loadResourceColumns skips the cache and passes the parsed list
 * straight to showRecommendColumns. loadAreas fetches area JSON, maps each item to QjdAreaEntity
 * and calls showAreas, passing null for any bad result. Each callback checks getView() first, so a
 * reply arriving after the view is gone is dropped.
 */
package com.eldero.android.product.tianjin.qjd.mvp;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.ApiConfig;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QjdDetailPresenter extends BasePresenter<QjdDetailContract.View, Object> implements QjdDetailContract.Presenter {
    /**
     * Builds the gateway parameters and runs the cached column query.
     */
    private ColumnModel mColumnModel = new ColumnModel();

    public void loadColumns(String id){
        // Read before the request, so it is compared with the new flag. The "-1" default makes the
        // first server flag count as a change unless that flag is itself "-1".
        String oldflag = PreferenceUtils.getInstance().getString("cates_"+id, "-1");

        GatewayClient.invokeGateway("YOUR_APP_CODE", "catescol", mColumnModel.buildCateParams(id), new ResultCallback<String>() {
            // Nothing reaches the view on failure, so showColumns is not called.
            @Override
            public void onFailure(int errcode, String msg) {

            }

            @Override
            public void onSuccess(String response) {
                // An empty response also returns before loadColumnList, leaving the view without a
                // column list.
                if(StringUtils.isEmpty((CharSequence) response)){
                    return;
                }
                ColumnEntity columnData = new ColumnParser().parseColumn(response,id,false);
                String flag = columnData.getFlag();

                // Checks for cached rows by channel id.
                List<ResourceBean> localColumns = DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(id)).build().list();

                // refresh the local cache when nothing is stored yet or the server flag changed
                if (localColumns == null || localColumns.size() == 0 || (flag != null && !flag.equals(oldflag))) {
                    // Stores the new flag, deletes rows whose Parid equals id, and inserts the
                    // parsed list. For example, stored "-1" and server "5" triggers a refresh,
                    // while stored "5", server "5" and a non-empty cache skip it; a null flag
                    // skips it too when rows exist.
                    PreferenceUtils.getInstance().put("cates_"+ id, (Object) flag);
                    DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Parid.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
                    DbUtils.getInstance().getResourceCache().insertAll(columnData.getResourceList());
                }
                // Runs whether or not the cache was refreshed, with id as both channel and column.
                loadColumnList(id,id);

            }
        });
    }

    public void loadColumnList(String channelId, String columnId){
        // bindToLifecycle ties the subscription to the view's lifecycle, so a result arriving
        // after teardown is not delivered.
        mColumnModel.queryCateResources(channelId, columnId).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new CallbackObserver<List<ResourceBean>>() {
                    @Override
                    public void onResult(List<ResourceBean> channelList) {
                        if (getView() != null) {
                            getView().showColumns(channelList);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {

                    }
                });
    }

    public void loadResourceColumns(String resoueceId){
        // Uses the same gateway call as loadColumns but never touches the cache or the stored
        // flag.
        GatewayClient.invokeGateway("YOUR_APP_CODE", "catescol", mColumnModel.buildCateParams(resoueceId), new ResultCallback<String>() {
            @Override
            public void onFailure(int errcode, String msg) {
                if (getView() != null) {
                    // null tells the view that the request failed.
                    getView().showRecommendColumns(null);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Parses without the empty-response check that loadColumns performs.
                List<ResourceBean> columnList = new ColumnParser().parseColumn(response,resoueceId,false).getResourceList();
                if (getView() != null) {
                    getView().showRecommendColumns(columnList);
                }
            }
        });
    }

    public void loadAreas(){
        ApiConfig.newGetRequest("https://portal.example/interfaces/getQiJianDian.do")
                .get(new ResultCallback<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Only hideLoading is called here; showAreas is not.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if(StringUtils.isEmpty((CharSequence) response)){
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only the exact text "true" passes; a missing key becomes "" and,
                            // like any other value, yields showAreas(null).
                            String result = object.optString("result", "");
                            if(!result.equals("true")){
                                if (getView() != null) {
                                    getView().showAreas(null);
                                }
                                return;
                            }
                            JSONArray array = object.optJSONArray("data");
                            // A missing or empty "data" array is reported the same way as a failed
                            // result.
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
                                // Each item's keys map onto QjdAreaEntity fields of the same name,
                                // and keys without a matching field are ignored.
                                QjdAreaEntity item = gson.fromJson(itemObject.toString(),QjdAreaEntity.class);
                                queryList.add(item);
                            }

                            if (getView() != null) {
                                getView().showAreas(queryList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().showAreas(null);
                            }
                        }
                    }
                });
    }
}
