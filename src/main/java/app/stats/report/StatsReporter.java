package app.stats.report;

import android.util.Log;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.CipherUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StatsReporter {

    /**
     * 报告错误日志
     *
     * @param key         应用key
     * @param secret      应用secret
     * @param uuid        信息ID
     * @param isPreview   是否是预览
     * @param errorType   错误类型
     * @param errorTime   错误时间
     * @param errorReason 错误信息
     */
    public void reportError(String key, String secret, String uuid, String isPreview, int errorType, long errorTime, String errorReason) {
        // Error reports use type 3. Page and time fields go as 0 and region, network and operator
        // as empty strings, so every request carries the same set of keys.
        sendStatistics(key, secret, 3, uuid, "", "", "", isPreview, 0, 0, 0, errorType, errorTime, errorReason);
    }

    /**
     * 报告页面浏览情况
     *
     * @param key        应用key
     * @param secret     应用secret
     * @param uuid       信息ID
     * @param isPreview  是否是预览
     * @param pageNum    页码
     * @param startTime  开始时间
     * @param endTime    结束时间
     */
    public void reportPageView(String key, String secret, String uuid, String isPreview, int pageNum, long startTime, long endTime) {
        // Page views use type 2. The error fields are zeroed and errorReason is empty.
        sendStatistics(key, secret, 2, uuid, "", "", "", isPreview, pageNum, startTime, endTime, 0, 0, "");
    }

    /**
     * 报告使用情况
     *
     * @param key        应用key
     * @param secret     应用secret
     * @param uuid       信息ID
     * @param region     区域代码
     * @param network    网络类型
     * @param operator   运营商代码
     * @param isPreview  是否是预览
     * @param useTime    使用时间
     */
    public void reportUsage(String key, String secret, String uuid, String region, String network, String operator, String isPreview, long useTime) {
        // Usage reports use type 1. useTime is sent in the starttime slot and endtime stays 0.
        sendStatistics(key, secret, 1, uuid, region, network, operator, isPreview, 0, useTime, 0, 0, 0, "");
    }

    /**
     *
     * @param key        应用key
     * @param secret     应用secret
     * @param statisticsType 类型1=使用时间，2=页面浏览量，3=错误日志
     * @param uuid       信息ID
     * @param region     区域代码
     * @param network    网络类型
     * @param operator   运营商代码
     * @param isPreview  是否是预览
     * @param pageNumber 页码
     * @param starttime  开始时间
     * @param endtime    结束时间
     * @param errorType  错误类型
     * @param errorTime  错误时间
     * @param errorReason 错误信息
     */
    public final void sendStatistics(String key, String secret, int statisticsType, String uuid, String region, String network, String operator,
                                     String isPreview, int pageNumber, long starttime, long endtime, int errorType, long errorTime, String errorReason) {
        // A single timestamp feeds both uniquecode and tokenuuid, so the two always match within
        // one request.
        Date now = new Date();
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("secret", secret);
        // Numbers are sent as decimal strings, e.g. 3 becomes "3".
        params.put("statisticsType", "" + statisticsType);
        params.put("uuid", uuid);
        params.put("region", region);
        params.put("terminalType", "2");
        params.put("netWork", network);
        params.put("channel", "3");
        params.put("isPreview", isPreview);
        params.put("pageNumber", "" + pageNumber);
        params.put("starttime", "" + starttime);
        params.put("endtime", "" + endtime);
        params.put("networkoperators", operator);
        params.put("errorType", "" + errorType);
        params.put("errorTime", "" + errorTime);
        params.put("errorReason", errorReason);
        params.put("udid", AppConfig.deviceImei);
        params.put("uniquecode", "" + now.getTime());
        // The token digests the same millisecond value sent as uniquecode, then a fixed string,
        // then the device IMEI, in that order. Changing any part or the order changes the token.
        params.put("tokenuuid", CipherUtils.digest(now.getTime() + "318qwe" + AppConfig.deviceImei));
        // The result is only logged. Callers get nothing back and a failure is not retried.
        GatewayClient.invokeGateway("jmopennzjk", "yyyhsjtj", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String responseBody) {
                Log.d("HC", responseBody);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                Log.d("HC", msg);
            }
        });
    }
}
