/*
 * Builds the query parameters for a picture-list request. Fixed site, version and client-type
 * values are combined with the device uuid, the current time in milliseconds as uniquecode, and a
 * tokenuuid that CipherUtils.encrypt produces from that time, a salt and the uuid.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.product.config.BaseConfig;

import app.util.CipherUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PhotoModel {

  /**
   * 构建请求参数
   * @param resourceId 栏目ID
   * @param titleId 文章ID
   * @return 构建请求参数
   */
  public Map<String,String> buildRequestParams(String resourceId, String titleId) {

    Date date = new Date();
    String uuid = BaseConfig.getUuid();

    Map<String,String> params = new HashMap<>();

    params.put("siteid", "YOUR_SITE_ID");
    params.put("version", "6.1.1");
    params.put("clienttype", "3");
    params.put("uuid", uuid);
    // uniquecode and tokenuuid read the same Date, so the token always matches the sent time.
    params.put("uniquecode", date.getTime()+"");
    params.put("tokenuuid", CipherUtils.encrypt(
        date.getTime()+ "YOUR_TOKEN_SALT"+uuid));
    params.put("resourceid",resourceId);
    params.put("titleid",titleId);
    return params;
  }
}
