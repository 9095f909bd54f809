/*
 * Opens the target of a tapped push notification. onMessage parses the "body" extra as JSON and
 * then its nested "extra" JSON string. With a url, it starts NewWebviewCountActivity with FROM
 * "push". Otherwise it fetches the article by id through ArticleModel, parses it and opens it with
 * ListIntentMethod. The activity finishes once a target is started or the fetch fails.
 */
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

public class OSPushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_os_push);
    }

    @Override
    public void onMessage(Intent intent) {
        // Lets the push SDK's base activity handle the message before the body is read.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        try {
            JSONObject bodyJson = new JSONObject(body);
            String extra = bodyJson.optString("extra","");
            // An empty "extra" starts nothing and leaves this activity open.
            if (!StringUtils.isEmpty(extra)){
                JSONObject jsonObject = new JSONObject(extra);
                String id = jsonObject.optString("id", "");
                String url = jsonObject.optString("url","");
                if (!StringUtils.isEmpty(url)){
                    Intent webIntent = new Intent(this, NewWebviewCountActivity.class);
                    // NEW_TASK lets the page start from this callback; CLEAR_TOP brings an
                    // existing instance forward instead of stacking another.
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    webIntent.putExtra("URL",url);
                    webIntent.putExtra("TITLE","");
                    webIntent.putExtra("FROM","push");
                    startActivity(webIntent);
                    finish();
                }else{
                    // The id is "" when the payload has none, and the request is still sent.
                    InfoBean pushInfo = new InfoBean();
                    pushInfo.setInfoId(id);
                    new ArticleModel()
                            .createInfoRequest(pushInfo)
                            .execute(new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    InfoBean infoItem = new InfoListParser().parseInfoBean(response);
                                    ListIntentMethod.startInfoActivity(
                                            OSPushActivity.this,
                                            infoItem,"push");
                                    finish();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // A failed fetch closes the activity without opening anything.
                                    finish();
                                }
                            });
                }
                
            }

        } catch (JSONException e) {
            // A malformed body or extra only prints the trace, and the activity stays open.
            e.printStackTrace();
        }
    }
}
