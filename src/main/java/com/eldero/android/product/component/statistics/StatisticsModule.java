/*
 * Exposes statistics reporting to Weex JS. reportAnalytics and reportNormalAnalytics send custom
 * and data-point events only while SplashActivity.statson is set, and pass the gateway result back
 * to the JS callback. sendEnterAnalytics records the enter time, then looks up key and secret for
 * an app URL through fetchAppSecret and sends an enter retention report. sendLeaveAnalytics reuses
 * those fields, so it sends nothing until an earlier lookup has stored a non-empty key and secret.
 * The models are created lazily on first use.
 */
package com.eldero.android.product.component.statistics;

import android.text.TextUtils;
import android.util.Log;

import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.DateUtils;
import app.util.DefaultNameUtils;
import app.util.DeviceIdUtils;
import app.ui.ResultMaps;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weex module that exposes statistics reporting to JS. key, secret and enterTime are
 * per-instance state shared between the enter and leave calls.
 */
public class StatisticsModule extends WXModule {

    private StatisticsModel statisticsModel;
    private UserModel userModel;
    /**
     * Set when sendEnterAnalytics is called, not when the lookup replies. It becomes the starttime
     * of both the enter and the leave report.
     */
    private long enterTime;//启动时间
    private String secret;   //对应的secret
    private String key;

