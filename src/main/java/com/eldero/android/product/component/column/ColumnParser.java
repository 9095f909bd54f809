/*
 * Turns a JSON gateway response into a ColumnEntity that holds the response flag and one
 * ResourceBean per element of the "resource" array. Each bean is tagged with the channel or
 * category id the caller requested. Null, empty or "{}" input yields null. A response without the
 * array yields an entity that has a flag but no list. Any exception during parsing is printed, and
 * the partly filled entity is still returned.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnParser {
    /**
     * When ischannel is true, id goes into channelid; otherwise it goes into cateid. The other
     * field keeps its "" default.
     */
    public ColumnEntity parseColumn(String result, String id, boolean ischannel) {
        ColumnEntity columnEntity = new ColumnEntity();
        if(result == null || "".equals(result) || "{}".equals(result)){
            return null;
        }
        try{
            JSONObject resultobj = new JSONObject(result);
            columnEntity.setFlag(resultobj.optString("flag",""));
            JSONArray jsonArray = resultobj.optJSONArray("resource");
            List<ResourceBean> list = new ArrayList<ResourceBean>();
            if (jsonArray == null) {
                // The resource list stays unset here, which is why the presenter null-checks
                // getResourceList().
                return columnEntity;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element yields null here, so the next call throws. The catch below
                // then returns the entity with its flag but without any list.
                JSONObject object = jsonArray.optJSONObject(i);
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setResourceId(object.optString("resourceid", ""));
                resourceBean.setInventtype(object.optString("inventtype", ""));
                resourceBean.setResourceName(object.optString("resourcename", ""));
                resourceBean.setCommonType(object.optString("commontype", ""));
                resourceBean.setHudongType(object.optString("hudongtype", ""));
                resourceBean.setParid(object.optString("parid", ""));
                if(ischannel){
                    resourceBean.setChannelid(id);
                }else{
                    resourceBean.setCateid(id);
                }
                resourceBean.setHudongUrl(object.optString("hudongurl", ""));
                resourceBean.setLightapptype(object.optString("lightapptype", ""));
                resourceBean.setLightappurl(object.optString("lightappurl", ""));
                resourceBean.setResourceType(object.optString("resourcetype", ""));
                resourceBean.setCateimgUrl(object.optString("cateimgurl", ""));
                resourceBean.setIslogin(object.optString("islogin", ""));
                resourceBean.setBannerid(object.optString("bannerid",""));
                // Keys missing from an element fall back to defaults: orderid 0, iscomment 1,
                // issearch 0, and "0" for isshowtopview and showtype.
                resourceBean.setOrderid(object.optInt("orderid", 0));
                resourceBean.setWeibotype(object.optString("weibotype", ""));
                resourceBean.setIscomment(object.optInt("iscomment", 1));
                resourceBean.setIssearch(object.optInt("issearch", 0));
                resourceBean.setTime(object.optString("time", ""));
                resourceBean.setIsshowtopview(object.optString("isshowtopview", "0"));
                resourceBean.setShowtype(object.optString("showtype", "0"));
                // 频道下前SHOWCOLUMNNUM个栏目默认显示
                if(ischannel && i < BaseConfig.SHOWCOLUMNNUM){
                    // Category rows always take the else branch, so every one of them is stored
                    // with isShow "0".
                    resourceBean.setIsShow("1");
                }else{
                    resourceBean.setIsShow("0");
                }
                list.add(resourceBean);
            }
            // The list is attached only after the whole loop succeeds, so an exception partway
            // through leaves no rows at all.
            columnEntity.setResourceList(list);
        }catch (Exception e){
            e.printStackTrace();
        }
        return columnEntity;
    }
}
