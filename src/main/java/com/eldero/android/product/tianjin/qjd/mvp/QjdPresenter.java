/*
 * Loads two kinds of data for the view: a channel's column tree through the gateway, and the area
 * list through a plain GET request. Column responses are parsed into ResourceBean objects, each
 * carrying its InfoBean and LightAppBean children, and all three are written to the local database
 * cache before the list is shown. Cached children are tagged with mark "c" and replaced per
 * column, and columns are replaced per channel, by deleting the matching rows before inserting the
 * new ones. Every callback checks getView() for null, so a response does nothing to the view when
 * none is attached.
 */
package com.eldero.android.product.tianjin.qjd.mvp;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import app.gateway.GatewayClient;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.util.PreferenceUtils;
import app.util.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.home.HomeModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QjdPresenter extends BasePresenter<QjdContract.View, FragmentEvent> implements QjdContract.Presenter {

    /**
     * Builds the gateway request parameters for a channel id in loadResources.
     */
    private final HomeModel mHomeModel = new HomeModel();


    /**
     * 解析栏目
     * @param object   栏目json对象
     * @param channelid   栏目ID
     * @return         栏目对象
     */
    private ResourceBean parseResource(JSONObject object,String channelid){
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setChannelid(channelid);	                        // 栏目id
        resourceBean.setResourceId(object.optString("resourceid",""));  // 栏目id
        resourceBean.setParid(object.optString("parid",""));         // 父栏目id
        resourceBean.setResourceName(object.optString("resourcename","")); 	  // 栏目名称
        resourceBean.setInventtype(object.optString("inventtype","")); // 频道跳转类型
        resourceBean.setCommonType(object.optString("commontype",""));
        resourceBean.setHudongType(object.optString("hudongtype","")); // 互动模块栏目类型
        resourceBean.setHudongUrl(object.optString("hudongurl",""));
        resourceBean.setLightapptype(object.optString("lightapptype",""));
        resourceBean.setLightappurl(object.optString("lightappurl",""));
        resourceBean.setResourceType(object.optString("resourcetype",""));
        resourceBean.setCateimgUrl(object.optString("cateimgurl",""));
        resourceBean.setBackgroundImg(object.optString("backgroundImg",""));
        resourceBean.setIslogin(object.optString("islogin",""));
        resourceBean.setBannerid(object.optString("bannerid","")); // 轮播模块ID
        resourceBean.setOrderid(object.optInt("orderid",0));
        resourceBean.setIscomment(object.optInt("iscomment",1));
        resourceBean.setIssearch(object.optInt("issearch",0));
        resourceBean.setTime(object.optString("time",""));
        resourceBean.setApplayout(object.optString("applayout",""));
        resourceBean.setSpec(object.optString("spec",""));
        return resourceBean;
    }


    /**
     * 解析资讯
     */
    private InfoBean parseInfo(JSONObject object,String resourceId){
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceId);
        infoBean.setInfoId(object.optString("titleid",""));   // 资讯id
        infoBean.setInfotitle(object.optString("titletext","")); // 资讯标题
        infoBean.setTitleSubtext(object.optString("titlesubtext","")); // 资讯二级标题
        infoBean.setTime(object.optString("time",""));  // 时间
        infoBean.setSource(object.optString("source","")); // 来源
        infoBean.setOrderId(object.optInt("orderid",0)); // 排序id
        // Replaces every "_source" in the image URL with "_middle", e.g. "pic_source.jpg" becomes
        // "pic_middle.jpg"; a URL without it is kept as is.
        infoBean.setImageurl(object.optString("imageurl","").replaceAll("_source","_middle")); // 图片地址
        infoBean.setUrl(object.optString("url","")); // 资讯详情
        infoBean.setTopId(object.optInt("topid",0)); // 置顶id
        infoBean.setPoiLocation(object.optString("poilocation","")); // 经纬度数据
        infoBean.setPoitype(object.optString("poitype",""));
        infoBean.setAddress(object.optString("address","")); // 地址
        infoBean.setInfoType(object.optString("infotype",""));
        infoBean.setListType(object.optString("listtype",""));
        infoBean.setZtid(object.optString("ztid","")); // 专题ID
        infoBean.setZname(object.optString("zname","")); // 专题名称
        infoBean.setCommentcount(object.optInt("commentcount",0)); // 资讯评论数
        infoBean.setIscomment(object.optInt("iscomment",1)); // 资讯是否允许评论
        infoBean.setAudiotime(object.optString("audiotime",""));
        infoBean.setAudiourl(object.optString("audiourl",""));
        infoBean.setTagname(object.optString("tagname",""));
        infoBean.setTagcolor(object.optString("tagcolor",""));
        return infoBean;
    }

    /**
     * 解析轻应用
     */
    private LightAppBean parseLightApp(JSONObject object,String resourceId){
        LightAppBean lightAppBean = new LightAppBean();
        lightAppBean.setResourceid(resourceId);
        lightAppBean.setMark("c");
        lightAppBean.setAppid(object.optString("appid"));
        lightAppBean.setAppname(object.optString("appname"));
        lightAppBean.setUrl(object.optString("url"));
        lightAppBean.setIconpath(object.optString("iconpath"));
        lightAppBean.setLightapptype(object.optString("lightapptype"));
        lightAppBean.setHudongtype(object.optString("hudongtype"));
        lightAppBean.setIsshowtopview(object.optString("isshowtopview"));
        lightAppBean.setIsopen(object.optString("isopen"));
        return lightAppBean;
    }


    /**
     * 获取二级栏目
     */
    public void loadResources(String channelid) {
        // Requests the columns under channelid. On failure the loading state is hidden first, then
        // the message is passed to showError.
        GatewayClient.invokeGateway("jmportalnzjk", "getcomppageinterface", mHomeModel.buildRequestParams(channelid), new ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if(getView() != null){
                    getView().hideLoading();
                    getView().showError(msg);
                }
            }

            // Parses the body and stores its flag. For a non-empty resource array it rebuilds the
            // channel's cache and shows the list; an empty or missing array only hides loading and
            // keeps the old cache.
            @Override
            public void onSuccess(String result) {
                try {
                    PreferenceUtils.getInstance().getString("comppage","-1");
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.optString("flag","");
                    // Overwrites the "comppage" preference with this response's flag; a missing
                    // flag stores "".
                    PreferenceUtils.getInstance().put("comppage",(Object) flag);
                    JSONArray jsonArrayResource = jsonObject.optJSONArray("resource");
                    if(jsonArrayResource != null && jsonArrayResource.length() > 0){
                        List<ResourceBean> list = new ArrayList<>();
                        for (int i = 0, length = jsonArrayResource.length(); i < length; i++) {
                            JSONObject jsonObjectResource = jsonArrayResource.optJSONObject(i);
                            // The column is parsed before its children so that its resourceId can
                            // key their rows.
                            ResourceBean resource = parseResource(jsonObjectResource, channelid);
                            JSONArray jsonArrayInfos = jsonObjectResource.optJSONArray("infos");
                            JSONArray jsonArrayApps = jsonObjectResource.optJSONArray("apps");
                            // Only a non-empty infos array touches the cache, so a column that
                            // comes back with none keeps whatever infos it had cached.
                            if (jsonArrayInfos !=null && jsonArrayInfos.length() > 0) {
                                List<InfoBean> infoBeanList = new ArrayList<>();
                                for (int j = 0, infoLength = jsonArrayInfos.length(); j < infoLength; j++) {
                                    JSONObject jsonObjectInfo = jsonArrayInfos.optJSONObject(j);
                                    InfoBean infoBean = parseInfo(jsonObjectInfo, resource.getResourceId());
                                    infoBeanList.add(infoBean);
                                }
                                //删除
                                DbUtils.getInstance().getInfoCache().queryBuilder()
                                        .where(InfoBeanDao.Properties.ResourceId.eq(resource.getResourceId()), InfoBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                // Runs after the delete of rows with this resourceId and mark "c",
                                // so the cache holds just the latest items for the column.
                                DbUtils.getInstance().getInfoCache().insertAll(infoBeanList);
                                // Also attached to the bean, so the view receives the children
                                // along with the column.
                                resource.setInfos(infoBeanList);
                            }
                            // Apps follow the same rule as infos: cached rows are replaced only
                            // when the response has some.
                            if (jsonArrayApps != null && jsonArrayApps.length() > 0){
                                List<LightAppBean> appBeanList = new ArrayList<>();
                                for (int k = 0, appLength = jsonArrayApps.length();k < appLength;k++){
                                    JSONObject jsonObjectLightApp = jsonArrayApps.optJSONObject(k);
                                    LightAppBean lightAppBean = parseLightApp(jsonObjectLightApp, resource.getResourceId());
                                    appBeanList.add(lightAppBean);
                                }
                                DbUtils.getInstance().getLightAppCache().queryBuilder()
                                        .where(LightAppBeanDao.Properties.Resourceid.eq(resource.getResourceId()),LightAppBeanDao.Properties.Mark.eq("c")).buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DbUtils.getInstance().getLightAppCache().insertAll(appBeanList);
                                resource.setApps(appBeanList);
                            }
                            // Every column is added, with or without children, in response order.
                            list.add(resource);
                        }
                        // 先删后插
                        DbUtils.getInstance().getResourceCache().queryBuilder()
                                .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        // The delete is scoped by channelid, so cached columns of other channels
                        // stay untouched.
                        DbUtils.getInstance().getResourceCache().insertAll(list);
                        if (getView() != null) {
                            getView().showColumnList(list);
                        }
                    } else {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is logged and the loading state is hidden.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                }
            }
        });
    }

    /**
     * Fetches the area list with a GET request. A request failure or an empty body only hides
     * loading and shows no message. A reply whose "result" is not "true", or whose data array is
     * empty or missing, calls showAreaList(null).
     */
    public void loadQjdAreas() {
        ApiConfig.newGetRequest("https://portal.example/portal/interfaces/getQiJianDian.do").get(new ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if(StringUtils.isEmpty(result)){
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString turns a boolean true into "true", so both a JSON boolean and
                        // the string "true" pass this check.
                        if (jsonObject.optString("result","").equals("true")){
                            JSONArray array = jsonObject.optJSONArray("data");
                            if (array != null && array.length() > 0){
                                List<QjdAreaEntity> list = new ArrayList<>();
                                // One Gson instance serves every element of the loop.
                                Gson gson = new Gson();
                                for (int i = 0;i<array.length();i++){
                                    JSONObject object = array.optJSONObject(i);
                                    // Each element is turned back into JSON text and mapped onto
                                    // QjdAreaEntity by Gson.
                                    list.add(gson.fromJson(object.toString(),QjdAreaEntity.class));
                                }
                                if (getView() != null) {
                                    getView().showAreaList(list);
                                }
                            } else {
                                if (getView() != null) {
                                    // null, not an empty list, tells the view that no areas came
                                    // back.
                                    getView().showAreaList(null);
                                }
                            }
                        }else {
                            if (getView() != null) {
                                getView().showAreaList(null);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body is logged and the loading state is hidden.
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                }
            }
        });
    }
}
