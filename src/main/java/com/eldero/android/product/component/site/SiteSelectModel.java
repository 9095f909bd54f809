/*
 * Builds a new mutable map on each call from AppConfig's static mobileId and siteId, so current
 * values are read each time.
 */
package com.eldero.android.product.component.site;

import app.gateway.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 站点选择：findAllSiteByMobileId 的请求参数
 */
public class SiteSelectModel {

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobileId", AppConfig.mobileId);
        params.put("siteid", AppConfig.siteId);
        return params;
    }
}
