/*
 * Turns the search response JSON into a flat list of InfoBean. A response that carries both
 * modecode and message counts as an error: the message is shown as a toast and the list stays
 * empty. Otherwise each entry of every resource's resourcetitle array becomes one bean, tagged
 * with its parent's resourceid and resname. Parsing never throws; a failure stops it and returns
 * whatever beans were gathered.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.product.component.infolist.InfoBean;

import app.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchParser {
    public ArrayList<InfoBean> parseSearchResults(String jsonString) {
        ArrayList<InfoBean> infoBeans = new ArrayList<>();
        try{
            JSONObject infoJson = new JSONObject(jsonString);
            // isNull is also true for a missing key, so the error branch needs both keys present
            // and non-null.
            if (!infoJson.isNull("modecode") && !infoJson.isNull("message")) {
                ToastUtils.showTextShortStatic(infoJson.getString("message"));
            }else{
                if(!infoJson.isNull("resource")){
                    JSONArray jsonArray = infoJson.optJSONArray("resource");
                    // Example: two resources with three and zero titles give three beans; a
                    // resource without titles adds nothing.
                    if(jsonArray != null && jsonArray.length() > 0){
                        for (int i = 0; i <jsonArray.length(); i++ ) {
                            // Each entry is parsed again from its text, so an entry that is not a
                            // JSON object throws and ends parsing here.
                            JSONObject itemObj = new JSONObject(jsonArray.get(i).toString());
                            String resourceid = itemObj.optString("resourceid","");
                            String resname = itemObj.optString("resname","");
                            JSONArray resourcetitleArray=itemObj.optJSONArray("resourcetitle");
                            if(resourcetitleArray != null && resourcetitleArray.length() > 0) {
                                for (int j = 0; j < resourcetitleArray.length(); j++) {
                                    InfoBean infoBean = new InfoBean();
                                    JSONObject titleObj = new JSONObject(resourcetitleArray.get(j).toString());
                                    // Every bean gets mark "c"; missing fields fall back to an
                                    // empty string or 0, except iscomment, which defaults to 1.
                                    infoBean.setMark("c");
                                    infoBean.setResourceId(resourceid);
                                    infoBean.setResName(resname);
                                    infoBean.setInfoId(titleObj.optString("titleid",""));
                                    infoBean.setResourceId(itemObj.optString("resourceid",""));
                                    infoBean.setInfotitle(titleObj.optString("titletext",""));
                                    // Every space is removed from the subtitle, e.g. "a b" becomes
                                    // "ab".
                                    infoBean.setTitleSubtext(titleObj.optString("titlesubtext","").replaceAll(" ", ""));
                                    infoBean.setTime(titleObj.optString("time",""));
                                    infoBean.setSource(titleObj.optString("source",""));
                                    infoBean.setOrderId(titleObj.optInt("orderid",0));
                                    // Every "_source" in the image url becomes "_middle", e.g.
                                    // "x_source.jpg" becomes "x_middle.jpg".
                                    infoBean.setImageurl(titleObj.optString("imageurl","").replaceAll("_source", "_middle"));
                                    infoBean.setUrl(titleObj.optString("url",""));
                                    infoBean.setTopId(titleObj.optInt("topid",0));
                                    infoBean.setPoiLocation(titleObj.optString("poilocation",""));
                                    infoBean.setPoitype(titleObj.optString("poitype",""));
                                    infoBean.setAddress(titleObj.optString("address",""));
                                    infoBean.setInfoType(titleObj.optString("infotype",""));
                                    infoBean.setListType(titleObj.optString("listtype",""));
                                    infoBean.setZtid(titleObj.optString("ztid",""));
                                    infoBean.setZname(titleObj.optString("zname",""));
                                    infoBean.setCommentcount(titleObj.optInt("commentcount",0));
                                    infoBean.setIscomment(titleObj.optInt("iscomment",1));
                                    infoBean.setAudiotime(titleObj.optString("audiotime",""));
                                    infoBean.setAudiourl(titleObj.optString("audiourl",""));
                                    infoBean.setTagname(titleObj.optString("tagname",""));
                                    infoBean.setTagcolor(titleObj.optString("tagcolor",""));
                                    infoBeans.add(infoBean);
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            // Malformed JSON gives an empty list, and a failure part way through keeps the beans
            // already added; the caller sees no error either way.
            e.printStackTrace();
        }
        return infoBeans;
    }
}
