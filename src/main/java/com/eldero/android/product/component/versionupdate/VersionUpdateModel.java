/*
 * Builds the parameter map for the version check: fixed site, version and client type values, the
 * device uuid from BaseConfig, the current time in milliseconds as uniquecode, and a tokenuuid
 * produced by CipherUtils.encrypt.
 */
package com.eldero.android.product.component.versionupdate;

import com.eldero.android.product.config.BaseConfig;

import app.util.CipherUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VersionUpdateModel {

    public Map<String, String> buildParams() {
        Date date = new Date();
        String uuid = BaseConfig.getUuid();
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "YOUR_SITE_ID");
        map.put("version", "6.1.1");
        map.put("clienttype", "3");
        map.put("uuid", uuid);
        map.put("uniquecode", date.getTime() + "");
        // The same Date feeds uniquecode and the encrypted token, so both carry one timestamp
        // joined with a fixed string and the uuid.
        map.put("tokenuuid", CipherUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        return map;
    }

}
