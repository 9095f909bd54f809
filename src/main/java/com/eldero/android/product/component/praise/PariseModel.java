/*
 * Builds the parameter map for a gateway request about one item, adding fixed site and client
 * fields and a per-call token. PhotoPresenter passes the map from buildPraiseParams to its
 * "infocount" call. The timestamp, the device uuid from BaseConfig and a fixed salt are joined and
 * encrypted with CipherUtils into tokenuuid.
 */
package com.eldero.android.product.component.praise;

import com.eldero.android.product.config.BaseConfig;

import app.util.CipherUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PariseModel  {

    public Map<String, String> buildPraiseParams(String titleid, String resourceid, String type) {
        Map<String, String> params = new HashMap<>();
        Date date=new Date();
        // A fresh millisecond timestamp is taken on every call, so uniquecode and tokenuuid differ
        // between calls. At clock value t, uniquecode is the decimal string of t, and the token is
        // the encryption of t, then the salt, then the uuid.
        long timestamp = date.getTime();
        String uuid = BaseConfig.getUuid();
        String tokenString =timestamp+ "YOUR_TOKEN_SALT" +uuid;
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid",uuid);
        params.put("uniquecode", timestamp+"");
        params.put("tokenuuid", CipherUtils.encrypt(tokenString));
        params.put("titleid",titleid);
        params.put("resourceid",resourceid);
        params.put("type",type);
        return params;
    }



    /**
     * Fills the same keys with the same values as buildPraiseParams, so both return equal maps for
     * the same inputs at the same millisecond.
     */
    public Map<String, String> buildPraiseParamsAlt(String titleid, String resourceid, String type) {
        Map<String, String> params = new HashMap<>();
        Date date=new Date();
        long timestamp = date.getTime();
        String uuid = BaseConfig.getUuid();
        String tokenString =timestamp+ "YOUR_TOKEN_SALT" +uuid;
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid",uuid);
        params.put("uniquecode", timestamp+"");
        params.put("tokenuuid", CipherUtils.encrypt(tokenString));
        params.put("titleid",titleid);
        params.put("resourceid",resourceid);
        params.put("type",type);
        return params;
    }
}
