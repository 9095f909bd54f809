/*
 * Shows one Agreement: its name in a TextView and its content as HTML in a WebView. start passes
 * the Agreement as a Serializable Intent extra, and onCreate reads it back under the same key.
 */
package com.eldero.android.privacypolicy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.privacypolicy.bean.Agreement;

/**
 * 协议详情页：标题为协议名称，正文为协议内容
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    public static final String EXTRA_AGREEMENT = "agreement";

    public static void start(Activity activity, Agreement agreement) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra(EXTRA_AGREEMENT, agreement);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the null check, so a missing extra finishes the screen before
        // anything is filled in.
        setContentView(R.layout.privacy_policy_activity);
        Agreement agreement = (Agreement) getIntent().getSerializableExtra(EXTRA_AGREEMENT);
        if (agreement == null) {
            finish();
            return;
        }
        TextView titleTv = findViewById(R.id.privacy_title_tv);
        WebView contentWv = findViewById(R.id.privacy_content_wv);
        titleTv.setText(agreement.getAgreementName());
        // A null base URL loads the content as an HTML string with UTF-8 encoding rather than from
        // a location.
        contentWv.loadDataWithBaseURL(null, agreement.getAgreementContent(), "text/html", "utf-8", null);
    }
}
