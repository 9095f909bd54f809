/*
 * Lets the web page pick or capture images, record a short video or photograph an ID card, then
 * compresses the pictures and uploads the files to a gateway. Every answer goes through the
 * Cordova callback kept from execute. execute either shows a bottom-sheet chooser or goes straight
 * to a permission request; each request method launches TransparentActivity with a tag, and
 * onActivityResult under request code 777 switches on that tag to start the camera, video
 * recorder, album selector or ID-card screen. Those results come back to onActivityResult, which
 * fills filelist and calls uploadIfNetworkAvailable, and the upload reply is parsed into the final
 * callback result. The isRequesting flag, filelist, filesize, pageType and the static mTmpFile
 * carry state between these calls.
 */
package com.eldero.android.product.tianjin.AliFace.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.AliFace.camera.idcard.activity.CameraIdCardActivity;
import com.eldero.android.widget.TransparentActivity;

import app.ui.dialog.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.gateway.AppConfig;
import app.gateway.GatewayClient;

import app.util.PreferenceUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ImageUtils;
import app.util.CipherUtils;
import app.util.FileUtils;
import app.util.UserInfoUtils;
import app.util.IntentUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;

import app.http.callback.ResultCallback;

import app.platform.sdk.core.ui.media.photo.PhotoFileFactory;
import app.platform.sdk.core.ui.common.NameGenerator;

public class ChooseImagePlugin extends CordovaPlugin {
    /** 身份证拍照的请求码（不与 AppConfig 的相册 101、拍照 2、录像 103 及权限 777 相同） */
    private static final int REQUEST_ID_CARD = 104;
    /**
     * Target file created by startCameraCapture, then replaced in the photo result by the file
     * resolved from the capture Uri; being static, it is shared by every instance of the plugin.
     */
    public static File mTmpFile;
    /**
     * Kept so the photo result can read back the EXTRA_OUTPUT Uri that this intent carried.
     */
    private Intent mCameraIntent;
    /**
     * Files gathered by the latest result and read by uploadFiles; each result branch replaces it
     * with a new list.
     */
    private ArrayList<File> filelist;
    /**
     * Size threshold compared against the file size divided by 1024; chooseImage and
     * takingPictures set it from args[0], and otherwise it keeps its last value.
     */
    private Double filesize = 500D;
    /**
     * Set by each request method and cleared only when a 777 result arrives, so further taps are
     * ignored while a permission screen is open.
     */
    private boolean isRequesting = false;
    /**
     * ID-card page type taken from the takeIdCardImage arguments and forwarded to
     * CameraIdCardActivity as the pageType extra.
     */
    private int pageType = 0;

    protected CallbackContext mCallbackContext;

    //判断权限弹框
    private void handleVideoPicChoice(String item, int which) {
        // which is the tapped row of showVideoPicChooser, so 0, 1 and 2 map to its three items in
        // order; any other value does nothing.
        switch (which) {
            case 0:
                //拍摄
                requestVideoPermission();
                break;
            case 1:
                //拍照
                requestPicturePermission();
                break;
            case 2:
                //从相册获取
                requestAlbumPermission();
                break;
        }
    }

    /**
     * Row indexes follow showImageChooser's two items: 0 takes a picture and 1 opens the album.
     */
    private void handleImageChoice(String item, int which){
        switch (which) {
            case 0:
                  //拍照
                requestPicturePermission();
                  break;
              case 1:
                  //从相册获取
                  requestAlbumPermission();
                  break;
        }
    }


    /**
     * Returns true for the four handled actions and leaves the reply to a later callback; it
     * returns false for any other action so that Cordova reports the action as unknown.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogUtils.d("dev", action);
        // Stored before any branch, so every later reply answers this call: cancel, ID card or
        // upload.
        mCallbackContext = callbackContext;

        // When the flag is off, only a toast is shown and nothing is sent to the callback.
        if (!AppConfig.payEnabled) {
            ToastUtils.showToast("媒体资源组件未被开启");
            return true;
        }
        if ("chooseImage".equals(action)) {
            // getDouble throws JSONException if args[0] is missing or not numeric, and execute
            // passes that exception on.
            filesize = args.getDouble(0);
            // The chooser is a dialog, so it is built on the UI thread.
            cordova.getActivity().runOnUiThread(this::showImageChooser);
            return true;
        } else if ("chooseVideoAndPic".equals(action)) {
            // filesize is not updated here, so album pictures chosen from this menu keep the
            // threshold from the previous call or the default 500.
            cordova.getActivity().runOnUiThread(this::showVideoPicChooser);
            return true;
        } else if ("takingPictures".equals(action)) {
            filesize = args.getDouble(0);
            cordova.getActivity().runOnUiThread(this::requestPicturePermission);
            return true;
        } else if ("takeIdCardImage".equals(action)) {
            JSONObject jsonObject = args.getJSONObject(0);
            if (jsonObject == null) {
                return true;
            }
            // A missing type falls back to 0.
            pageType = jsonObject.optInt("type", 0);
            cordova.getActivity().runOnUiThread(this::requestIdCardPermission);
            return true;
        }
        return false;
    }

    /**
     * Asks for storage permission through TransparentActivity; onActivityResult matches the
     * chooseAlbum tag to open the selector.
     */
    public final void requestAlbumPermission() {
        if(!isRequesting){
            isRequesting = true;
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            TransparentActivity.startForPlugin(cordova, this, permissions, "chooseAlbum");
        }
    }

