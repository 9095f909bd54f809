/*
 * Connects the info list view to cached and remote data. loadInfoList reads cached items through
 * the model and passes them to the view. refreshInfos asks the gateway for the newest items,
 * stores the response flag and item count in preferences, replaces the cached items of each
 * returned resource and shows them. loadMoreInfos asks for a following page and appends it to the
 * view without writing it to the cache. Every view call is guarded by a getView() null check. In
 * wide mode the items are shown together with banner image URLs and titles taken from each item.
 */
package com.eldero.android.product.component.infolist;

import android.annotation.SuppressLint;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.utils.DbUtils;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import com.eldero.android.complat.base.BasePresenter;
import app.util.PreferenceUtils;

import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoListPresenter extends BasePresenter<InfoListContract.View, FragmentEvent>
        implements InfoListContract.Presenter {

    private InfoListModel mInfoListModel = new InfoListModel();

    /**
     * Does nothing if the list is null or empty or if no view is attached. In wide mode each
     * item's first comma-separated image URL has "_middle" turned into "_big", so
     * "x_middle.jpg,y_middle.jpg" gives "x_big.jpg", and it is paired with the item's title at the
     * same index.
     */
    private void dispatchInfoList(boolean iswidth, List<InfoBean> list) throws Exception {
        if (list != null && list.size() > 0 && getView() != null) {
            if (iswidth) {
                List<String> bannerImgs = new ArrayList<>();
                List<String> bannerTitles = new ArrayList<>();
                for (InfoBean infoBean : list) {
                    String imgUrl = infoBean.getImageurl();
                    String bannerImgUrl;
                    if (imgUrl.contains(",")) {
                        bannerImgUrl = imgUrl.split(",")[0].replaceAll("_middle", "_big");
                    } else {
                        bannerImgUrl = imgUrl.replaceAll("_middle", "_big");
                    }
                    bannerImgs.add(bannerImgUrl);
                    bannerTitles.add(infoBean.getInfotitle());
                }
                getView().showListWithImages(list, bannerImgs, bannerTitles);
            } else {
                getView().showList(list);
            }
        }
    }

    /**
     * The annotation covers the Disposable that is not kept. bindUntilEvent ends the stream at the
     * fragment's DESTROY event, so a late database result is not delivered after that.
     */
    @SuppressLint("CheckResult")
    public void loadInfoList(String resourceid, int count, boolean iswidth) {
        mInfoListModel.queryLimitedInfos(resourceid, count).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).
                subscribe(list -> dispatchInfoList(iswidth, list));
    }

    public void refreshInfos(String resourceId, int count, boolean iswidth) {
        // Type "1" with empty topid, orderid and time requests the newest items, and count is sent
        // as the page value.
        Map<String, String> params = mInfoListModel.buildRequestParams(resourceId, "", "", "", "1", count + "");
        GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID", "infolist", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                List<InfoListEntity> entities = new InfoListParser().parseInfoList(data);
                if (entities != null && entities.size() > 0) {
                    // Once saved, the next buildRequestParams for this resource sends this flag
                    // instead of "-1".
                    if (entities.get(0).getFlag() != null) {
                        PreferenceUtils.getInstance().put("infolist_" + resourceId, entities.get(0).getFlag());
                    }
                    // The new-item hint is worked out only when the response holds exactly one
                    // resource.
                    if (entities.size() == 1) {
                        InfoListEntity infoEntity = entities.get(0);
                        int oldInfoNum = PreferenceUtils.getInstance().getInt("infolist_num_" + resourceId, 0);
                        String infoNumText = infoEntity.getInfoNum();
                        if (infoNumText != null && !"".equals(infoNumText)) {
                            int newInfoNum = Integer.parseInt(infoNumText);
                            PreferenceUtils.getInstance().put("infolist_num_" + resourceId, newInfoNum);
                            // No hint is shown when no count was stored before (0). Otherwise a
                            // difference of 1 to 10 is shown as that number and anything above 10
                            // as "10+", while zero or a drop shows nothing. For example, old 5 and
                            // new 8 gives a hint of 3.
                            if (oldInfoNum == 0) {
                            } else if (newInfoNum - oldInfoNum > 0 && newInfoNum - oldInfoNum <= 10) {
                                if (getView() != null) getView().showUpdateHint("有" + (newInfoNum - oldInfoNum) + "条数据更新");
                            } else if (newInfoNum - oldInfoNum > 10) {
                                if (getView() != null) getView().showUpdateHint("有10+条数据更新");
                            }
                        }
                    }
                    List<InfoBean> total = new ArrayList<>();
                    for (InfoListEntity listEntity : entities) {
                        List<InfoBean> infoList = listEntity.getInfoList();
                        if (infoList != null && infoList.size() > 0) {
                            // replace the cached entries of this resource
                            DbUtils.getInstance().getInfoCache().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(infoList.get(0).getResourceId()),
                                    InfoBeanDao.Properties.Mark.eq("c")).
                                    buildDelete().
                                    executeDeleteWithoutDetachingEntities();
                            // The delete above removed every row with mark "c" for the resource id
                            // of the first item, which the parser sets on every item of that
                            // resource. Writing the whole list in one transaction afterwards
                            // leaves the cache holding exactly this response's items for that
                            // resource.
                            DbUtils.getInstance().getInfoCache().insertOrReplaceInTx(infoList);
                            total.addAll(infoList);
                        }
                    }
                    if (getView() != null) {
                        // Builds the banner lists the same way as dispatchInfoList, but a refresh
                        // reports through showBannerList or showRefreshedList rather than
                        // showListWithImages or showList.
                        if (iswidth) {
                            List<String> bannerImgs = new ArrayList<>();
                            List<String> bannerTitles = new ArrayList<>();
                            for (InfoBean infoBean : total) {
                                String imgUrl = infoBean.getImageurl();
                                String bannerImgUrl;
                                if (imgUrl.contains(",")) {
                                    bannerImgUrl = imgUrl.split(",")[0].replaceAll("_middle", "_big");
                                } else {
                                    bannerImgUrl = imgUrl.replaceAll("_middle", "_big");
                                }
                                bannerImgs.add(bannerImgUrl);
                                bannerTitles.add(infoBean.getInfotitle());
                            }
                            getView().showBannerList(total, bannerImgs, bannerTitles);
                        } else getView().showRefreshedList(total);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure only the error is shown; the cache and the stored flag and count stay
                // as they were.
                if (getView() != null) getView().showLoadError();
            }
        });
    }

    public void loadMoreInfos(String resourceid, String topid, String orderid, String time, int num, int prepage) {
        // Type "2" together with the last item's topid, orderid and time asks for the items after
        // that position, and prepage is sent as the page value.
        Map<String, String> params = mInfoListModel.buildRequestParams(resourceid, topid, orderid, time, "2", prepage + "");
        GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID", "infolist", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                List<InfoListEntity> entities = new InfoListParser().parseInfoList(data);
                List<InfoBean> total = new ArrayList<>();
                if (entities != null && entities.size() > 0) {
                    // Each appended page also updates the stored flag for the resource.
                    PreferenceUtils.getInstance().put("infolist_" + resourceid, entities.get(0).getFlag());
                    for (InfoListEntity listEntity : entities) {
                        if (listEntity.getInfoList() != null) total.addAll(listEntity.getInfoList());
                    }
                }
                // Called even when nothing was parsed, so the view then gets an empty list rather
                // than an error. The appended items are never written to the cache.
                if (getView() != null) getView().showAppendedList(total);
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) getView().showAppendError();
            }
        });
    }
}
