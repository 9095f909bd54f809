/*
 * Loads a category's columns, banner and per-column info items for ColumnInfoListContract.View
 * from two sources. loadColumns uses Observable model queries bound to the fragment's DESTROY
 * event, and reports through onResourceLoaded, onCachedBannerLoaded and onCachedListLoaded.
 * loadCateColumns calls the gateway, stores new results in the DbUtils caches with version flags
 * in PreferenceUtils, and reports through onResourceLoaded, onBannerLoaded or onNoBanner, and
 * onLoadSuccess or onLoadFail. Both paths first obtain the column list, then take the banner from
 * the first column's banner id and group the items by column under header rows. Every view call is
 * guarded by a non-null getView().
 */
package com.eldero.android.product.component.columnwithinfo;

import android.annotation.SuppressLint;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.http.error.ApiException;
import app.http.observer.CallbackObserver;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoListPresenter extends BasePresenter<ColumnInfoListContract.View, FragmentEvent> implements ColumnInfoListContract.Presenter {

    /**
     * Supplies the Observable column query and the parameters for the catescol gateway request.
     */
    private ColumnModel mColumnModel = new ColumnModel();
    private InfoListModel mInfoListModel = new InfoListModel();

    /**
     * 栏目信息合并为资讯列表
     */
    private void mergeColumnsWithInfo(List<ResourceBean> resourceList, List<InfoBean> infoList) throws Exception {
        // Builds one header row per column, followed by that column's items, in column order:
        // columns [A, B] and items [a1(A), b1(B), a2(A)] give [header A, a1, a2, header B, b1].
        // Items whose resource id matches no column are dropped, and a null or empty infoList
        // sends nothing to the view.
        if (infoList != null && infoList.size() > 0) {
            List<InfoBean> mergedList = new ArrayList<>();
            for (ResourceBean bean : resourceList) {
                String resourceId = bean.getResourceId();
                InfoBean headerBean = new InfoBean();
                headerBean.setResourceId(bean.getResourceId());
                headerBean.setResName(bean.getResourceName());
                headerBean.setTime(bean.getTime());
                headerBean.setInfoType(bean.getShowtype());
                mergedList.add(headerBean);
                for (InfoBean infoBean : infoList) {
                    if (infoBean.getResourceId().equals(resourceId)) {
                        mergedList.add(infoBean);
                    }
                }
            }
            if (getView() != null) {
                getView().onCachedListLoaded(mergedList);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void loadColumnInfos(List<ResourceBean> resourceList){
        // Joins the resource ids with commas; e.g. ids 12, 15, 20 give "12,15,20", and an empty
        // list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceBean resourceBean = resourceList.get(i);
            if (i == resourceList.size() - 1) {
                sb.append(resourceBean.getResourceId());
            } else {
                sb.append(resourceBean.getResourceId());
                sb.append(",");
            }
        }

        // The subscription ends at the fragment's DESTROY event; only a success handler is given,
        // so query errors reach no view callback.
        mInfoListModel.queryInfosByResourceIds(sb.toString())
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((List<InfoBean> infoList) -> mergeColumnsWithInfo(resourceList, infoList));
    }

    public void loadColumns(String cateId) {
        mColumnModel.queryCateResources(cateId, cateId)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CallbackObserver<List<ResourceBean>>() {
                    @Override
                    public void onResult(List<ResourceBean> resourceBeans) {
                        // 通知栏目
                        if (getView() != null) {
                            // One column list drives three steps: the view keeps it for the more
                            // buttons, then the banner and item queries start from it.
                            getView().onResourceLoaded(resourceBeans);
                        }
                        // 通知Banner
                        loadBanner(resourceBeans);
                        // 通知列表
                        loadColumnInfos(resourceBeans);

                    }

                    // API errors reach no view callback here, so the gateway path alone settles
                    // content versus empty view.
                    @Override
                    public void onApiError(ApiException e) {

                    }
                });
    }

    public final void loadBannerInfo(List<ResourceBean> beans) {
        // A null or empty column list ends here without any view callback; only the first column's
        // banner id is used for the whole banner.
        if (beans == null || beans.size() == 0) return;

        String bannerId = beans.get(0).getBannerid();
        if (StringUtils.isEmpty(bannerId)) {
            if (getView() != null) {
                getView().onNoBanner();
            }
            return; // 默认不显示Banner
        }
        // A failed request reports onLoadFail, which keeps the content visible if list items or
        // banners already exist.
        GatewayClient.invokeGateway("YOUR_APP_KEY", "infolist",
                mInfoListModel.buildRequestParams(bannerId,"","","","1",String.valueOf(BaseConfig.BANNER_LIST_COUNT)), new ResultCallback<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if( getView() != null){
                    getView().onLoadFail();
                }
            }

            @Override
            public void onSuccess(String result) {


                List<InfoListEntity> infos = new InfoListParser().parseInfoList(result);
                // An empty or unparsable response returns without a view callback, leaving the
                // previous banner in place.
                if (infos == null || infos.size() <= 0) return;

                // The first entity's flag is saved as the version under "infolist_" plus the
                // banner id.
                String version = infos.get(0).getFlag();
                PreferenceUtils.getInstance().putString("infolist_" + bannerId, version);

                List<InfoBean> bannerList = new ArrayList<>();
                for (InfoListEntity entity : infos) {
                    List<InfoBean> list = entity.getInfoList();
                    // For each entity, cached rows with the first item's resource id and mark "c"
                    // are deleted before the fresh items are inserted, so repeated loads do not
                    // stack duplicate rows; an empty list leaves the cache unchanged.
                    if (list.size() > 0) {
                        // 清除缓存
                        DbUtils.getInstance().getInfoCache()
                                .queryBuilder()
                                .where(InfoBeanDao.Properties.ResourceId.eq(list.get(0).getResourceId()),
                                        InfoBeanDao.Properties.Mark.eq("c"))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();

                        // 缓存存放
                        DbUtils.getInstance().getInfoCache()
                                .insertAll(list);
                    }

                    // Items from all entities are concatenated in response order to form the
                    // banner list.
                    bannerList.addAll(list);
                }

                if( getView() != null){
                    getView().onBannerLoaded(bannerList);
                }
            }
        });
    }

    public final void loadColumnInfoList(List<ResourceBean> resourceList) {
        // Same comma join as loadColumnInfos; the joined string also keys the saved version flag.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resourceList.size(); i++) {
            ResourceBean resourceBean = resourceList.get(i);
            if (i == resourceList.size() - 1) {
                sb.append(resourceBean.getResourceId());
            } else {
                sb.append(resourceBean.getResourceId());
                sb.append(",");
            }
        }

        GatewayClient.invokeGateway("YOUR_APP_KEY", "infolist", mInfoListModel.buildRequestParams(sb.toString(), "", "", "", "1", String.valueOf(BaseConfig.COLUMNWITH_LIST_COUNT)), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<InfoListEntity> infos = new InfoListParser().parseInfoList(result);
                // An empty parse returns without calling the view, so neither onLoadSuccess nor
                // onLoadFail runs for this request.
                if (infos == null || infos.size() <= 0) return;
                if (infos.get(0).getFlag() != null) {
                    PreferenceUtils.getInstance().putString("infolist_" + sb.toString(), infos.get(0).getFlag());
                }
                List<InfoBean> beans = new ArrayList<>();
                for (InfoListEntity entity : infos) {
                    List<InfoBean> list = entity.getInfoList();
                    // Null or empty item lists are skipped entirely: no cache change and nothing
                    // is added.
                    if (list != null && list.size() > 0) {

                        // 清理缓存
                        DbUtils.getInstance().getInfoCache()
                                .queryBuilder()
                                .where(InfoBeanDao.Properties.ResourceId.eq(list.get(0).getResourceId()),
                                        InfoBeanDao.Properties.Mark.eq("c"))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();

                        // 重新缓存
                        DbUtils.getInstance().getInfoCache()
                                .insertAll(list);
                        beans.addAll(list);
                    }
                }


                // Same grouping as mergeColumnsWithInfo, but it runs even when no items came back,
                // so the result can hold only header rows; e.g. columns [A, B] with no items give
                // [header A, header B], which onLoadSuccess shows as content.
                List<InfoBean> list = new ArrayList<>();

                for (ResourceBean bean : resourceList) {
                    String resourceId = bean.getResourceId();
                    InfoBean headerBean = new InfoBean();
                    headerBean.setResourceId(bean.getResourceId());
                    headerBean.setResName(bean.getResourceName());
                    headerBean.setTime(bean.getTime());
                    headerBean.setInfoType(bean.getShowtype());
                    list.add(headerBean);
                    for (InfoBean infoBean : beans) {
                        if (infoBean.getResourceId().equals(resourceId)) {
                            list.add(infoBean);
                        }
                    }
                }
                if(getView()!= null){
                    getView().onLoadSuccess(list);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if( getView() != null){
                    getView().onLoadFail();
                }
            }
        });
    }

    public void loadCateColumns(String cateId) {
        GatewayClient.invokeGateway("YOUR_APP_KEY", "catescol", mColumnModel.buildCateParams(cateId), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty response returns silently, so no banner or list load starts from this
                // path.
                if (StringUtils.isEmpty(result))
                    return;
                ColumnEntity entity = new ColumnParser().parseColumn(result, cateId, false);
                String version = entity.getFlag();
                // "-1" is the default when nothing is stored, so the first non-empty flag other
                // than "-1" counts as new.
                String prevVersion = PreferenceUtils.getInstance().getString("cates_" + cateId, "-1");
                // Only a changed, non-empty version rewrites the cache: all resource rows for this
                // category are deleted and replaced by the parsed list. With an unchanged version
                // the cache stays as it is, but the view still receives the parsed list.
                if (!StringUtils.isEmpty(version) && !version.equals(prevVersion)) {// 新版本 入缓存
                    PreferenceUtils.getInstance().putString("cates_" + cateId, version);
                    DbUtils.getInstance().getResourceCache()
                            .queryBuilder()
                            .where(ResourceBeanDao.Properties.Cateid.eq(cateId))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    DbUtils.getInstance().getResourceCache()
                            .insertAll(entity.getResourceList());
                }

                if( getView() != null){
                    getView().onResourceLoaded(entity.getResourceList());
                }
                // The banner and list requests run independently from the same column list, and
                // each reports to the view on its own.
                loadBannerInfo(entity.getResourceList());
                loadColumnInfoList(entity.getResourceList());
            }

            // A failed column request calls nothing on the view and starts no banner or list load.
            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }


    @SuppressLint("CheckResult")
    public final void loadBanner(List<ResourceBean> resourceBeans) {
        // An empty column list returns without a view callback.
        if (resourceBeans.size() <= 0) {
            return;
        }

        String bannerId = resourceBeans.get(0).getBannerid();
        if (StringUtils.isEmpty(bannerId)) {
            if (getView() != null) {
                getView().onNoBanner();
            }
            return; // 默认不显示Banner
        }

        // Queries the first column's banner id with BaseConfig.BANNER_LIST_COUNT as the limit
        // argument; the result goes to onCachedBannerLoaded, which starts the banner.
        mInfoListModel.queryLimitedInfos(bannerId, BaseConfig.BANNER_LIST_COUNT)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe((List<InfoBean> infoBeans) -> notifyBannerView(infoBeans));
    }

    /**
     * Declared throws Exception to match RxJava's Consumer, whose accept may throw.
     */
    private void notifyBannerView(List<InfoBean> infoBeans) throws Exception {
        if(getView() != null){
            getView().onCachedBannerLoaded(infoBeans);
        }
    }
}