    /**
     * Row order here must match the case indexes in handleImageChoice.
     */
    public final void showImageChooser() {
        //拍照,从相册获取
        String[] items = new String[]{"拍照", "从相册中获取"};
        new BottomSheetDialog.Builder(cordova.getActivity())
                .setItems(items)
                .setOnItemClickListener(this::handleImageChoice)
                .create().show();
    }

    /**
     * Row order must stay in step with the cases of handleVideoPicChoice.
     */
    public final void showVideoPicChooser() {
        //拍照,录像，从相册获取
        String[] items = new String[]{"拍摄", "拍照", "从相册中获取"};
        new BottomSheetDialog.Builder(cordova.getActivity())
                .setItems(items)
                .setOnItemClickListener(this::handleVideoPicChoice)
                .create().show();
    }

    /**
     * Called after a successful upload to empty the pictures directory, where the album copies
     * were written. Each entry is first renamed to its own path followed by the current
     * millisecond count, and it is deleted only when that rename succeeds.
     */
    public final void clearCacheFiles() {
        File fileDir = new File(AppConfig.picturesPath);
        File[] fileList = fileDir.listFiles();
        // listFiles gives null when the directory is missing or unreadable, so both that case and
        // an empty directory end here.
        if (fileList == null || fileList.length == 0) {
            return;
        }
        for (File file : fileList) {
            String fileName = file.getAbsolutePath();
            File to = new File(fileName + System.currentTimeMillis());
            if (file.renameTo(to)) {
                to.delete();
            }
        }
    }

