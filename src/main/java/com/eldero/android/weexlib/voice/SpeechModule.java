/*
 * Base for Weex speech input. getSpeechString passes the page's callback and the current Activity
 * to openSpeechActivity, and each subclass supplies that method's behaviour.
 */
package com.eldero.android.weexlib.voice;

import android.app.Activity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public abstract class SpeechModule extends WXModule{
  @JSMethod
  public void getSpeechString(JSCallback callback) {
    Activity activity = (Activity) mWXSDKInstance.getContext();
    openSpeechActivity(activity, callback);
  }

  public abstract void openSpeechActivity(Activity activity, JSCallback callback);
}