    /**
     * 上报自定义操作统计事件
     * @param eid 统计事件唯一标识id
     * @param responseData 请求参数
     * @param callback 回调
     */
    @JSMethod
    public void reportAnalytics(String eid,String responseData, JSCallback callback) {
        if (userModel == null){
            userModel = new UserModel();
        }
        try {
            UserInfoBean currUser = userModel.getCurrentUser(); //查看登录用户的信息
            JSONObject object = new JSONObject(responseData);
            object.put("eid", eid);
            object.put("username", currUser == null ? "" : currUser.getName());
            object.put("userid", currUser == null ? "" : currUser.getUserid());
            String dateTime = DateUtils.formatDateTime(System.currentTimeMillis());
            object.put("time", dateTime);
            // When the switch is off, nothing is sent and the JS callback is never invoked.
            if (SplashActivity.statson) {//数据统计开关
                customStats(object.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @JSMethod
    public void reportNormalAnalytics(final String responseData, JSCallback callback) {
        String province = SplashActivity.province;
        String city = SplashActivity.city;
        if (SplashActivity.statson) {//数据统计开关
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                // getString throws when "type" is missing. The exception is logged below and the
                // callback is not invoked.
                String type = jsonObject.getString("type");
                firstStats(province, city, type, callback); //数据埋点
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 数据埋点
     * @param type 埋点类型
     */
    private void firstStats(String province,String city, String type, JSCallback callback) {
        // Both models are created together when either one is missing.
        if (statisticsModel == null||userModel==null) {
            statisticsModel = new StatisticsModel();
            userModel = new UserModel();
        }
        UserInfoBean currUser = userModel.getCurrentUser();
        Map<String, String> param = statisticsModel.buildStatsParams(currUser, province, city, type);
        GatewayClient.invokeGateway("jmubanzjk", "jdaascollect", param, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.invoke(ResultMaps.makeSuccess(response,""));
                }
            }

            @Override
            public void onFailure(int errorType, String errorText) {
                if (callback != null) {
                    callback.invoke(ResultMaps.makeError(errorText));
                }
            }
        });
    }

    /**
     * 进入时进行统计
     * @param responseData 请求参数
     * @param callback 回调
     */
    @JSMethod
    public void sendEnterAnalytics(String responseData, JSCallback callback) {
        try {
            JSONObject json = new JSONObject(responseData); //转换json的格式
            final String appurl = json.optString("url", ""); //应用的URL
            // A missing city falls back to a fixed default, and the value is sent as the report's
            // region.
            final String city = json.optString("city", "南京");
            // Each enter call overwrites enterTime. A later lookup also replaces key and secret
            // for any following leave report.
            enterTime = System.currentTimeMillis(); //进入时间
            fetchAppSecret(appurl, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // key and secret are the fields that fetchAppSecret fills in before it
                    // forwards onSuccess. Empty values end the call without invoking callback.
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {//当key或secret为空的时候
                        return;
                    } else {
                        String deviceId = DefaultNameUtils.getDeviceId(true); //设备id
                        String connNetName = DefaultNameUtils.getNetworkType(); //链接方式
                        String networkOperator = DeviceIdUtils.getNetworkOperator();
                        // Enter report: type 1, pageNumber 0, endtime 0. reportRetentionStats never
                        // invokes the callback it receives, so JS hears back only when the key
                        // lookup fails.
                        reportRetentionStats(key, secret, 1, deviceId, city, connNetName, networkOperator, 0, enterTime, 0, callback);
                    }
                }

                @Override
                public void onFailure(int errorType, String errorText) {
                    if (callback != null) {
                        callback.invoke(ResultMaps.makeError(errorText));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 离开时进行统计
     * @param responseData 请求参数
     * @param callback 回调
     */
    @JSMethod
    public void sendLeaveAnalytics(String responseData, JSCallback callback) {
        // Leave report: type 2, pageNumber 1, empty region and network fields, from enterTime to
        // now. JS never receives a reply from this method.
        String deviceId = DefaultNameUtils.getDeviceId(true); //设备id
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
            return;
        } else {
            reportRetentionStats(key, secret, 2, deviceId, "", "", "", 1, enterTime, System.currentTimeMillis(), callback);
        }
    }

    /**
     * 获得key和secret
     * @param appurl 应用的url
     * @param callBack 回调的信息
     */
    private void fetchAppSecret(String appurl, final ResultCallback<String> callBack) {
        // If the reply has no "data" object, the null dereference is caught with the rest. key and
        // secret then keep their previous values, and neither callBack method runs, so the caller
        // hears nothing.
        if (statisticsModel == null) {
            statisticsModel = new StatisticsModel();
        }
        Map<String,String> params = statisticsModel.buildUrlParams(appurl);
        GatewayClient.invokeGateway("jmopennzjk", "hqyymy", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.optJSONObject("data"); //获取data里面的内容
                    // A missing key or secret is stored as an empty string, which the enter and
                    // leave checks treat as unusable.
                    key = data.optString("key", "");
                    secret = data.optString("secret", "");
                    if (callBack != null) {
                        callBack.onSuccess(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorType, String errorText) {
                if (callBack != null) {
                    callBack.onFailure(errorType, errorText);
                }
            }
        });
    }

    /**
     * 留存统计上报
     * @param key 对应的appkey
     * @param secret 对应的secret
     * @param statisticsType 统计类型
     * @param deviceId 设备id
     * @param city 地域
     * @param networktype 链接方式
     * @param networkoperators 运营商信息
     */
    private void reportRetentionStats(String key, String secret, int statisticsType, String deviceId, String city,
                                String networktype, String networkoperators, int pageNumber, long startTime, long endTime, JSCallback callback) {
        // The remaining report fields are fixed: isPreview "0", errorType 0, errorTime 0 and an
        // empty errorReason. The gateway result is only logged.
        if (statisticsModel == null) {
            statisticsModel = new StatisticsModel();
        }
        Map<String,String> params = statisticsModel.buildReportParams(key,secret,statisticsType,deviceId,city,networktype,networkoperators,
                "0",pageNumber, startTime,endTime, 0, 0, "");
        GatewayClient.invokeGateway("jmopennzjk", "yyyhsjtj", params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.d("HC", response);
            }

            @Override
            public void onFailure(int errorType, String errorText) {
                Log.d("HC", errorText);
            }
        });
    }

    /**
     * 上报自定义统计事件
     * @param responseData 请求参数
     * @param callback 回调
     */
    private void customStats(String responseData, JSCallback callback) {
        // The prepared JSON text is sent under "str", the same layout buildActionParams produces,
        // and the gateway result is passed to the JS callback.
        Map<String, String> param = new HashMap<>();
        param.put("str", responseData);
        GatewayClient.invokeGateway("jmubanzjk", "jdaaszdycollect", param, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.invoke(ResultMaps.makeSuccess(response,""));
                }
            }

            @Override
            public void onFailure(int errorType, String errorText) {
                if (callback != null) {
                    callback.invoke(ResultMaps.makeError(errorText));
                }
            }
        });
    }



}
