/*
 * Lets a Weex page pick a file on the device and upload it to the app's upload endpoint.
 * chooseFile stores the page callback in mCallback and requests storage permission. Once granted,
 * intentSelectFile opens a system chooser with request code 1. onActivityResult resolves the
 * chosen Uri to the file field and calls uploadFile. That method checks the extension against a
 * fixed list and sends the file with a timestamp and a digest token; results reach the page
 * through mCallback, directly or via fail. Because mCallback and file are fields, a second
 * chooseFile before the first result arrives changes which callback gets the answer.
 */
package com.eldero.android.weexlib.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import app.gateway.AppConfig;
import app.http.ApiConfig;
import app.http.callback.ResultCallback;
import app.http.request.UploadRequest;
import app.util.CipherUtils;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.ResultMaps;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadModule extends WXModule{

  private Disposable mDisposable;
  private File file;
  /**
   * Callback of the most recent chooseFile call. All later replies, errors included, go to it.
   */
  private JSCallback mCallback;

  @JSMethod
  public void chooseFile(JSCallback callback){
    mCallback = callback;
    Activity activity = (Activity) mWXSDKInstance.getContext();
    // Kept so onActivityDestroy can dispose the permission subscription if the activity goes away
    // first.
    mDisposable = new RxPermissions(activity).request(
        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::handlePermissionResult);
  }

  private void handlePermissionResult(Boolean granted) throws  Exception{
    if (granted) {
      intentSelectFile();
    } else {
      // On denial only a toast appears, and mCallback is not invoked.
      ToastUtils.showTextShort("您已拒绝权限，无法使用上传组件");
    }
  }

  private void intentSelectFile(){
    Activity activity = (Activity) mWXSDKInstance.getContext();
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("*/*");
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    // Request code 1 must match the case handled in onActivityResult, or the chosen file is
    // ignored.
    activity.startActivityForResult(intent, 1);
  }

  @Override
  public void onActivityDestroy() {
    super.onActivityDestroy();
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any non-OK result, whatever its request code, is reported to the page as a user
    // cancellation.
    if (resultCode == Activity.RESULT_OK){
      switch (requestCode){
        case 1:
          Uri uri = data.getData();
          // Cleared first, so a null Uri or one that cannot be resolved leaves file null.
          // uploadFile then reports the missing-file error instead of re-sending an earlier file.
          file = null;
          if(uri!=null){
            file = FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
          }
          uploadFile();
          break;
        default:
          break;
      }
    }else{
      if(mCallback!=null){
        mCallback.invoke(ResultMaps.makeError("用户已取消"));
      }
    }
  }

  private void uploadFile() {
    long timeStamp = System.currentTimeMillis();
    String uniId = AppConfig.DEVICE_IMEI;
    // The token is a digest of the millisecond timestamp, a fixed salt string and the device id.
    // The same timestamp is sent as the uniquecode field beside it.
    String tokenuuid = CipherUtils.digest(timeStamp + "YOUR_TOKEN_SALT" + uniId);
    Map<String, String> params = new HashMap<>();
    if (file == null || !file.exists()) {
      fail("文件不存在");
      return;
    }
    // Lowercased so the extension test ignores case; for example, PHOTO.JPG passes the .jpg check.
    String fileName = file.getName().toLowerCase();
    if(fileName.endsWith(".jpg")
        || fileName.endsWith(".png")
        || fileName.endsWith(".gif")
        || fileName.endsWith(".mp3")
        || fileName.endsWith(".mp4")
        || fileName.endsWith(".3gp")
        || fileName.endsWith(".doc")
        || fileName.endsWith(".docx")
        || fileName.endsWith(".xls")
        || fileName.endsWith(".xlsx")
        || fileName.endsWith(".ppt")
        || fileName.endsWith(".pptx")
        || fileName.endsWith(".pdf")){
      UploadRequest uploadRequest = ApiConfig.newUploadRequest(AppConfig.API_BASE_URL + AppConfig.FILE_UPLOAD_URL);
      uploadRequest.addFormField("udid", AppConfig.DEVICE_IMEI);
      uploadRequest.addFormField("uniquecode", String.valueOf(timeStamp));
      uploadRequest.addFormField("tokenuuid", tokenuuid);
      uploadRequest.addFile("file", file);
      uploadRequest.upload(new ResultCallback<String>() {
        @Override
        public void onFailure(int statusCode, String desc) {
          ToastUtils.showTextShort("文件保存到云端失败！");
          fail("文件保存到云端失败！");
        }

        @Override
        public void onSuccess(String result) {
          if (StringUtils.isEmpty(result)) {
            ToastUtils.showTextShort("文件保存到云端失败");
            fail("文件保存到云端失败");
            return;
          }
          try {
            JSONObject json = new JSONObject(result);
            // Success needs code "200" (a missing code defaults to "0") and a non-blank data
            // string. Any other response shape falls through to fail below.
            if (json.optString("code", "0").equals("200")) {
              String data = json.optString("data", "");
              if (!StringUtils.isBlank(data)) {
                // If data is not a JSON object, the JSONException is caught below and reported as
                // a failure.
                JSONObject dataJson = new JSONObject(data);
                if (mCallback != null) {
                  mCallback.invoke(ResultMaps.makeSuccess(dataJson, "文件保存到云端成功"));
                }
                return;
              }
            }
            fail("文件保存到云端失败");
          } catch (JSONException e) {
            e.printStackTrace();
            fail("文件保存到云端失败");
          }
        }
      });
    }else {
      ToastUtils.showTextShort("不支持该类型文件上传");
      fail("不支持该类型文件上传");
    }
  }

  /** Tells the page that the upload did not happen. */
  private void fail(String message) {
    if (mCallback != null) {
      mCallback.invoke(ResultMaps.makeError(message));
    }
  }
}
