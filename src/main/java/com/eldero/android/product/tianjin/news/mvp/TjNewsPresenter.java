/*
 * Loads news items for a resource id and routes them to one of the view's callbacks. Items come
 * either from the local cache through InfoListModel or from the gateway's "infolist" call. Network
 * refreshes save the first entity's flag under "infolist_<resId>", replace each returned
 * resource's cached rows of list type "c", and pass the merged list on. A banner flag decides
 * whether the first five items become a banner with image URLs and titles or a plain list. Paged
 * loads are shown but not cached, and cached reads stop delivering once the fragment is destroyed.
 */
package com.eldero.android.product.tianjin.news.mvp;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class TjNewsPresenter extends BasePresenter<TjNewsContract.View, FragmentEvent>
        implements TjNewsContract.Presenter {

    private InfoListModel mInfoListModel = new InfoListModel();

    /**
     * Only a non-empty list reaches showInfoList, and only while the view is attached; a null or
     * empty list is dropped with no callback.
     */
    private void notifyList(List<InfoBean> itemList) throws Exception {
        if (itemList != null && itemList.size() > 0 && getView() != null) {
            getView().showInfoList(itemList);
        }
    }

    /**
     * With the flag set, the list becomes a banner of at most five items; otherwise it is appended
     * to the list shown.
     */
    private void dispatchList(boolean dispatchFlag, List<InfoBean> itemList) throws Exception {
        if (itemList != null && itemList.size() > 0 && getView() != null) {
            if (dispatchFlag) {
                // Example: eight items are cut to the first five, three items stay three. subList
                // returns a view backed by the original list.
                if (itemList.size() >= 5) {
                    itemList = itemList.subList(0, 5);
                }
                List<String> urlList = new ArrayList<>();
                List<String> titleList = new ArrayList<>();
                for (InfoBean item : itemList) {
                    // first image only, in its large size
                    String url = item.getImageurl();
                    // Example: "a_middle.jpg,b_middle.jpg" keeps "a_middle.jpg", which becomes
                    // "a_big.jpg". replaceAll treats "_middle" as a regex, which here matches
                    // literally.
                    if (url.contains(",")) {
                        url = url.split(",")[0];
                    }
                    urlList.add(url.replaceAll("_middle", "_big"));
                    titleList.add(item.getInfotitle());
                }
                getView().showBannerList(itemList, urlList, titleList);
            } else {
                getView().appendInfoList(itemList);
            }
        }
    }

    public void refreshInfoList(String resId, int offset) {
        // Request type "1" with empty last id, order id and time asks for the first page; the
        // offset is sent as text.
        GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID", "infolist", mInfoListModel.buildRequestParams(resId, "", "", "", "1", offset + ""), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                       List<InfoListEntity> tagList = new InfoListParser().parseInfoList(response);
                        if (tagList != null && tagList.size() > 0) {
                            // Only the first entity's flag is stored, however many entities come
                            // back.
                            PreferenceUtils.getInstance().put("infolist_" + resId, tagList.get(0).getFlag());
                            List<InfoBean> listNotifyData = new ArrayList<>();
                            for (InfoListEntity tag : tagList) {
                                List<InfoBean> tempList = tag.getInfoList();
                                // For a non-empty entity list, its cached type-"c" rows are
                                // deleted and replaced. The rows are keyed by the first item's
                                // resource id. An empty entity list leaves the cache untouched.
                                if (tempList.size() > 0) {
                                    DbUtils.getInstance().getInfoCache().queryBuilder()
                                            .where(InfoBeanDao.Properties.ResourceId.eq(tempList.get(0).getResourceId()),
                                                    InfoBeanDao.Properties.ListType.eq("c")).buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    DbUtils.getInstance().getInfoCache().insertAll(tempList);
                                }
                                listNotifyData.addAll(tempList);
                            }
                            // If parsing yields no entities, the view gets no callback.
                            if (getView() != null) {
                                getView().showInfoList(listNotifyData);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            // Failure reaches the view as a null list.
                            getView().showInfoList(null);
                        }
                    }
                });
    }

    public void refreshInfoListWithUpdate(String resId, int offset, boolean dispatchFlag) {
        GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID", "infolist", mInfoListModel.buildRequestParams(resId, "", "", "", "1", offset + ""), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        List<InfoListEntity> tagList = new InfoListParser().parseInfoList(response);
                        if (tagList != null && tagList.size() > 0) {
                            PreferenceUtils.getInstance().put("infolist_" + resId, tagList.get(0).getFlag());
                            // The update tip is only worked out when exactly one entity comes
                            // back.
                            if (tagList.size() == 1) {
                                // compare the stored item count with the new one to tell how many items are new
                                InfoListEntity tag = tagList.get(0);
                                // 0 when no count has been stored yet, so the first refresh never
                                // shows a tip.
                                int num = PreferenceUtils.getInstance().getInt("infolist_num_" + resId, 0);
                                String numStr = tag.getInfoNum();
                                if (numStr != null && !"".equals(numStr)) {
                                    int count = Integer.parseInt(numStr);
                                    // Stored before the comparison, so the next refresh measures
                                    // against this count. A non-numeric count makes parseInt
                                    // throw.
                                    PreferenceUtils.getInstance().put("infolist_num_" + resId, count);
                                    // Example: stored 40, new 47 shows "有7条数据更新"; new 55 is 15
                                    // more, so "有10+条数据更新". No tip when the count did not grow.
                                    if (num != 0 && count - num > 0 && count - num <= 10) {
                                        if (getView() != null) {
                                            getView().showUpdateTip("有" + (count - num) + "条数据更新");
                                        }
                                    } else if (num != 0 && count - num > 10) {
                                        if (getView() != null) {
                                            getView().showUpdateTip("有" + 10 + "+条数据更新");
                                        }
                                    }
                                }
                            }
                            List<InfoBean> listNotifyData = new ArrayList<>();
                            for (InfoListEntity tag : tagList) {
                                List<InfoBean> tempList = tag.getInfoList();
                                if (tempList.size() > 0) {
                                    DbUtils.getInstance().getInfoCache().queryBuilder()
                                            .where(InfoBeanDao.Properties.ResourceId.eq(tempList.get(0).getResourceId()),
                                                    InfoBeanDao.Properties.ListType.eq("c")).buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    DbUtils.getInstance().getInfoCache().insertAll(tempList);
                                }
                                listNotifyData.addAll(tempList);
                            }
                            if (getView() != null) {
                                // Builds the same first-image, large-size banner as dispatchList,
                                // but passes it to showBanner instead of showBannerList.
                                if (dispatchFlag) {
                                    if (listNotifyData.size() >= 5) {
                                        listNotifyData = listNotifyData.subList(0, 5);
                                    }
                                    List<String> urlList = new ArrayList<>();
                                    List<String> titleList = new ArrayList<>();
                                    for (InfoBean item : listNotifyData) {
                                        String url = item.getImageurl();
                                        if (url.contains(",")) {
                                            url = url.split(",")[0];
                                        }
                                        urlList.add(url.replaceAll("_middle", "_big"));
                                        titleList.add(item.getInfotitle());
                                    }
                                    getView().showBanner(listNotifyData, urlList, titleList);
                                } else {
                                    // Without the flag, the merged list replaces the shown list
                                    // through showRefreshList.
                                    getView().showRefreshList(listNotifyData);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            // Both refresh paths report failure here, unlike refreshInfoList,
                            // which sends a null list.
                            getView().showRefreshError();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadInfoList(String resId, int offset, boolean showBanner) {
        mInfoListModel
                .queryLimitedInfos(resId, offset)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        infoItems -> dispatchList(showBanner, infoItems)
                );

    }

    public void loadMoreInfoList(String resId, String lastId, String orderId, String time, int offset, int currPage) {
        // Request type "2" sends the last item's id, order id and time as a cursor, with the page
        // number as the last value.
        GatewayClient.invokeGateway("YOUR_GATEWAY_APP_ID", "infolist", mInfoListModel.buildRequestParams(resId, lastId, orderId, time, "2", currPage + ""), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        List<InfoListEntity> tagList = new InfoListParser().parseInfoList(response);
                        // An empty or unparsable response is reported the same way as a network
                        // failure.
                        if (tagList == null || tagList.size() == 0) {
                            if (getView() != null) {
                                getView().showLoadMoreError();
                            }
                            return;
                        }
                        PreferenceUtils.getInstance().put("infolist_" + resId, tagList.get(0).getFlag());
                        List<InfoBean> listNotifyData = new ArrayList<>();
                        for (InfoListEntity tag : tagList) {
                            List<InfoBean> tempList = tag.getInfoList();
                            // Paged items are collected for the view but never written to the
                            // cache.
                            listNotifyData.addAll(tempList);
                        }
                        if (getView() != null) {
                            getView().showLoadedList(listNotifyData);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            getView().showLoadMoreError();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadRecommendList(String id, int offset) {
        // Cached items for the id go to showInfoList through notifyList, so an empty result gives
        // no callback.
        mInfoListModel
                .queryLimitedInfos(id, offset)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(list -> notifyList(list));
    }

}
