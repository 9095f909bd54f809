/*
 * Builds request parameter maps for the article screen's gateway calls. Each builder starts from a
 * fresh commonParams() map and adds its own keys. buildListParams extends buildBaseParams in the
 * same way. createInfoRequest wraps the infocontent call so it can be run later with a callback.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;

import com.eldero.android.product.component.singleinfo.SingleInfoModel;

import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.CipherUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 文章页各网关请求的参数
 */
public class ArticleModel {

    // 公共参数：站点、版本、客户端类型与 uuid 令牌（同一时间戳）
    private Map<String, String> commonParams() {
        // One timestamp is read per map, so uniquecode and the input to tokenuuid always agree
        // within a single request.
        long timestamp = new Date().getTime();
        String uuid = BaseConfig.getUuid();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", timestamp + "");
        // The token input is the timestamp, a fixed string and the uuid joined in that order.
        // CipherUtils.encrypt turns that into the sent value.
        params.put("tokenuuid", CipherUtils.encrypt(timestamp + "YOUR_TOKEN_SALT" + uuid));
        return params;
    }

    /**
     * infocontent：文章的栏目与 id，isnew 标明是否新组件打开
     */
    public Map<String, String> buildStatisticsParams(InfoBean entity, String isNewComponent) {
        Map<String, String> params = commonParams();
        // HashMap accepts null values, so a null id on the entity is stored as null rather than
        // rejected here.
        params.put("resourceid", entity.getResourceId());
        params.put("titleid", entity.getInfoId());
        params.put("isnew", isNewComponent);
        return params;
    }

    public Map<String, String> buildBaseParams(String resourceId, String infoId, String loginid) {
        Map<String, String> params = commonParams();
        params.put("resourceid", resourceId);
        params.put("titleid", infoId);
        params.put("loginid", loginid);
        return params;
    }

    public Map<String, String> buildTitleParams(String titleId) {
        Map<String, String> params = commonParams();
        params.put("titleid", titleId);
        return params;
    }

    public Map<String, String> buildListParams(String resourceId, String infoId, String loginid, String likeLoginid) {
        Map<String, String> params = buildBaseParams(resourceId, infoId, loginid);
        // This adds one key to the base map. The loginid and likeloginid values are kept
        // separately.
        params.put("likeloginid", likeLoginid);
        return params;
    }

    /**
     * 阅读积分：起止时间（毫秒）
     */
    public Map<String, String> buildPointParams(String loginid, String phone, String name, String infoId, long startTime, long endTime) {
        Map<String, String> params = commonParams();
        params.put("loginid", loginid);
        params.put("mobile", phone);
        params.put("name", name);
        params.put("titleid", infoId);
        // Times are sent as decimal millisecond strings: a startTime of 1500 becomes "1500".
        params.put("starttime", startTime + "");
        params.put("endtime", endTime + "");
        return params;
    }

    /** 一次文章内容请求（网关 infocontent） */
    public interface InfoRequest {
        void execute(ResultCallback<String> callback);
    }

    public InfoRequest createInfoRequest(InfoBean entity) {
        // The parameters are built inside the lambda, so each execute call gets a fresh timestamp
        // and token. Here isnew is always "0".
        return callback -> GatewayClient.invokeGateway("jmportalnzjk", "infocontent", buildStatisticsParams(entity, "0"), callback);
    }

    public String buildHtml(String content, ArticleEntity articleEntity) {
        // A new SingleInfoModel is created on every call, and the HTML is built there.
        return new SingleInfoModel().buildHtml(content, articleEntity);
    }
}
