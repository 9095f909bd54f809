/*
 * Turns server JSON into list beans and builds the request parameter maps for the favorite calls.
 * toLightAppBean and toInfoBean each read one JSON object and return a new bean, using defaults
 * for missing keys. The four build methods share one recipe: fixed client fields, a device uuid
 * from BaseConfig, a millisecond timestamp sent as uniquecode, and a tokenuuid made by
 * CipherUtils.encrypt from that timestamp, a constant and the uuid. They differ only in the user
 * and item fields they add, and no state is kept between calls.
 */
package com.eldero.android.product.component.favorite;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;

import app.util.CipherUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FavoriteModel {

    /**
     * Each field is copied through optString with no fallback, so a missing key becomes an empty
     * string; mark is always set to "f" whatever the JSON holds.
     */
    public LightAppBean toLightAppBean(JSONObject jsonObject) {
        LightAppBean lightAppBean = new LightAppBean();
        lightAppBean.setMark("f");
        lightAppBean.setAppid(jsonObject.optString("appid"));
        lightAppBean.setAppname(jsonObject.optString("appname"));
        lightAppBean.setUrl(jsonObject.optString("url"));
        lightAppBean.setIconpath(jsonObject.optString("iconpath"));
        lightAppBean.setLightapptype(jsonObject.optString("lightapptype"));
        lightAppBean.setHudongtype(jsonObject.optString("hudongtype"));
        lightAppBean.setIsshowtopview(jsonObject.optString("isshowtopview"));
        lightAppBean.setIsopen(jsonObject.optString("isopen"));
        return lightAppBean;
    }

    public InfoBean toInfoBean(JSONObject jsonObject) {
        InfoBean infoBean = new InfoBean();
        // Every string field falls back to an empty string, so the bean never holds null for a key
        // that is absent.
        infoBean.setInfotitle(jsonObject.optString("titletext", ""));
        infoBean.setInfoId(jsonObject.optString("titleid", ""));
        infoBean.setResourceId(jsonObject.optString("resourceid", ""));
        infoBean.setTime(jsonObject.optString("time", ""));
        // replaceAll takes a regex, here a single space, so every space is dropped: "a b c"
        // becomes "abc".
        infoBean.setTitleSubtext(jsonObject.optString("titlesubtext", "").replaceAll(" ", ""));
        infoBean.setSource(jsonObject.optString("source", ""));
        infoBean.setOrderId(jsonObject.optInt("orderid", 0));
        // Each "_source" in the image URL becomes "_middle", e.g. "pic_source.jpg" becomes
        // "pic_middle.jpg"; URLs without it pass unchanged.
        infoBean.setImageurl(jsonObject.optString("imageurl", "").replaceAll("_source", "_middle"));
        infoBean.setUrl(jsonObject.optString("url", ""));
        infoBean.setTopId(jsonObject.optInt("topid", 0));
        infoBean.setPoiLocation(jsonObject.optString("poilocation", ""));
        infoBean.setPoitype(jsonObject.optString("poitype", ""));
        infoBean.setAddress(jsonObject.optString("address", ""));
        infoBean.setInfoType(jsonObject.optString("infotype", ""));
        infoBean.setListType(jsonObject.optString("listtype", ""));
        infoBean.setZtid(jsonObject.optString("ztid", ""));
        infoBean.setZname(jsonObject.optString("zname", ""));
        infoBean.setCommentcount(jsonObject.optInt("commentcount", 0));
        // The other int fields fall back to 0, but iscomment falls back to 1 when the key is
        // absent or not a number.
        infoBean.setIscomment(jsonObject.optInt("iscomment", 1));
        infoBean.setAudiotime(jsonObject.optString("audiotime", ""));
        infoBean.setAudiourl(jsonObject.optString("audiourl", ""));
        infoBean.setTagname(jsonObject.optString("tagname", ""));
        infoBean.setTagcolor(jsonObject.optString("tagcolor", ""));
        return infoBean;
    }

    /**
     * Builds the parameters to cancel one favorite, identified by userId, collectId and type;
     * these values are put in as given, with no null checks.
     */
    public Map<String, String> buildCancelCollectParams(String userId, String collectId, String type) {
        // Date is read once, so uniquecode and the token input carry the same millisecond value:
        // if getTime() returns 1000, uniquecode is "1000" and the encrypted input starts with
        // "1000".
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        Map<String, String> params = new HashMap();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        // The token input joins the timestamp, then the constant, then the uuid in that order; a
        // different order would change what encrypt receives.
        params.put("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        // HashMap keys are case-sensitive, so siteId is a separate entry from siteid and both are
        // sent.
        params.put("siteId", "YOUR_SITE_ID");
        params.put("userId", userId);
        params.put("collectId", collectId);
        params.put("type", type);
        return params;
    }

    /**
     * Same common fields as buildCancelCollectParams, plus the user's name, account, mobile and the
     * item's infoName.
     */
    public Map<String, String> buildFavoriteAddParams(String userId, String userName, String account, String mobile, String collectId, String infoName, String type) {
        // A fresh Date is taken here as in the other builders, so calls in different milliseconds
        // yield different uniquecode and tokenuuid values.
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        Map<String, String> params = new HashMap();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        params.put("siteId", "YOUR_SITE_ID");
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("account", account);
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("collectId", collectId);
        params.put("infoName", infoName);
        return params;
    }

    /**
     * Lists one type of favorite for a user, so only userId and type are added to the common
     * fields, with no collectId.
     */
    public Map<String, String> buildFavoriteListParams(String userId, String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        Map<String, String> params = new HashMap();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        params.put("siteId", "YOUR_SITE_ID");
        params.put("userId", userId);
        params.put("type", type);
        return params;
    }

    /**
     * Sends the same keys as buildCancelCollectParams.
     */
    public Map<String, String> buildIsCollectedParams(String userId, String collectId, String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        Map<String, String> params = new HashMap();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        params.put("siteId", "YOUR_SITE_ID");
        params.put("userId", userId);
        params.put("collectId", collectId);
        params.put("type", type);
        return params;
    }
}
