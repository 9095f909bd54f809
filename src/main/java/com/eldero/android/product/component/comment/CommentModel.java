/*
 * Builds the form parameter maps for posting a comment and for listing comments. Both start with
 * the same header block: site, version, client type "3", the device uuid, uniquecode, and a
 * tokenuuid digest over the time, a salt string and the uuid. The request-specific fields follow.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.product.config.BaseConfig;

import app.util.CipherUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *评论接口请求参数
 */

public class CommentModel {
    public Map<String, String> buildAddCommentParams(String titleid, String resourceid, String content, String address, String lgname, String ctype) {
        // Read once so that uniquecode and the tokenuuid digest use the same millisecond value.
        Date nowDate = new Date();
        String uUid = BaseConfig.getUuid();

        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uUid);
        params.put("uniquecode", "" + nowDate.getTime());
        params.put("tokenuuid", CipherUtils.digest(nowDate.getTime() + "YOUR_TOKEN_SALT" + uUid));
        params.put("titleid", titleid);
        params.put("resourceid", resourceid);
        params.put("context", content);
        params.put("address", address);
        params.put("lgname", lgname);
        params.put("ctype", ctype);

        return params;
    }

    public Map<String, String> buildCommentListParams(String titleid, String resourceid, String commentid, String ctype, String type) {
        Date nowDate = new Date();
        String uUid = BaseConfig.getUuid();

        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uUid);
        params.put("uniquecode", "" + nowDate.getTime());
        params.put("tokenuuid", CipherUtils.digest(nowDate.getTime() + "YOUR_TOKEN_SALT" + uUid));
        params.put("titleid", titleid);
        params.put("resourceid", resourceid);
        params.put("commentid", commentid);
        // page is filled with BaseConfig.LIST_COUNT, not a page index; where the list resumes is
        // given by commentid and type.
        params.put("page", "" + BaseConfig.LIST_COUNT);
        params.put("ctype", ctype);
        // The presenter passes type "0" with an empty commentid for the first page, and "1" with
        // the last loaded id for the next one.
        params.put("type", type);

        return params;
    }

}
