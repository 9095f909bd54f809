package com.eldero.android.product.tianjin.push;

import android.content.Intent;
import android.os.Bundle;

import app.http.callback.ResultCallback;
import app.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.article.ArticleModel;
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
            if (!StringUtils.isEmpty(extra)){
                JSONObject jsonObject = new JSONObject(extra);
                String id = jsonObject.optString("id", "");
                String url = jsonObject.optString("url","");
                // A non-empty url takes priority and opens in the web view tagged as coming from
                // push. Otherwise the item with that id is fetched and opened through
                // ComponentJumper.
                if (!StringUtils.isEmpty(url)){
                    Intent i = new Intent(this, NewWebviewCountActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("URL",url);
                    i.putExtra("TITLE","");
                    i.putExtra("FROM","push");
                    startActivity(i);
                    finish();
                }else{
                    InfoBean pushInfo = new InfoBean();
                    pushInfo.setInfoId(id);
                    new ArticleModel()
                            .createInfoRequest(pushInfo)
                            .execute(new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    InfoBean infoItem = new InfoListParser().parseInfoBean(s);
                                    ListIntentMethod.startInfoActivity(
                                            OSPushActivity.this,
                                            infoItem,"push");
                                    finish();
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    finish();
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
