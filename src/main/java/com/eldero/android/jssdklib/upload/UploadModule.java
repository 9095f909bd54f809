/*
 * Lets a Weex page pick a file from the device and upload it to the file server, then reports the
 * parsed server reply to JavaScript. chooseFile saves the callback and asks for storage
 * permission. Once permission is granted, the system picker is launched with request code 1.
 * onActivityResult turns the returned Uri into a File and hands it to uploadFile, which checks
 * that the file exists and has an allowed extension before posting it. The callback and chosen
 * file are kept in fields, so a newer chooseFile call replaces the callback that receives the
 * result.
 */
package com.eldero.android.jssdklib.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.HashUtil;
import com.eldero.android.complat.utils.UriFileUtils;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.common.AppConstants;
import com.eldero.android.common.ResultUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadModule extends WXModule{

    /**
     * Set in onActivityResult and read by uploadFile; null means no usable file came back from the
     * picker.
     */
    private File file;
    private JSCallback mCallback;
    private Disposable mDisposable;

    @JSMethod
    public void chooseFile(final JSCallback jsCallback) {

        this.mCallback = jsCallback;

        Activity activity = (Activity) mWXSDKInstance.getContext();

        RxPermissions rxPermissions = new RxPermissions(activity);
        // The subscription is kept so onActivityDestroy can dispose it if the activity is
        // destroyed while the permission request is still pending.
        mDisposable = rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean granted) {
                        if (granted) {
                            intentSelectFile();
                        } else {
                            // Oups permission denied
                            ToastUtil.show("您已拒绝权限，无法使用上传组件");
                        }
                    }
                });
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    //调用文件管理器
    private void intentSelectFile() {

        Activity activity = (Activity) mWXSDKInstance.getContext();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//任意类型文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, 1);
    }

    //回调文件地址
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, whatever its request code, is reported to the callback
        // as a user cancel.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri fileUri = data.getData();
                // Cleared first so a file from an earlier pick is never uploaded when this result
                // carries no Uri.
                file = null;

                if(fileUri != null){
                    Activity activity = (Activity) mWXSDKInstance.getContext();
                    file =  UriFileUtils.getFileFromUri(activity, fileUri);
                }

                uploadFile();
            }
        } else {
            if (mCallback != null) {
                mCallback.invoke(ResultUtil.fail("用户已取消"));
            }
        }

    }

    //上传文件
    private void uploadFile( ){

        // The timestamp goes into the request as uniquecode and, joined with a fixed string and
        // the device UDID, is hashed into tokenuuid, so both values come from the same uniquecode.
        long uniquecode = System.currentTimeMillis();
        String tokenuuid = HashUtil.hash(uniquecode + "TOKEN_SALT_PLACEHOLDER"+ AppConstants.UDID);

        Map<String, Object> params = new HashMap<>();

        if(file == null || !file.exists()){
            if (mCallback != null) {
                mCallback.invoke(ResultUtil.fail("文件不存在"));
            }
            return;
        }

        // The name is lowercased before the extension check, so Report.PDF passes as report.pdf;
        // any extension outside the listed image, audio, video and office types stops here with a
        // toast and a failure callback.
        String name = file.getName().toLowerCase();
        if(name.endsWith(".jpg") ||name.endsWith(".png") || name.endsWith(".gif")||name.endsWith(".mp3") ||name.endsWith(".mp4") ||name.endsWith(".3gp") ||
                name.endsWith(".doc") || name.endsWith(".docx")|| name.endsWith(".xls")|| name.endsWith(".xlsx") || name.endsWith(".ppt")|| name.endsWith(".pptx")|| name.endsWith(".pdf")){

        }else {
            ToastUtil.show("不支持该类型文件上传");
            if (mCallback != null) {
                mCallback.invoke(ResultUtil.fail("不支持该类型文件上传"));
            }
            return;
        }

        HttpClient.upload(AppConstants.FILE_UPLOAD_URL)
                .addParam("udid", AppConstants.UDID)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .addFile("file", file)
                .execute(new HttpCallback<String>() {

                    @Override
                    public void onSuccess(String result) {

                        if(StringUtil.isEmpty((CharSequence) result)){
                            ToastUtil.show("文件保存到云端失败");
                            mCallback.invoke(ResultUtil.fail("文件保存到云端失败"));
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            // A reply without a code field defaults to "0" and so counts as a
                            // failure; only the string "200" succeeds.
                            String code = jsonObject.optString("code", "0");
                            if (code.equals("200")) {

                                // The data value is read as text and parsed again as JSON; a blank
                                // value is treated as failure, and a parse error falls through to
                                // the catch below.
                                String mDataStr = jsonObject.optString("data", "");
                                if (StringUtil.isBlank(mDataStr)) {
                                    mCallback.invoke(ResultUtil.fail("文件保存到云端失败"));
                                } else {
                                    JSONObject dataJsonObject = new JSONObject(mDataStr);
                                    mCallback.invoke(ResultUtil.success(dataJsonObject,"文件保存到云端成功"));
                                }
                            } else {
                                mCallback.invoke(ResultUtil.fail("文件保存到云端失败"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mCallback.invoke(ResultUtil.fail("文件保存到云端失败"));
                        }
                    }

                    @Override
                    public void onFail(int status, String value) {
                        // Network-level failures show a toast and report failure; the status and
                        // value are not passed on to JavaScript.
                        ToastUtil.show("文件保存到云端失败！");
                        mCallback.invoke(ResultUtil.fail("文件保存到云端失败！"));
                    }
                });
    }


}
