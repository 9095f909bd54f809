/*
 * Handles a Umeng notification click. It shows the activity_mipush layout, and onMessage parses
 * the JSON in the body extra. It then opens MainActivity with the same offline-message bundle and
 * optional URL that the Meizu receiver builds.
 */
package com.eldero.android.product.component.upush;

import android.content.Intent;
import android.os.Bundle;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.umeng.message.UmengNotifyClickActivity;

import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UPushNotifyActivity extends UmengNotifyClickActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mipush);
  }

  @Override public void onMessage(Intent intent) {
    super.onMessage(intent);
    String body = intent.getStringExtra("body");
    // Invalid body or extra JSON is only printed, and MainActivity is not opened.
    try {
      JSONObject jsonObj = new JSONObject(body);
      String extra = jsonObj.optString("extra", "");
      // No NEW_TASK flag here, since the start goes through this activity's own context.
      Intent openintent = new Intent(this, MainActivity.class);
      Bundle offlineBundle = new Bundle();
      offlineBundle.putBoolean("OFFLINEMSG", true);
      openintent.putExtra("OFFLINEMSGBUNDLE", offlineBundle);
      if (!StringUtils.isEmpty(extra)) {
        JSONObject json = new JSONObject(extra);
        String url = json.optString("url", "");
        if (!StringUtils.isEmpty(url)) {
          offlineBundle.putString("URL", url);
        }
      }
      startActivity(openintent);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
