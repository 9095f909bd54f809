package com.eldero.android.product.tianjin.push;

import android.content.Intent;
import android.os.Bundle;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ComponentJumper;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.tianjin.socialcard.NewWebviewCountActivity;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the content of a clicked push notification, then closes itself.
 */
public class OSPushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_os_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // body is JSON whose "extra" field is itself a JSON string carrying "url" or "id".
        String body = intent.getStringExtra("body");
        try {
            JSONObject obj = new JSONObject(body);
            String extra = obj.optString("extra","");
            if (!StringUtil.isEmpty(extra)){
                JSONObject jsonObject = new JSONObject(extra);
                String id = jsonObject.optString("id", "");
                String url = jsonObject.optString("url","");
                // A non-empty url takes priority and opens in the web view tagged as coming from
                // push. Otherwise the item with that id is fetched and opened through
                // ComponentJumper.
                if (!StringUtil.isEmpty(url)){
                    Intent i = new Intent(this, NewWebviewCountActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("URL",url);
                    i.putExtra("TITLE","");
                    i.putExtra("FROM","push");
                    startActivity(i);
                    finish();
                }else{
                    new InfoListModel()
                            .requestInfo(id, "")
                            .execute(new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    InfoItem infoItem = new InfoListParser().parseInfo(s);
                                    ComponentJumper.jump(
                                            OSPushActivity.this.getApplicationContext(),
                                            infoItem,"push");
                                    finish();
                                }

                                @Override
                                public void onFail(int i, String s) {
                                }
                            });
                }
                
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and nothing opens.
            e.printStackTrace();
        }
    }
}
