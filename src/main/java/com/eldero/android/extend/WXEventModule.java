/*
 * Exposes two JS-callable Weex methods. openURL sends http, https and file URLs into
 * WXPageActivity and hands any other URL to the system as a view intent. releaseAllVideos
 * delegates to JZVideoPlayer.releaseAllVideos.
 */
package com.eldero.android.extend;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jzvd.JZVideoPlayer;

import java.util.Collections;

import org.json.JSONObject;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class WXEventModule extends WXModule {

    @JSMethod
    public void openURL(String url){
        // A null or empty url returns without any callback or error.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
//             used to open web
            Intent intent = new Intent(mWXSDKInstance.getContext(), WXPageActivity.class);
            // WXPageActivity reads its bundle from the data as JSON: {"WeexBundle": url}
            intent.setData(Uri.parse(new JSONObject(Collections.singletonMap("WeexBundle", url)).toString()));
            mWXSDKInstance.getContext().startActivity(intent);

        } else {
//             used to open other native page
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The whole parsed URI is passed unchanged, so its scheme decides which installed app
            // receives it.
            intent.setData(uri);
            try {
                mWXSDKInstance.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this URI; ignore it.
            }
        }
    }


    @JSMethod
    public void releaseAllVideos() {

        JZVideoPlayer.releaseAllVideos();
    }


}
