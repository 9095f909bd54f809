/*
 * Connects the column view to the local resource cache and the remote gateway. The load methods
 * read cached rows through ColumnModel, stay bound to the fragment until DESTROY, and hand the
 * results to the view. The sync methods fetch fresh lists through GatewayClient and parse them
 * with ColumnParser. They replace a channel's or category's cached rows when that cache is empty
 * or the server flag differs from the one stored in preferences, then reload from the cache so the
 * view shows what was just written. Errors on both paths are ignored, and the save methods forward
 * to the model's background writes.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.utils.DbUtils;

import com.eldero.android.complat.base.BasePresenter;
import app.http.callback.ResultCallback;
import app.http.error.ApiException;
import app.http.observer.CallbackObserver;
import app.gateway.GatewayClient;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ColumnPresenter extends BasePresenter<ColumnContract.View, FragmentEvent> implements ColumnContract.Presenter {
    /**
     * ColumnModel has no fields, so one shared instance carries no state between calls.
     */
    private ColumnModel mColumnModel = new ColumnModel();


    public void loadChannelResourcesAsc(String channelid, String isShow) {
        Observable<List<ResourceBean>> observable = mColumnModel.queryChannelResourcesAsc(channelid, isShow);
        // The subscription is disposed when the fragment is destroyed, so no result reaches a view
        // that is gone.
        observable.compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CallbackObserver<List<ResourceBean>>() {
                    @Override
                    public void onResult(List<ResourceBean> list) {
                        // An empty result does not call the view, so it keeps showing whatever it
                        // had.
                        if (list != null && list.size() > 0) {
                            // Null, "" or "1" route to showResourceList. Any other value goes to
                            // showFilteredResourceList; for example, isShow "0" returns the hidden
                            // tabs to the filtered callback.
                            if (isShow != null && !"".equals(isShow) && !"1".equals(isShow)){
                                // getView() can return null once the view is detached, so each
                                // call is guarded.
                                if (getView() != null) {
                                    getView().showFilteredResourceList(list);
                                }
                            }else{
                                if (getView() != null) {
                                    getView().showResourceList(list);
                                }
                            }

                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                    }
                });
    }

    /**
     * Apart from descending orderid, this mirrors loadChannelResourcesAsc, including the
     * empty-list and isShow routing rules.
     */
    public void loadChannelResourcesDesc(String channelid,  String isShow) {
        Observable<List<ResourceBean>> observable = mColumnModel.queryChannelResourcesDesc(channelid, isShow);
        observable.compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CallbackObserver<List<ResourceBean>>() {
                    @Override
                    public void onResult(List<ResourceBean> list) {
                        if (list != null && list.size() > 0) {
                            if (isShow != null && !"".equals(isShow) && !"1".equals(isShow)){
                                if (getView() != null) {
                                    getView().showFilteredResourceList(list);
                                }
                            }else{
                                if (getView() != null) {
                                    getView().showResourceList(list);
                                }
                            }

                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                    }
                });
    }

    /**
     * 读取已存栏目数据
     * @param cateid
     * @param parId
     */
    public void loadCateResources(String cateid, String parId) {
        Observable<List<ResourceBean>> observable = mColumnModel.queryCateResources(cateid, parId);
        observable.compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CallbackObserver<List<ResourceBean>>() {
                    @Override
                    public void onResult(List<ResourceBean> data) {
                        // Unlike the channel loads, an empty category result is still passed to
                        // the view.
                        if (getView() != null) {
                            getView().showResourceList(data);
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                    }
                });
    }


    /**
     * Takes the server flag as the version signal. A matching flag with a non-empty cache leaves
     * everything untouched, and then the view is not reloaded either.
     */
    public void syncChannelResources(String channelId, String isShow) {
        Map<String, String> params = mColumnModel.buildChannelParams(channelId);
        GatewayClient.invokeGateway("YOUR_APP_CODE", "chancatescol", params,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if(StringUtils.isEmpty(result)){
                            return;
                        }
                        ColumnEntity columnEntity = new ColumnParser().parseColumn(result, channelId, true);
                        if (columnEntity == null) {
                            return;
                        }
                        String serverFlag = columnEntity.getFlag();
                        // Every cached row of the channel is counted, whatever its isShow, to
                        // decide whether the cache is empty.
                        List<ResourceBean> cachedRows = DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId)).build().list();
                        // With nothing stored, "-1" is compared, so for example a server flag "7"
                        // on first sync triggers a refresh.
                        String storedFlag = PreferenceUtils.getInstance().getString("chancates_" + channelId, "-1");
                        // 本地无数据或flag变化时更新缓存
                        if(cachedRows == null || cachedRows.size() == 0 || (serverFlag != null && !serverFlag.equals(storedFlag))){
                            // A null server flag is not stored, so the previous value stays and
                            // the next sync compares against it.
                            if(serverFlag != null){
                                PreferenceUtils.getInstance().putString("chancates_" + channelId, serverFlag);
                            }
                            // Deleting before inserting drops rows the server no longer lists. It
                            // also replaces any orderid or isShow values that saveResources wrote
                            // for this channel.
                            DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelId)).buildDelete().executeDeleteWithoutDetachingEntities();
                            if(columnEntity.getResourceList() != null){
                                DbUtils.getInstance().getResourceCache().insertAll(columnEntity.getResourceList());
                            }
                            // The reload happens only inside the refresh branch and uses the
                            // caller's isShow, so the view is routed the same way as in a direct
                            // load.
                            loadChannelResourcesAsc(channelId, isShow);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Category counterpart of syncChannelResources. It differs in that the cache is always
     * reloaded at the end, even when nothing changed.
     */
    public void syncCateResources(String cateId) {
        Map<String, String> params = mColumnModel.buildCateParams(cateId);
        GatewayClient.invokeGateway("YOUR_APP_CODE", "catescol", params,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (StringUtils.isEmpty(result)) {
                            return;
                        }
                        ColumnEntity columnEntity = new ColumnParser().parseColumn(result, cateId, false);
                        if (columnEntity == null) {
                            return;
                        }
                        String serverFlag = columnEntity.getFlag();
                        List<ResourceBean> cachedRows = DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateId)).build().list();
                        String storedFlag = PreferenceUtils.getInstance().getString("cates_" + cateId, "-1");
                        // 本地无数据或flag变化时更新缓存
                        if (cachedRows == null || cachedRows.size() == 0 || (serverFlag != null && !serverFlag.equals(storedFlag))) {
                            // Unlike the channel sync, the flag is written here without a null
                            // check.
                            PreferenceUtils.getInstance().putString("cates_" + cateId, serverFlag);
                            DbUtils.getInstance().getResourceCache().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateId)).buildDelete().executeDeleteWithoutDetachingEntities();
                            if (columnEntity.getResourceList() != null) {
                                DbUtils.getInstance().getResourceCache().insertAll(columnEntity.getResourceList());
                            }
                        }
                        // Because cateId is also passed as the parent id, only rows whose parid
                        // equals the category id are shown. For example, cateId "12" returns rows
                        // with cateid "12" and parid "12".
                        loadCateResources(cateId, cateId);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                });
    }

    public void saveResource(ResourceBean resourceBean, String channelId){
        // The write runs on a model-started thread; the channelId argument is passed through as
        // given.
        mColumnModel.saveResource(resourceBean, channelId);
    }

    public void saveResources(List<ResourceBean> resourceBeans, String channelId){
        // The model renumbers each bean's orderid to its list position before saving, which
        // mutates the caller's list items.
        mColumnModel.saveResources(resourceBeans, channelId);
    }

}
