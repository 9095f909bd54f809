/*
 * Builds the request parameters for the channel gateway call, pairing a client uuid with a
 * per-request token.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.product.config.BaseConfig;

import app.util.CipherUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChannelModel {

    public Map<String, String> buildRequestParams() {
        long ctm = new Date().getTime(); // 时间戳
        String uuid = BaseConfig.getUuid();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "6.1.1");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", "" + ctm);
        // The token input joins the same ctm sent as uniquecode, a salt literal and the uuid, so
        // both values come from one clock reading.
        params.put("tokenuuid", CipherUtils.encrypt(ctm + "YOUR_TOKEN_SALT" + uuid));
        return params;
    }

}
