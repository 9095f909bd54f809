/*
 * Builds the GET request for one page of search results. It sends fixed client parameters, the
 * device uuid, a token, the keyword, the resource id, the page size and the page number.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.product.config.BaseConfig;

import app.http.ApiConfig;
import app.http.request.GetRequest;
import app.util.CipherUtils;

import java.util.Date;

public class SearchModel {
    public GetRequest buildSearchRequest(String keyword, String resourceid, String nowPage) {
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        // A single timestamp is used both as uniquecode and inside the token input, so the two
        // always match.
        String timestamp = String.valueOf(date.getTime());
        GetRequest request = ApiConfig.newGetRequest("interfaces/searchinfolist.do");
        request.addParam("siteid", "YOUR_SITE_ID");
        request.addParam("version", "6.1.1");
        request.addParam("clienttype", "3");
        request.addParam("uuid", uuid);
        request.addParam("uniquecode", timestamp);
        request.addParam("tokenuuid", CipherUtils.encrypt(timestamp + "YOUR_TOKEN_SALT" + uuid));
        request.addParam("keyword", keyword);
        request.addParam("type", BaseConfig.SEARCH_TYPE);
        request.addParam("resourceid", resourceid);
        request.addParam("num", String.valueOf(BaseConfig.LIST_COUNT));
        // Page numbers travel as strings; the presenter sends "1" for a new search.
        request.addParam("page", nowPage);
        return request;
    }
}
