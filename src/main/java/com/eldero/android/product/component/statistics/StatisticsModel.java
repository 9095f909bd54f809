/*
 * Builds the parameter maps for gateway statistics calls and holds no state of its own.
 * buildStatsParams assembles a data-point record and merges in sex and age, which
 * buildIdentityParams derives from the user's ID card number through calculateAge. buildUrlParams
 * and buildReportParams serve the app-key lookup and the retention report. Each stamps the current
 * time and a CipherUtils.encrypt token made from that time, a fixed string and
 * AppConfig.deviceImei. buildActionParams packs a behavior event into one JSON string under the
 * key "str".
 */
package com.eldero.android.product.component.statistics;

import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;

import app.gateway.AppConfig;
import app.util.CipherUtils;
import app.util.DateUtils;
import app.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsModel {

    /**
     * 组装统计数据
     * @param userInfo 用户信息
     */
    public Map<String, String> buildStatsParams(UserInfoBean userInfo, String province, String city, String type) {
        String uuid = BaseConfig.getUuid();
        Map<String, String> params = new HashMap<>();
        params.put("channelid", AppConfig.clientId);
        String userName = "";
        if (userInfo != null) {
            userName = userInfo.getName();
        }
        params.put("name", userName);
        params.put("userid", uuid);
        params.put("ecode", uuid);
        params.put("province", province);
        params.put("city", city);
        params.put("burypointtype",type);
        String dateTime = DateUtils.formatDateTime(System.currentTimeMillis());
        params.put("createtime", dateTime);
        params.putAll(buildIdentityParams(userInfo));
        return params;
    }

    /**
     * 计算用户年龄
     * @param Syear 出生年份
     * @param Smonth 出生月份
     * @param Sday 出生日
     */
    public final String  calculateAge(String Syear, String Smonth, String Sday){
        int thisYear = 0;
        int thisMonth = 0;
        int thisDay = 0;
        Calendar now = Calendar.getInstance();
        thisYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1–12 month taken from the ID
        // number.
        thisMonth = now.get(Calendar.MONTH) + 1;
        thisDay = now.get(Calendar.DATE);
        int age = 0;
        int birYear = Integer.parseInt(Syear);
        int birMonth = Integer.parseInt(Smonth);
        int birDay = Integer.parseInt(Sday);

        age = thisYear - birYear;
        int days = thisMonth - birMonth;
        int day = thisDay - birDay;

        // A birth year equal to or later than the current year gives "0" rather than a negative
        // age.
        if (age <= 0) {
            age = 0;
        } else {
            if (days < 0 || (days == 0 && day < 0)) {
                age = age - 1;
            }
        }
        return "" + age;
    }

    /**
     *  查询appsecret的信息
     * @param appurl 应用的url
     */
    public Map<String,String> buildUrlParams(String appurl) {
        Date now = new Date();
        Map<String,String> params = new HashMap<>();
        params.put("appUrl",appurl);
        params.put("udid", AppConfig.deviceImei);
        params.put("uniquecode",""+now.getTime());
        // The same Date instance feeds both uniquecode and the token, so the two describe the same
        // instant.
        params.put("tokenuuid", CipherUtils.encrypt(now.getTime()+ "YOUR_TOKEN_SALT" + AppConfig.deviceImei));
        return params;
    }

    /**
     * 用户身份相关信息
     */
    public final Map<String, String> buildIdentityParams(UserInfoBean userInfo) {
        String idCard = "";
        if (userInfo != null) {
            idCard = userInfo.getCardno();
        }
        Map<String, String> mutualParams = new HashMap<>();
        if (StringUtils.isEmpty(idCard)) {
            mutualParams.put("sex", "3");
            mutualParams.put("age", "0");
        } else {
            int length = idCard.length();
            if (length == 15) {
                // For 15 characters, substring(12) is the last three digits. The birth date is
                // YYMMDD at positions 6–11, with "19" prefixed to the year.
                mutualParams.put("sex", Integer.parseInt(idCard.substring(12)) % 2 == 0 ? "0" : "1");
                mutualParams.put("age", calculateAge("19" + idCard.substring(6, 8), idCard.substring(8, 10), idCard.substring(10, 12)));
            } else if (length == 18) {
                // For 18 characters, the birth date is YYYYMMDD at positions 6–13. Sex comes from
                // positions 14–16, so the final character never reaches parseInt.
                mutualParams.put("sex", Integer.parseInt(idCard.substring(14, 17)) % 2 == 0 ? "0" : "1");
                mutualParams.put("age",calculateAge(idCard.substring(6, 10), idCard.substring(10, 12), idCard.substring(12, 14)));
            }
        }

        return mutualParams;
    }

    /**
     * 组装行为统计参数
     * @param appname 应用名称
     */
    public Map<String,String> buildActionParams(UserInfoBean userInfo, final long readTime, String columnid, String categoryid, String action, String itemid, String commentid, String appname){
        String happtime = DateUtils.formatDateTime(System.currentTimeMillis()); //统计时间
        // String concatenation turns any null SplashActivity field into the text "null" inside
        // region.
        String region = SplashActivity.province+SplashActivity.city+SplashActivity.district;
        JSONObject object = new JSONObject();
        try {
            object.put("actionTime", happtime);
            object.put("readTime", readTime);// 阅读时长
            object.put("webid", "YOUR_WEB_ID");
            object.put("channelId", AppConfig.clientId);
            object.put("columnId", columnid);// 栏目Id
            object.put("categoryId", categoryid);
            object.put("action", action);
            object.put("itemId", itemid);
            object.put("commentId", commentid); // 评论id
            object.put("algorithmCombine", "");
            object.put("trench", "2");
            object.put("region", region); //地域
            object.put("ip", "");
            object.put("appName", appname);//应用名称
            object.put("eid", "YOUR_EVENT_ID");
            object.put("username",userInfo == null?"":userInfo.getName());//用户名
            // userid and userId carry the same value: the login id when a user is given, otherwise
            // the client uuid.
            object.put("userid", userInfo == null? BaseConfig.getUuid():userInfo.getLoginid());//用户id 没登录的话传客户端uuid
            object.put("userId", userInfo == null? BaseConfig.getUuid():userInfo.getLoginid());//用户id 没登录的话传客户端uuid
            object.put("time", happtime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> params = new HashMap<>();
        params.put("str", object.toString());
        return params;
    }

    /**
     * 组装留存统计上报参数
     * @param appkey 对应的appkey
     * @param appsecret 对应的secret
     * @param statisticsType  统计类型
     * @param deviceId 设备id
     * @param region  地域
     * @param networktype 链接方式
     * @param networkoperators 运营商信息
     */
    public Map<String,String> buildReportParams(String appkey, String appsecret, int statisticsType, String deviceId, String region, String networktype, String networkoperators,
                                                 String isPreview, int pageNumber, long starttime,long endtime, int errortype, long errortime, String errorreason){
        Date now = new Date();
        Map<String,String> params = new HashMap<>();
        params.put("key",appkey); //对应的appkey
        params.put("secret", appsecret);//对应的secret
        params.put("statisticsType", statisticsType + ""); //统计类型
        params.put("uuid", deviceId); //设备id
        params.put("region", region);// 地域
        params.put("terminalType", "2");
        params.put("netWork", networktype); //链接方式
        params.put("channel", "3");
        params.put("isPreview", isPreview);
        params.put("pageNumber", pageNumber + "");
        params.put("starttime", starttime + "");
        params.put("endtime", endtime + "");
        params.put("networkoperators", networkoperators);
        params.put("errorType", errortype + "");
        params.put("errorTime", errortime + "");
        params.put("errorReason", errorreason);
        params.put("udid", AppConfig.deviceImei);
        params.put("uniquecode",""+now.getTime());
        params.put("tokenuuid", CipherUtils.encrypt(now.getTime()+"YOUR_TOKEN_SALT"+AppConfig.deviceImei));
        return params;
    }
}
