/*
 * Sends traffic-statistics events to a server. The three public entry points cover app use, app
 * exit and in-app errors. Each fixes a statisticsType (1, 2 or 3), passes zeros or empty strings
 * for fields its event does not carry, and calls reqeustCountNew. That method builds a flat string
 * map with the device id, the request time and a hash token, serializes it as one JSON object and
 * posts it through HttpRequester with a callback. No state is kept between calls.
 */
package com.eldero.android.jssdklib.intent;

import android.util.Log;

import com.eldero.android.complat.utils.HashUtil;
import com.eldero.android.common.ApiUrls;
import com.eldero.android.common.AppConstants;
import com.eldero.android.common.HttpRequester;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CountModel {

    /**
     * 流量统计-应用内部统计
     * @param key 标识不同产品
     * @param userUUID uuid
     * @param region 地区
     */
    public void countErrorInfo(String key,String secret, String userUUID, String region, int errorType, long errorTime, String errorReason) {
        // Error events use type 3 and carry errorType, errorTime and errorReason besides the
        // identity fields; pageNumber and the start and end times are sent as 0.
        reqeustCountNew(key,secret,3, userUUID,"","","",region,0,0,0,errorType,errorTime,errorReason);
    }

    /**
     * 流量统计-应用退出统计
     * @param key 标识不同产品
     * @param userUUID uuid
     * @param region 地区
     * @param pageNumber 页面类型
     */
    public void countExitInfo(String key,String secret, String userUUID, String region, int pageNumber, long startime, long endtime) {
        // Exit events use type 2 and carry pageNumber with start and end times; the error fields
        // are sent as 0, 0 and an empty string.
        reqeustCountNew(key,secret,2, userUUID,"","","",region,pageNumber,startime,endtime,0,0,"");
    }

    /**
     * 流量统计-应用使用统计
     * @param key 标识不同产品
     * @param userUUID uuid
     * @param region 地区
     * @param wifi_2G_3G 网络类型
     * @param operators 运营商
     * @param isPreview 是否预览
     */
    public void countUseInfo(String key,String secret, String userUUID, String region, String wifi_2G_3G, String operators, String isPreview, long startime) {
        // Use events use type 1 and send only a start time, with endtime 0; the end time travels
        // with the type 2 exit event instead.
        reqeustCountNew(key,secret,1, userUUID, region, wifi_2G_3G,operators,isPreview,0,startime,0,0,0,"");
    }

    /**
     * 流量统计模块请求接口
     * @param key 标识不同产品
     * @param statisticsType 统计类型:1代表应用使用、2代表应用退出、3代表应用内错误访问
     * @param userUUID uuid
     * @param region 地区
     * @param wifi_2G_3G 网络类型
     * @param operators 运营商
     * @param isPreview 是否预览
     * @param pageNumber 页面类型
     */
    public void reqeustCountNew(String key, String secret, int statisticsType, String userUUID, String region,
                                String wifi_2G_3G, String operators, String isPreview, int pageNumber, long startime, long endtime,
                                int errorType, long errorTime, String errorReason) {
        // One timestamp feeds the token, the uniquecode field and the post call's fourth argument,
        // so all three agree for a given request.
        long time = System.currentTimeMillis();
        // The token is the hash of one concatenated string: the millisecond time, a fixed literal
        // and the device id.
        String token = HashUtil.hash(time + "318qwe" + AppConstants.deviceId);
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("secret",secret);
        // The map holds only strings, so numbers are turned into text with + "" and appear as
        // quoted JSON strings, for example statisticsType "1".
        params.put("statisticsType", statisticsType + "");
        params.put("uuid", userUUID);
        params.put("region", region);
        params.put("terminalType", "2");
        params.put("netWork", wifi_2G_3G);
        params.put("networkoperators", operators);
        params.put("channel", "3");
        params.put("isPreview", isPreview);
        params.put("pageNumber", pageNumber + "");
        params.put("starttime", startime + "");
        params.put("endtime", endtime + "");
        params.put("networkoperators", operators);
        params.put("errorType", errorType + "");
        params.put("errorTime", errorTime + "");
        params.put("errorReason", errorReason);
        params.put("udid", AppConstants.deviceId);
        params.put("uniquecode",String.valueOf(time));
        params.put("tokenuuid", token);

        HttpRequester request = new HttpRequester();
        String s = new JSONObject(params).toString();

        // The reply and any failure are only logged under tag HC; nothing is retried or handed
        // back to the caller.
        request.post(ApiUrls.baseUrl, ApiUrls.countUrl, s, time+"", new HttpRequester.RequestCallback() {
            @Override
            public void success(String result) {
                Log.d("HC",result);
            }

            @Override
            public void fail(String error) {
                Log.d("HC",error);
            }
        });

    }

}
