/*
 * Lets the Weex page record visit statistics and submit collected data through GatewayClient. The
 * two counting methods read a nested "params" object and copy a fixed set of keys into a string
 * map built by one of the builder helpers. They send that map and only log the gateway reply under
 * tag "HC", so nothing goes back to JS. requestJmubaCollect instead forwards the whole "params"
 * object as one serialized value and answers JS with a success or fail result. No state is kept
 * between calls.
 */
package com.eldero.android.product.appproject.module;

import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.gateway.GatewayClient;
import app.gateway.AppConfig;
import app.http.callback.ResultCallback;
import app.ui.ResultMaps;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事项与部门访问统计交互
 */
public class TjCountActionModule extends WXModule {

    /**
     * Turns every top-level key into a string entry via String.valueOf, so a nested object becomes
     * its JSON text. A key whose get throws is printed and skipped, and the loop goes on with the
     * remaining keys.
     */
    private Map<String, String> jsonObject2Map(JSONObject jsonObject) {
        Map<String, String> map = new HashMap();
        Iterator<String> keys = jsonObject.keys();
        //遍历
        while (keys.hasNext()) {
            try {
                String key = keys.next();
                map.put(key, String.valueOf(jsonObject.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Each argument is stored under the key of the same name, so the map always holds all nine
     * keys, even when values are empty strings.
     */
    private Map<String, String> setContentMap(String userid, String username,String siteid,String groupid,String matterid,String mattername,
                                              String rowguid,String type,String source){
        Map<String, String> map = new HashMap();
        map.put("userid", userid);
        map.put("username", username);
        map.put("siteid", siteid);
        map.put("groupid", groupid);
        map.put("matterid", matterid);
        map.put("mattername", mattername);
        map.put("rowguid", rowguid);
        map.put("type", type);
        map.put("source", source);

        return map;
    }

    /**
     * Same pattern as the matter map, but only six keys: the matter id, matter name and rowguid
     * fields are left out.
     */
    private Map<String, String> setGroupContentMap(String userid, String username,String siteid,String groupid,
                                                   String type,String source){
        Map<String, String> map = new HashMap();
        map.put("userid", userid);
        map.put("username", username);
        map.put("siteid", siteid);
        map.put("groupid", groupid);
        map.put("type", type);
        map.put("source", source);

        return map;
    }

    //部门访问统计
    @JSMethod
    public void countDeptMethod(String params, final JSCallback jsCallback){
        try {
            JSONObject tjbody = new JSONObject(params);
            // optJSONObject gives null when "params" is absent or not an object, so callers must
            // send {"params":{...}} for the reads below to work.
            JSONObject bodyParam = tjbody.optJSONObject("params");

            // The "" defaults mean a missing field is sent as an empty string, not left out; e.g.
            // {"params":{"userid":"7"}} sends userid "7" and the other five keys as "".
            String userid = bodyParam.optString("userid", "");
            String username = bodyParam.optString("username", "");
            String siteid = bodyParam.optString("siteid", "");
            String groupid = bodyParam.optString("groupid", "");
            String type = bodyParam.optString("type", "");
            String source = bodyParam.optString("source", "");

            Map<String, String> contentMap = setGroupContentMap(userid, username, siteid, groupid, type, source);
            // The request is asynchronous, so this method returns before either callback runs.
            GatewayClient.request("japplynzjk","japplygroupvisitbury",contentMap, new ResultCallback<String>() {
                @Override
                public void onFailure(int errCode, String errMsg) {
                    Log.i("HC", "事项统计:"+errMsg);
                }

                @Override
                public void onSuccess(String jsonData) {
                    Log.i("HC", "事项统计:"+jsonData);
                }
            });
        } catch (JSONException e) {
            // A params string that is not valid JSON is only printed: no request is sent and JS
            // gets no reply.
            e.printStackTrace();
        }
    }

    //事项访问统计
    @JSMethod
    public void countMatterMethod(String params, final JSCallback jsCallback){
        try {
            JSONObject tjbody = new JSONObject(params);
            JSONObject bodyParam = tjbody.optJSONObject("params");

            String userid = bodyParam.optString("userid", "");
            String username = bodyParam.optString("username", "");
            String siteid = bodyParam.optString("siteid", "");
            String groupid = bodyParam.optString("groupid", "");
            String matterid = bodyParam.optString("matterid", "");
            String mattername = bodyParam.optString("mattername", "");
            String rowguid = bodyParam.optString("rowguid", "");
            String type = bodyParam.optString("type", "");
            String source = bodyParam.optString("source", "");

            // All nine fields are sent, including the three that are matter-specific.
            Map<String, String> contentMap = setContentMap(userid, username,siteid,groupid,matterid,mattername,rowguid,type,source);
            GatewayClient.request("japplynzjk","japplymattervisitbury",contentMap, new ResultCallback<String>() {
                @Override
                public void onFailure(int errCode, String errMsg) {
                    Log.i("HC", "事项统计:"+errMsg);

                }

                @Override
                public void onSuccess(String jsonData) {
                    Log.i("HC", "事项统计:"+jsonData);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void requestJmubaCollect(String body, final JSCallback jsCallback){
        try {
            JSONObject request = new JSONObject(body);
            JSONObject datas = request.optJSONObject("params");

            //生成map集合
            Map<String, String> params = new HashMap<>();
            // The whole params object is re-serialized into a single "str" entry, so the gateway
            // receives the nested JSON as text rather than as separate fields.
            params.put("str", datas.toString());
            //请求api接口
            GatewayClient.request("jmopennzjk", AppConfig.collectPageName,params, new ResultCallback<String>() {
                @Override
                public void onFailure(int errCode, String errMsg) {
                    // Every transport failure maps to the same fail result, whatever errCode says.
                    jsCallback.invoke(ResultMaps.fail("fail"));
                }

                @Override
                public void onSuccess(String jsonData) {
                    try {
                        JSONObject resObj = new JSONObject(jsonData);
                        // optString turns non-string values into text, so a numeric 200 becomes
                        // "200" and a boolean true becomes "true". For example,
                        // {"code":200,"success":true} passes, while {"code":"200","success":false}
                        // fails.
                        String code = resObj.optString("code", "");
                        String success = resObj.optString("success", "");

                        if(code.equals("200") && success.equals("true"))
                            jsCallback.invoke(ResultMaps.success("success"));
                        else
                            jsCallback.invoke(ResultMaps.fail("fail"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that cannot be parsed also counts as failure, so once the
                        // request is sent JS always gets exactly one answer.
                        jsCallback.invoke(ResultMaps.fail("fail"));
                    }
                }
            });
        } catch (JSONException e) {
            // If body itself is not valid JSON, no request is made and the callback is never
            // invoked.
            e.printStackTrace();
        }
    }

}
