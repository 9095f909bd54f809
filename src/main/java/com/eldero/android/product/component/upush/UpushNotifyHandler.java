/*
 * Routes a Umeng notification click to a screen chosen from the message's extra map. Every path
 * starts exactly one activity, each with NEW_TASK, as the given context need not be an activity.
 */
package com.eldero.android.product.component.upush;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.message.MessageActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UpushNotifyHandler extends UmengNotificationClickHandler {

  /**
   * With no extras, MessageActivity opens. Otherwise a "url" extra opens WebviewActivity, else MessageActivity.
   */
  @Override public void launchApp(Context context, UMessage msg) {
    Map<String, String> params = msg.extra;
    if (params == null || params.size() == 0) {
      Intent intent = new Intent();
      intent.setClass(context, MessageActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } else {
      // A "url" entry opens WebviewActivity and returns. Without a "url" entry, the first key opens
      // MessageActivity and returns.
      for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
        // When the map holds url but another key comes first, the else-if is false for that key,
        // and the loop moves on to the url entry. For {"a": "1", "url": "u"} iterated in that
        // order, "a" is skipped and "u" opens WebviewActivity.
        if ("url".equals(entry.getKey())) {
          String value = entry.getValue();
          Intent intent = new Intent();
          intent.setClass(context, WebviewActivity.class);
          // A null url value is passed on as a null URL extra. TITLE, ISGOBACK and TOP_TYOE are
          // always empty strings.
          intent.putExtra("URL", value);
          intent.putExtra("TITLE", "");
          intent.putExtra("ISGOBACK", "");
          intent.putExtra("TOP_TYOE", "");
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
          return;
        } else if (!params.containsKey("url")) {
          Intent intent = new Intent();
          intent.setClass(context, MessageActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
          return;
        }
      }
    }
  }
}
