/*
 * Turns the JSON text of the info list response into InfoListEntity objects, one per element of
 * the "resource" array, each holding that resource's items as InfoBeans. It also parses a single
 * item object into one InfoBean. If the top-level object has a non-null "modecode", the response
 * is treated as a message and a single entity carrying only that message is returned. Any
 * exception during parsing is printed and the entities built so far are returned, so a caller may
 * receive a partial or empty list but never null.
 */
package com.eldero.android.product.component.infolist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoListParser {

    public List<InfoListEntity> parseInfoList(String data) {
        List<InfoListEntity> entities = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);

            // A present, non-null modecode stops parsing at once. The result then holds one entity
            // whose message comes from "message", or is empty, and whose item list is never set.
            if (!jsonObject.isNull("modecode")) {
                InfoListEntity infoListEntity = new InfoListEntity();
                infoListEntity.setMessage(jsonObject.optString("message", ""));
                entities.add(infoListEntity);
                return entities;
            }

            JSONArray resources = jsonObject.optJSONArray("resource");
            for (int i = 0; i < resources.length(); i++) {
                InfoListEntity infoListEntity = new InfoListEntity();
                List<InfoBean> infoList = new ArrayList<>();
                // Each array element is turned back into text and parsed again into its own
                // JSONObject.
                JSONObject resource = new JSONObject(resources.get(i).toString());
                String resourceid = resource.optString("resourceid", "");
                String resname = resource.optString("resname", "");
                // The value is read and then discarded.
                resource.optString("createtime", "");

                // The flag is taken from the top-level object, so every entity in the result
                // carries the same flag; the presenter stores the first entity's flag for the
                // resource.
                infoListEntity.setFlag(jsonObject.optString("flag", ""));
                infoListEntity.setInfoNum(resource.optString("infonum", ""));

                JSONArray resourcetitles = resource.optJSONArray("resourcetitle");

                for (int j = 0; j < resourcetitles.length(); j++) {
                    InfoBean infoBean = new InfoBean();
                    JSONObject resourcetitle = new JSONObject(resourcetitles.get(j).toString());
                    // Every parsed item gets mark "c" and its parent resource's id and name. The
                    // model and presenter match on exactly these when querying and replacing
                    // cached rows.
                    infoBean.setMark("c");
                    infoBean.setResourceId(resourceid);
                    infoBean.setResName(resname);
                    infoBean.setInfoId(resourcetitle.optString("titleid", ""));
                    infoBean.setInfotitle(resourcetitle.optString("titletext", ""));
                    // Every space is removed, so "a b c" becomes "abc".
                    infoBean.setTitleSubtext(resourcetitle.optString("titlesubtext", "").replaceAll(" ", ""));
                    infoBean.setTime(resourcetitle.optString("time", ""));
                    infoBean.setSource(resourcetitle.optString("source", ""));
                    infoBean.setOrderId(resourcetitle.optInt("orderid", 0));
                    // Every "_source" in the URL becomes "_middle"; the presenter later turns
                    // "_middle" into "_big" for banners.
                    infoBean.setImageurl(resourcetitle.optString("imageurl", "").replaceAll("_source", "_middle"));
                    infoBean.setUrl(resourcetitle.optString("url", ""));
                    infoBean.setTopId(resourcetitle.optInt("topid", 0));
                    infoBean.setPoiLocation(resourcetitle.optString("poilocation", ""));
                    infoBean.setPoitype(resourcetitle.optString("poitype", ""));
                    infoBean.setAddress(resourcetitle.optString("address", ""));
                    infoBean.setInfoType(resourcetitle.optString("infotype", ""));
                    infoBean.setListType(resourcetitle.optString("listtype", ""));
                    infoBean.setZtid(resourcetitle.optString("ztid", ""));
                    infoBean.setZname(resourcetitle.optString("zname", ""));
                    infoBean.setCommentcount(resourcetitle.optInt("commentcount", 0));
                    // Defaults to 1 when the key is absent, whereas commentcount defaults to 0.
                    infoBean.setIscomment(resourcetitle.optInt("iscomment", 1));

                    infoBean.setAudiotime(resourcetitle.optString("audiotime", ""));
                    infoBean.setAudiourl(resourcetitle.optString("audiourl", ""));
                    infoBean.setTagname(resourcetitle.optString("tagname", ""));
                    infoBean.setTagcolor(resourcetitle.optString("tagcolor", ""));

                    infoList.add(infoBean);
                }
                infoListEntity.setInfoList(infoList);
                entities.add(infoListEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entities;
    }

    /**
     * Parses one item object on its own. Unlike parseInfoList it sets no mark, keeps the image URL
     * unchanged, also reads subtitle, and takes resourceid and resname from the item itself. On a
     * parse error the partly filled bean is still returned.
     */
    public InfoBean parseInfoBean(String data) {
        InfoBean infoBean = new InfoBean();
        try {
            JSONObject resourcetitle = new JSONObject(data);
            infoBean.setResourceId(resourcetitle.optString("resourceid", ""));
            infoBean.setResName(resourcetitle.optString("resname", ""));
            infoBean.setInfoId(resourcetitle.optString("titleid", ""));
            infoBean.setResourceId(resourcetitle.optString("resourceid", ""));
            infoBean.setInfotitle(resourcetitle.optString("titletext", ""));
            infoBean.setTitleSubtext(resourcetitle.optString("titlesubtext", "").replaceAll(" ", ""));
            infoBean.setSubTilte(resourcetitle.optString("subtitle", ""));
            infoBean.setTime(resourcetitle.optString("time", ""));
            infoBean.setSource(resourcetitle.optString("source", ""));
            infoBean.setOrderId(resourcetitle.optInt("orderid", 0));
            infoBean.setImageurl(resourcetitle.optString("imageurl", ""));
            infoBean.setUrl(resourcetitle.optString("url", ""));
            infoBean.setTopId(resourcetitle.optInt("topid", 0));
            infoBean.setPoiLocation(resourcetitle.optString("poilocation", ""));
            infoBean.setPoitype(resourcetitle.optString("poitype", ""));
            infoBean.setAddress(resourcetitle.optString("address", ""));
            // Prefers the lowercase "infotype" key, falls back to "infoType", and uses an empty
            // string if neither is present.
            infoBean.setInfoType(resourcetitle.optString("infotype", resourcetitle.optString("infoType", "")));
            infoBean.setListType(resourcetitle.optString("listtype", ""));
            infoBean.setZtid(resourcetitle.optString("ztid", ""));
            infoBean.setZname(resourcetitle.optString("zname", ""));
            infoBean.setCommentcount(resourcetitle.optInt("commentcount", 0));
            infoBean.setIscomment(resourcetitle.optInt("iscomment", 1));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoBean;
    }
}
