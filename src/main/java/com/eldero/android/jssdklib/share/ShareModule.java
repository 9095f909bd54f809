/*
 * Opens the ShareSDK one-key share panel from a Weex script. The title, link, text and image are
 * read from a JSON object, and each missing key becomes an empty string.
 */
package com.eldero.android.jssdklib.share;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONObject;

public class ShareModule extends WXModule {
  private String titleStr = "";
  private String shareUrlStr = "";
  private String contentStr = "";
  private String imageStr = "";

  @JSMethod
  public void share(JSONObject params) {
    titleStr = params.optString("title", "");
    shareUrlStr = params.optString("shareUrl", "");
    contentStr = params.optString("content", "");
    imageStr = params.optString("image", "");
    onMenuShare();
  }

  private void onMenuShare() {
    OnekeyShare oks = new OnekeyShare();
    oks.setTitle(titleStr);
    // The same shareUrl is used both as the title link and as the page URL at `setUrl`.
    oks.setTitleUrl(shareUrlStr);
    oks.setText(contentStr);
    oks.setImageUrl(imageStr);
    oks.setUrl(shareUrlStr);
    oks.setSilent(false);

    oks.show(mWXSDKInstance.getContext());
  }
}
