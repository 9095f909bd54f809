/*
 * Overrides the stock Weex storage module so that values stored under the key "userInfo" are
 * encrypted with CipherUtils before they reach the storage adapter, and decrypted again when read.
 * Every other key passes through unchanged. getItem, setItem and destroy all reach the adapter
 * through ability(), which fetches it from WXSDKEngine once and caches it. An empty key, or no
 * adapter at all, is reported through StorageResultHandler before any adapter call is made.
 */
package com.eldero.android.weexlib.storage;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.appfram.storage.StorageResultHandler;
import com.taobao.weex.appfram.storage.WXStorageModule;
import com.taobao.weex.bridge.JSCallback;

import app.gateway.AppConfig;
import app.util.CipherUtils;

import java.util.Objects;

public class MyStorageModule extends WXStorageModule {
  /**
   * Cached adapter. It stays null until WXSDKEngine returns one, so ability() repeats the lookup
   * on each call until then.
   */
  private IWXStorageAdapter mStorageAdapter;

  private IWXStorageAdapter ability() {
    if (mStorageAdapter != null) {
      return mStorageAdapter;
    }
    mStorageAdapter = WXSDKEngine.getIWXStorageAdapter();
    return mStorageAdapter;
  }

  @Override
  public void destroy() {
    IWXStorageAdapter adapter = ability();
    if (adapter != null) {
      adapter.close();
    }
  }

  @Override
  @JSMethod(uiThread = false)
  public void getItem(final String key, @Nullable final JSCallback callback) {
    if(TextUtils.isEmpty(key)){
      StorageResultHandler.handleInvalidParam(callback);
      return;
    }
    IWXStorageAdapter adapter = ability();
    if(adapter == null){
      StorageResultHandler.handleNoHandlerError(callback);
      return;
    }
    // The lambda runs when the adapter answers, and it edits the adapter's result map in place
    // before the page receives it.
    adapter.getItem(key, (result) -> {
      // userInfo 以加密形式存储，读取时解密
      if("userInfo".equals(key)){
        // Requires the adapter's result to hold a "data" entry, because a missing one throws
        // NullPointerException inside this callback. A stored "undefined" is passed through
        // without decrypting.
        String userinfo = Objects.requireNonNull(result.get("data")).toString();
        if(!"undefined".equals(userinfo)){
          userinfo = CipherUtils.decrypt(userinfo, AppConfig.APP_KEY, "");
          // Map.replace only exists from API 24 (N), so older devices use put instead. Since
          // "data" is already present, both calls overwrite it. If decrypt returns null, the page
          // gets the stored ciphertext unchanged.
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && userinfo != null) {
            result.replace("data", userinfo);
          }else{
            if(userinfo != null){
              result.put("data", userinfo);
            }
          }
        }
      }
      if (callback != null) {
        callback.invoke(result);
      }
    });
  }

  @Override
  @JSMethod(uiThread = false)
  public void setItem(final String key, String value, @Nullable final JSCallback callback) {
    if(TextUtils.isEmpty(key) || value == null){
      StorageResultHandler.handleInvalidParam(callback);
      return;
    }
    IWXStorageAdapter adapter = ability();
    if(adapter == null){
      StorageResultHandler.handleNoHandlerError(callback);
      return;
    }
    // Encryption happens after validation, so the null check on value above applies to the
    // plaintext.
    if("userInfo".equals(key)){
      value = CipherUtils.encrypt(value, AppConfig.APP_KEY, "");
    }
    adapter.setItem(key, value, (result) -> {
      if (callback != null) {
        callback.invoke(result);
      }
    });
  }
}
