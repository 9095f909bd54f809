/*
 * Supplies the path of a cached splash image, if that file exists on disk, and the parameter map
 * for the splash request, both tied to the stored splash_flag.
 */
package com.eldero.android.product.component.splash;

import android.os.Environment;

import com.eldero.android.product.config.BaseConfig;

import app.util.CipherUtils;
import app.util.FileUtils;
import app.util.PreferenceUtils;
import app.util.StorageUtils;
import app.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SplashModel {
    public String localpic="";

    /**
     * If the external pictures cache directory is unavailable, localpic stays empty, so the image
     * path becomes relative and the existence check decides.
     */
    public SplashModel() {
        String picturesCacheDir = StorageUtils.getExternalCacheDirPath(Environment.DIRECTORY_PICTURES);
        if (!StringUtils.isEmpty(picturesCacheDir)) {
            localpic = picturesCacheDir + "/splash/";
        }
    }
    public String getLocalSplashPath() {
        String flag = PreferenceUtils.getInstance().getString("splash_flag", "");
        // For example, flag "7" gives <cache>/splash/splash7.jpg; an empty string is returned when
        // no such file exists.
        String splashPath = localpic + "splash" + flag + ".jpg";

        if (FileUtils.fileExistsByPath(splashPath)) {
            return splashPath;
        }
        return "";
    }

    public Map<String, String> buildRequestParams() {
        Date nowdate = new Date();
        String uuid = BaseConfig.getUuid();
        // "-1" is sent when no flag has been stored.
        String oldflag = PreferenceUtils.getInstance().getString("splash_flag", "-1");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "YOUR_SITE_ID");
        map.put("version", "6.1.1");
        map.put("clienttype", "3");
        map.put("uuid", uuid);
        // One Date feeds both uniquecode and the encrypted token, so both carry the same
        // millisecond value.
        map.put("uniquecode", nowdate.getTime() + "");
        map.put("tokenuuid", CipherUtils.encrypt(nowdate.getTime() + "YOUR_TOKEN_SALT" + uuid));
        map.put("flag", oldflag);
        return map;
    }
}
