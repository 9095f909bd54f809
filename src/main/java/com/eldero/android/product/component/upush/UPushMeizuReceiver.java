/*
 * Handles a Meizu push message after the base receiver has processed it. The JSON in the content
 * extra is parsed, and MainActivity opens with an offline-message bundle. A url found in the
 * nested extra JSON is added to that bundle.
 */
package com.eldero.android.product.component.upush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eldero.android.product.appproject.main.MainActivity;

import app.util.StringUtils;

import org.android.agoo.mezu.MeizuPushReceiver;
import org.json.JSONException;
import org.json.JSONObject;

public class UPushMeizuReceiver extends MeizuPushReceiver {
    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        //以下处理自己的业务
        String content=intent.getStringExtra("content");
        try {
            JSONObject jsonObj = new JSONObject(content);
            String extra = jsonObj.optString("extra", "");
            Intent openintent = new Intent(context, MainActivity.class);
            // started from a receiver context, so a new task is required
            openintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle offlineBundle = new Bundle();
            offlineBundle.putBoolean("OFFLINEMSG", true);
            openintent.putExtra("OFFLINEMSGBUNDLE", offlineBundle);
            // An empty extra skips parsing. Content or extra that is not valid JSON throws
            // JSONException, which is only printed, and MainActivity does not start.
            if (!StringUtils.isEmpty(extra)) {
                JSONObject json = new JSONObject(extra);
                String url = json.optString("url", "");
                // An empty or absent url leaves only the OFFLINEMSG flag in the bundle.
                if (!StringUtils.isEmpty(url)) {
                    offlineBundle.putString("URL", url);
                }
            }
            context.startActivity(openintent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