    /**
     * The target file is created before the camera is launched, because the capture intent is
     * built around it and the photo result reads it back.
     */
    public void startCameraCapture() {
        try {
            mTmpFile = PhotoFileFactory.createImageFile(cordova.getActivity());
        } catch (IOException e) {
            // The IOException is only logged; mTmpFile then keeps whatever it held before, and the
            // exists check below decides whether to launch.
            e.printStackTrace();
        }
        if (mTmpFile != null && mTmpFile.exists()) {
            mCameraIntent = IntentUtils.buildImageCaptureIntent(mTmpFile);
            cordova.startActivityForResult(this, mCameraIntent, AppConfig.takePhotoRequestCode);
        } else {
            ToastUtils.showToastRes(R.string.mis_error_image_not_exist);
            Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    public void startMultiImageSelect() {
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        // Limits the selection to six, which keeps the picture keys in uploadFiles between picfile
        // and picfile5.
        intent.putExtra("max_select_count", 6);
        cordova.startActivityForResult(this, intent, AppConfig.chooseImageRequestCode);
    }

    public void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 is the high-quality setting, and the duration limit is in seconds, so
        // recordings stop at 15 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, intent, AppConfig.recordVideoRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 777 is the result of the TransparentActivity permission screen. The switch matches the
        // same tags the request methods pass to startForPlugin; a non-OK result or an unknown tag
        // starts nothing.
        if (requestCode == 777) {
            isRequesting = false;
            if (resultCode == Activity.RESULT_OK) {
                // 权限申请
                String next = intent.getStringExtra("next");
                if (StringUtils.isEmpty(next)) {
                    return;
                }
                switch (next) {
                    case "takingPicture":
                        //拍照
                        startCameraCapture();
                        break;
                    case "takeVideo":
                        //录像
                        startVideoCapture();
                        break;
                    case "chooseAlbum":
                        //从相册获取
                        startMultiImageSelect();
                        break;
                    case "takeIdCardImage":
                        //身份证拍照
                        Intent idCardIntent = new Intent(cordova.getActivity(), CameraIdCardActivity.class);
                        idCardIntent.putExtra("pageType", pageType);
                        cordova.startActivityForResult(this, idCardIntent, REQUEST_ID_CARD);
                        break;
                }

            }
        }
        // This chain is separate from the 777 check above because the 777 branches end by
        // launching another activity, whose result arrives later under its own code.
        if (requestCode == AppConfig.chooseImageRequestCode) {
            if (resultCode == Activity.RESULT_OK) {// resultCode：RESULT_OK，RESULT_CANCELED
                // Each selected path is decoded scaled to 480 by 800 and copied into picturesPath
                // under a generated name; the copy is then overwritten with that bitmap as JPEG at
                // quality 40.
                ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
                // 把选择的图片复制到项目下的Cache目录下
                filelist = new ArrayList<>();
                for (String path : paths) {
                    try {
                        File file = new File(path);
                        Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 480, 800);

                        String name = NameGenerator.generateName();
                        // The extension is the text after the last dot, so IMG_1.png gives the
                        // generated name plus .png. A name without a dot is used whole as the
                        // extension, since lastIndexOf returns -1.
                        String tmpPath = AppConfig.picturesPath + name + "." + file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        if (FileUtils.copy(file.getAbsolutePath(), tmpPath)) {
                            File tmpFile = new File(tmpPath);
                            try (FileOutputStream fos = new FileOutputStream(tmpFile)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                            }
                            // There is only one retry: if the quality-40 file still exceeds
                            // filesize, it is rewritten at quality 30 with no further check. With
                            // filesize 500, a value of 620 triggers the rewrite, while 480 is
                            // kept.
                            double filelenth = FileUtils.getFileSize(tmpFile) / 1024;
                            if (filelenth > filesize) {
                                try (FileOutputStream fos = new FileOutputStream(tmpFile)) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                                }
                            }
                            filelist.add(tmpFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                uploadIfNetworkAvailable();
            } else {
                sendCancelledResult();
            }
        } else if (requestCode == AppConfig.takePhotoRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // If mTmpFile is null, nothing is uploaded and no reply is sent.
                if (mTmpFile != null) {
                    filelist = new ArrayList<>();
                    try {
                        // The output Uri comes from the stored capture intent, not from the result
                        // intent, and mTmpFile is resolved again from it.
                        Uri outUri = mCameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                        mTmpFile = FileUtils.getFileFromUri(cordova.getActivity(), outUri);
                        Bitmap bitmap = ImageUtils.decodeSampledBitmap(mTmpFile.getAbsolutePath(), 480, 800);
                        try (FileOutputStream fileStream = new FileOutputStream(mTmpFile)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fileStream);
                        }
                        double fileSize = FileUtils.getFileSize(mTmpFile) / 1024;
                        if (fileSize > filesize) {
                            try (FileOutputStream fileStream = new FileOutputStream(mTmpFile)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fileStream);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    filelist.add(mTmpFile);
                    uploadIfNetworkAvailable();
                }
            } else {
                sendCancelledResult();
            }
        } else if (requestCode == AppConfig.recordVideoRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                filelist = new ArrayList<>();
                Uri uri = intent.getData();
                // With no Uri, the call ends without an upload or a reply.
                if (uri != null) {
                    File file = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                    filelist.add(file);
                    uploadIfNetworkAvailable();
                }
            } else {
                sendCancelledResult();
            }
        } else if (requestCode == REQUEST_ID_CARD) {
            JSONObject obj = new JSONObject();

            try {
                if (resultCode == Activity.RESULT_OK) {
                    String base64Str = PreferenceUtils.of("camera_idcard").getString("base64Str", "");
                    if (!TextUtils.isEmpty(base64Str)) {
                        obj.put("result", true);
                        obj.put("data", base64Str);
                        obj.put("message", "成功");
                    } else {
                        obj.put("result", false);
                        obj.put("data", "");
                        obj.put("message", "失败");
                    }
                    // Emptied after reading, so the next capture cannot return this image again.
                    PreferenceUtils.of("camera_idcard").putString("base64Str", "");
                } else {
                    obj.put("result", false);
                    obj.put("data", "");
                    obj.put("message", "用户已取消");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every outcome, including cancel and failure, is sent through success, with result
            // set to true or false.
            mCallbackContext.success(obj);
        }
    }

    /**
     * result is an empty string here, not the boolean used in the ID-card replies; nothing is sent
     * when no callback was stored.
     */
    public final void sendCancelledResult() {
        if (mCallbackContext != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("result", "");
                obj.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(obj);
        }
    }

    //身份证拍照
    public final void requestIdCardPermission() {
        // Same pattern as requestAlbumPermission, but asks for CAMERA with the takeIdCardImage
        // tag.
        if(!isRequesting){
            isRequesting = true;
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            TransparentActivity.startForPlugin(cordova, this, permissions, "takeIdCardImage");
        }
    }

    //视频录制
    public final void requestVideoPermission() {
        // Asks for CAMERA with the takeVideo tag, which leads to startVideoCapture.
        if(!isRequesting){
            isRequesting = true;
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            TransparentActivity.startForPlugin(cordova, this, permissions, "takeVideo");
        }
    }

    //拍摄图片
    public final void requestPicturePermission() {
        // Asks for CAMERA with the takingPicture tag, which leads to startCameraCapture.
        if(!isRequesting){
            isRequesting = true;
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            TransparentActivity.startForPlugin(cordova, this, permissions, "takingPicture");
        }
    }

    /**
     * 检测网络
     */
    public final void uploadIfNetworkAvailable() {
        // With no network, only a toast is shown; filelist is kept and no reply reaches the
        // callback.
        if ("none".equals(NetworkUtils.getNetworkType())) {
            ToastUtils.showToast("网络连接异常！");
        }else {
            uploadFiles();
        }
    }

    /**
     * 上传后台（把图片或者视频上传到云端）
     */
    public final void uploadFiles(){
        // 计算token值 规则 uniquecode + 盐值 + udid
        long uniquecode = System.currentTimeMillis();
        // The same timestamp is also sent as uniquecode, together with udid, so both values that
        // went into the token travel with it.
        String tokenString = uniquecode + "YOUR_TOKEN_SALT" + AppConfig.deviceImei;// 时间加udid
        String tokenuuid = CipherUtils.encrypt(tokenString);

        Map<String, File> fileParams = new HashMap<>();
        int i = 0;
        // Keys come from each file's position in filelist. Names ending in mp4 or 3gp go under
        // videofile, with later videos replacing earlier ones. Pictures go under picfile at index
        // 0 and under picfile plus the index otherwise. For a.jpg, b.jpg, c.mp4 the keys are
        // picfile, picfile1 and videofile. For v.mp4, p.jpg the picture becomes picfile1 and no
        // picfile key is sent.
        while (filelist != null && i < filelist.size()) {
            String newname = filelist.get(i).getName().toLowerCase();
            if (newname.endsWith("mp4") || newname.endsWith("3gp")) {
                fileParams.put("videofile", filelist.get(i));
            } else {
                if (i == 0) {
                    fileParams.put("picfile", filelist.get(i));
                } else {
                    fileParams.put("picfile" + i, filelist.get(i));
                }
            }
            i++;
        }

        Map<String, String> params = new HashMap<>();
        params.put("udid",AppConfig.deviceImei);
        params.put("uniquecode",String.valueOf(uniquecode));
        params.put("tokenuuid",tokenuuid);
        // Success needs code 200 and a data field that is itself JSON text whose result is true;
        // only then is the cache cleared and the picture and video paths returned. A false result,
        // a blank data field or another code leaves the callback unanswered.
        GatewayClient.gatewayUpload("YOUR_APP_ID","mtwjsc", params, null, null, fileParams, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showToast("图片保存到云端失败！");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code", "0");
                    if ("200".equals(code)) {
                        String result = jsonObject.optString("data", "");
                        if (!StringUtils.isBlank(result)) {
                            jsonObject = new JSONObject(result);
                            result = jsonObject.optString("result", "false");
                            String pictures = jsonObject.optString("picjsonArray", "");
                            String video = jsonObject.optString("videojson", "");
                            if ("true".equals(result)) {
                                // picjsonArray arrives as a string and is turned into the
                                // JSONArray returned as picPath.
                                JSONArray pictureArr = UserInfoUtils.splitToJsonArray(pictures);
                                // 清除插件关联的缓存目录文件
                                ChooseImagePlugin.this.clearCacheFiles();
                                JSONObject rstObj = new JSONObject();
                                rstObj.put("result", "true");
                                rstObj.put("picPath", pictureArr);
                                rstObj.put("videoPath", video);
                                rstObj.put("audioPath", "");
                                mCallbackContext.success(rstObj);
                            } else if ("false".equals(result)) {
                                ToastUtils.showToast("图片保存到云端失败！");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures only show a toast with the message; the callback gets no
                // reply.
                ToastUtils.showToast("图片保存到云端失败！" + msg);
            }
        });
    }
}
