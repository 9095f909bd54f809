/*
 * Loads a channel's home sections from two sources and keeps the local cache in step with the
 * gateway. loadColumns subscribes to HomeModel's cache read and shows the result only when it is
 * non-empty. fetchComponentPage requests the page from the gateway, parses each resource with its
 * infos and apps, replaces the matching cached rows, and then shows the parsed list. Both paths
 * end in the same showResources call, so the view cannot tell which source a list came from.
 */
package com.eldero.android.product.component.home;

import com.trello.rxlifecycle2.android.FragmentEvent;
import android.annotation.SuppressLint;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.DbUtils;

import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.http.error.ApiException;
import app.http.observer.CallbackObserver;
import app.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeContract.View, FragmentEvent>
                                   implements HomeContract.Presenter {
    private HomeModel mHomeModel = new HomeModel();
    
    
    @SuppressLint("CheckResult")
    public void loadColumns(String channelid) {
        // The subscription is bound to the fragment's DESTROY event, so a cache read that finishes
        // after destruction is not delivered.
        mHomeModel.loadResources(channelid).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CallbackObserver<List<ResourceBean>>() {
                    @Override
                    public void onResult(List<ResourceBean> result) {
                        // An empty cache is not reported as empty; the screen waits for the
                        // network result instead.
                        if (result != null && result.size() > 0) {
                            if (getView() != null) {
                                getView().showResources(result);
                            }
                        }
                    }
                    
                    // Cache read errors are ignored, which leaves the network request as the only
                    // source.
                    @Override
                    public void onApiError(ApiException apiException) {
                    
                    }
                });
    }
    
    
    public void fetchComponentPage(String channelid) {
        // Each call builds a new map with a fresh timestamp and token, including calls from
        // pull-to-refresh.
        Map<String, String> params = mHomeModel.buildRequestParams(channelid);
        GatewayClient.invokeGateway("jmportalnzjk",
                "getcomppageinterface", params, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            PreferenceUtils.getInstance().getString("comppage", "-1");
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply's flag is stored under "comppage", or the empty string
                            // when absent. This happens before the resource array is checked, so
                            // it is written even for an empty page.
                            String flag = jsonObject.optString("flag", "");
                            PreferenceUtils.getInstance().put("comppage", flag);
                            // The key here is "resource", singular. A missing or empty array shows
                            // the empty state and leaves every cached row untouched.
                            JSONArray resources = jsonObject.optJSONArray("resource");
                            if (resources != null && resources.length() > 0) {
                                List<ResourceBean> resourceBeans = new ArrayList<>();
                                for (int i = 0; i < resources.length(); i++) {
                                    JSONObject resource = resources.optJSONObject(i);
                                    ResourceBean resourceBean = parseResource(resource, channelid);
                                    JSONArray infosList = resource.optJSONArray("infos");
                                    JSONArray appsList = resource.optJSONArray("apps");
                                    // A resource's cached infos are replaced only when the reply
                                    // carries at least one info. With an empty or absent infos
                                    // array the old cached infos stay, and the next cache read
                                    // attaches them again.
                                    if (infosList != null && infosList.length() > 0) {
                                        List<InfoBean> infos = new ArrayList<>();
                                        for (int j = 0; j < infosList.length(); j++) {
                                            JSONObject infoJson = infosList.optJSONObject(j);
                                            infos.add(parseInfo(infoJson, resourceBean.getResourceId()));
                                        }
                                        //保存缓存
                                        DbUtils.getInstance().getInfoCache().queryBuilder()
                                                .where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()),
                                                        InfoBeanDao.Properties.Mark.eq("c"))
                                                .buildDelete().executeDeleteWithoutDetachingEntities();
                                        // Delete, then insert: mark "c" rows of this resource that
                                        // are absent from the reply disappear, and rows with the
                                        // same key are replaced, not duplicated. Rows with any
                                        // other mark are left alone.
                                        DbUtils.getInstance().getInfoCache().insertOrReplaceInTx(infos);
                                        
                                        resourceBean.setInfos(infos);
                                    }
                                    if (appsList != null && appsList.length() > 0) {
                                        List<LightAppBean> apps = new ArrayList<>();
                                        for (int j = 0; j < appsList.length(); j++) {
                                            JSONObject lightappJson = appsList.optJSONObject(j);
                                            apps.add(parseLightApp(lightappJson, resourceBean.getResourceId()));
                                        }
                                        //保存缓存
                                        DbUtils.getInstance().getLightAppCache().queryBuilder()
                                                .where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()),
                                                        LightAppBeanDao.Properties.Mark.eq("c"))
                                                .buildDelete().executeDeleteWithoutDetachingEntities();
                                        // Apps follow the same delete-then-insert rule, scoped to
                                        // this resource and mark "c".
                                        DbUtils.getInstance().getLightAppCache().insertOrReplaceInTx(apps);
                                        resourceBean.setApps(apps);
                                    }
                                    
                                    resourceBeans.add(resourceBean);
                                }
                                //保存缓存
                                DbUtils.getInstance().getResourceCache().queryBuilder()
                                        .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                // Every resource row of the channel is deleted, not only those in
                                // the reply, so a resource the gateway drops vanishes from the
                                // cache. Its info and app rows are not deleted here.
                                DbUtils.getInstance().getResourceCache().insertAll(resourceBeans);
                                // The view receives the same objects that were written to the
                                // cache, with infos and apps already attached.
                                if (getView() != null) {
                                    getView().showResources(resourceBeans);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showEmpty();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure shows the empty state and the exception text. Info
                            // and app rows already rewritten for earlier resources in the loop
                            // remain, while the resource table is left unchanged.
                            if (getView() != null) {
                                getView().showEmpty();
                                getView().showMessage(e.getMessage());
                            }
                        }
                        
                    }
                    
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A network failure shows the empty state and the message without touching
                        // the cache.
                        if (getView() != null) {
                            getView().showEmpty();
                            getView().showMessage(msg);
                        }
                    }
                });
    }
    
    /**
     * Maps one resource object field by field. Missing strings become "", orderid and issearch
     * default to 0, and iscomment defaults to 1. The channel id comes from the argument, not the
     * JSON, so cached rows match HomeModel's channel query.
     */
    public final ResourceBean parseResource(JSONObject resource, String channelid) {
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setChannelid(channelid);
        resourceBean.setResourceId(resource.optString("resourceid", ""));
        resourceBean.setParid(resource.optString("parid", ""));
        resourceBean.setResourceName(resource.optString("resourcename", ""));
        resourceBean.setInventtype(resource.optString("inventtype", ""));
        resourceBean.setCommonType(resource.optString("commontype", ""));
        
        resourceBean.setHudongType(resource.optString("hudongtype", ""));
        resourceBean.setHudongUrl(resource.optString("hudongurl", ""));
        resourceBean.setLightapptype(resource.optString("lightapptype", ""));
        resourceBean.setLightappurl(resource.optString("lightappurl", ""));
        resourceBean.setResourceType(resource.optString("resourcetype", ""));
        resourceBean.setCateimgUrl(resource.optString("cateimgurl", ""));
        resourceBean.setIslogin(resource.optString("islogin", ""));
        resourceBean.setBannerid(resource.optString("bannerid", ""));
        resourceBean.setOrderid(resource.optInt("orderid", 0));
        resourceBean.setIscomment(resource.optInt("iscomment", 1));
        resourceBean.setIssearch(resource.optInt("issearch", 0));
        resourceBean.setTime(resource.optString("time", ""));
        
        resourceBean.setApplayout(resource.optString("applayout", ""));
        
        return resourceBean;
    }
    
    public final InfoBean parseInfo(JSONObject infoJson, String resourceid) {
        InfoBean infoBean = new InfoBean();
        // HomeModel's cache queries and the delete steps in fetchComponentPage filter on this mark
        // "c".
        infoBean.setMark("c");
        infoBean.setResourceId(infoJson.optString("resourceid", ""));
        // The argument overwrites the JSON resourceid set just above, so each info is stored under
        // the resource it was nested in.
        infoBean.setResourceId(resourceid);
        infoBean.setInfoId(infoJson.optString("titleid", ""));
        infoBean.setInfotitle(infoJson.optString("titletext", ""));
        infoBean.setTitleSubtext(infoJson.optString("titlesubtext", ""));
        infoBean.setTime(infoJson.optString("time", ""));
        infoBean.setSource(infoJson.optString("source", ""));
        infoBean.setOrderId(infoJson.optInt("orderid", 0));
        // Image URLs are rewritten from "_source" to "_middle", so "p_source.jpg,q_source.jpg"
        // becomes "p_middle.jpg,q_middle.jpg". The banner then turns that into "p_big.jpg".
        infoBean.setImageurl(infoJson.optString("imageurl", "").replaceAll("_source", "_middle"));
        infoBean.setUrl(infoJson.optString("url", ""));
        infoBean.setTopId(infoJson.optInt("topid", 0));
        infoBean.setPoiLocation(
                infoJson.optString("poilocation", ""));
        infoBean.setPoitype(infoJson.optString("poitype", ""));
        infoBean.setAddress(infoJson.optString("address", ""));
        infoBean.setInfoType(infoJson.optString("infotype", ""));
        infoBean.setListType(infoJson.optString("listtype", ""));
        infoBean.setZtid(
                infoJson.optString("ztid", ""));
        infoBean.setZname(infoJson.optString("zname", ""));

        infoBean.setCommentcount(infoJson.optInt("commentcount", 0));
        infoBean.setIscomment(infoJson.optInt("iscomment", 1));
        infoBean.setAudiotime(infoJson.optString("audiotime", ""));
        infoBean.setAudiourl(infoJson.optString("audiourl", ""));
        infoBean.setTagname(infoJson.optString("tagname", ""));
        infoBean.setTagcolor(infoJson.optString("tagcolor", ""));

        return infoBean;
    }
    
    /**
     * optString without a default yields "" for a missing key. The resource id and mark "c" come
     * from the caller, so the rows match the cache queries and deletes.
     */
    public final LightAppBean parseLightApp(JSONObject lightappJson, String resourceid) {
        LightAppBean lightApp = new LightAppBean();
        lightApp.setResourceid(resourceid);
        lightApp.setMark("c");
        lightApp.setAppid(lightappJson.optString("appid"));
        lightApp.setAppname(lightappJson.optString("appname"));
        lightApp.setUrl(lightappJson.optString("url"));
        lightApp.setIconpath(lightappJson.optString("iconpath"));
        lightApp.setLightapptype(lightappJson.optString("lightapptype"));
        lightApp.setHudongtype(lightappJson.optString("hudongtype"));
        lightApp.setIsshowtopview(lightappJson.optString("isshowtopview"));
        lightApp.setIsopen(lightappJson.optString("isopen"));
        return lightApp;
    }
}
