/*
 * Gives Weex pages key/value storage backed by PreferenceUtils, answering each call with a
 * ResultMaps success map. Keys and values are not checked, so each method reports success whenever
 * the preference call returns.
 */
package com.eldero.android.weexlib.storage;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.util.PreferenceUtils;
import app.ui.ResultMaps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StorageModule extends WXModule {

  @JSMethod
  public void getAllKeys(JSCallback callback) {
    final Map <String, ?> all = PreferenceUtils.getInstance().getAll();
    final List <String> keys = new ArrayList<>(all.keySet());
    success(keys, "获取成功", callback);
  }

  @JSMethod
  public void getItem(String key, JSCallback callback){
    // A missing key comes back as an empty string, so the page cannot tell it apart from a stored
    // empty value.
    String result = PreferenceUtils.getInstance().getString(key, "");
    success(result, "取值成功", callback);
  }

  @JSMethod
  public void removeItem(String key, JSCallback callback){
    PreferenceUtils.getInstance().remove(key);
    success("删除成功", callback);
  }

  @JSMethod
  public void setItem(String key, String value, JSCallback callback){
    PreferenceUtils.getInstance().put(key, value);
    success("保存成功", callback);
  }

  /**
   * Both overloads skip the reply when callback is null. This one sends a data payload, while the
   * other sends only a message.
   */
  private void success(Object data, String msg, JSCallback callback){
    if(callback!=null){
      callback.invoke(ResultMaps.makeSuccess(data, msg));
    }
  }

  private void success(String msg, JSCallback callback){
    if(callback!=null){
      callback.invoke(ResultMaps.makeSuccessMessage(msg));
    }
  }
}
