/*
 * Checks and opens URLs through the Intent from IntentUtils.buildLaunchIntent. Empty URLs and URLs
 * with no Intent are refused.
 */
package app.util;

import android.content.Intent;
import android.text.TextUtils;

public class UrlRouter {

  @SuppressWarnings({"ConstantConditions", "RedundantIfStatement"})
  public static boolean canHandle(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (null == IntentUtils.buildLaunchIntent(url)) {
      return false;
    }
    return true;
  }

  public static void open(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    Intent intent = IntentUtils.buildLaunchIntent(url);
    if (null == intent) {
      return;
    }
    // Started from the application context, so Android requires the Intent to carry
    // FLAG_ACTIVITY_NEW_TASK.
    AppHolder.getApplication().startActivity(intent);
  }
}
