/*
 * Exposes Weex JavaScript methods that let a page capture or pick photos and videos. It returns
 * either Base64 image text or the paths the server sends back after an upload. Each JS method
 * stores its callback (and, for photos, resType) in fields, requests runtime permissions through
 * RxPermissions, and starts an activity. The outcome arrives later in onActivityResult, which
 * reads those same fields, so a JS method must run before its result is handled. Images pass
 * through encodeImage or compressImage and then uploadImg, videos go to uploadVideo, and replies
 * reach JavaScript through success or ResultUtil.error on the stored callback.
 */
package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.HashUtil;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.utils.UriFileUtils;
import com.eldero.android.complat.widget.dialog.ActionSheetDialog;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.common.AppConstants;
import com.eldero.android.common.ResultUtil;
import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.utils.TimeUtils;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.choose_image.utils.CameraFileUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImageModule extends WXModule {

    /**
     * Set by intentCamera before launching the camera, or by onActivityResult from a returned
     * video Uri. It is read by the photo-result branch and by uploadVideo.
     */
    private File mTmpFile;//拍照获取的图片或选取的视频文件
    /**
     * Holds the callback of the latest JS call; each new call replaces it, so only the most recent
     * request receives a result.
     */
    private JSCallback mCallback;
    /**
     * Holds compressed images waiting for upload; it is recreated for each result, filled by
     * compressImage and read by uploadImg.
     */
    private ArrayList<File> filelist;
    /**
     * Size threshold in kilobytes: a JPEG larger than this is encoded again at quality 30 instead
     * of 40.
     */
    private Double filesize = 500d;
    /**
     * Permission subscriptions are kept so that onActivityDestroy can dispose them.
     */
    private Disposable tpDisposable;
    private Disposable caDisposable;
    private Disposable tvDisposable;
    /**
     * When this is "0", image results come back as Base64 with no upload; any other value,
     * including null, takes the compress-and-upload path.
     */
    private String resType;

    /**
     * Shows a two-item sheet: position 0 starts the camera path and position 1 the gallery path,
     * and both pass resType and the callback through unchanged.
     */
    @JSMethod()
    public void choosePhotos(final String resType, final JSCallback callback) {
        new ActionSheetDialog.ActionSheetDialogBuilder(mWXSDKInstance.getContext())
                .setItems(new String[]{"拍照", "从相册中获取"}).setOnItemClickListener((dialog, position) -> {
            switch (position) {
                case 0:
                    takePhotos(resType, callback);
                    break;
                case 1:
                    choosePhotosFromLibrary(resType, callback);
                    break;
            }
        }).build().show();
    }

    @JSMethod()
    public void takePhotos(final String resType, final JSCallback callback) {
        // Stored before the permission request because the result is delivered later to
        // onActivityResult, which has no other access to these arguments.
        this.resType = resType;
        this.mCallback = callback;
        final Activity context = (Activity) mWXSDKInstance.getContext();
        // The request emits one combined boolean, true only when both camera and storage are
        // granted; a denial shows a toast and never invokes the callback.
        tpDisposable = new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                intentCamera(context);
            } else {
                ToastUtil.show("您已拒绝权限，无法使用拍照组件");
            }
        });
    }

    @JSMethod()
    public void choosePhotosFromLibrary(final String resType, final JSCallback callback) {
        this.resType = resType;
        this.mCallback = callback;
        final Activity context = (Activity) mWXSDKInstance.getContext();
        // Reading the gallery needs only the storage permission.
        caDisposable = new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                intentSelectImg(context);
            } else {
                ToastUtil.show("您已拒绝权限，无法使用选择相册组件");
            }
        });

    }

    /**
     * Shows a two-item sheet that maps position 0 to recording a video and position 1 to picking a
     * stored one.
     */
    @JSMethod()
    public void chooseVideos(final JSCallback callback) {
        new ActionSheetDialog.ActionSheetDialogBuilder(mWXSDKInstance.getContext())
                .setItems(new String[]{"拍视频", "选取视频"}).setOnItemClickListener((dialog, position) -> {
            switch (position) {
                case 0:
                    takeVideos(callback);
                    break;
                case 1:
                    chooseLocalVideo(callback);
                    break;
            }
        }).build().show();
    }

    @JSMethod()
    public void takeVideos(final JSCallback callback) {
        // resType is left as it was, because the video branches of onActivityResult never read it.
        this.mCallback = callback;
        final Activity context = (Activity) mWXSDKInstance.getContext();
        tvDisposable = new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                intentVideo(context);
            } else {
                ToastUtil.show("您已拒绝权限，无法使用拍摄组件");
            }
        });

    }
    @JSMethod()
    public void chooseLocalVideo(final JSCallback callback) {
        this.mCallback = callback;
        final Activity context = (Activity) mWXSDKInstance.getContext();
        // This reuses tvDisposable, the same field takeVideos fills, so a later request replaces
        // the earlier reference.
        tvDisposable = new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                intentLocalVideo(context);
            } else {
                ToastUtil.show("您已拒绝权限，无法使用拍摄组件");
            }
        });

    }

    /**
     * Sheet positions map 0 to video capture, 1 to a camera photo and 2 to the gallery; the video
     * path ignores resType.
     */
    @JSMethod()
    public void chooseAll(final String resType, final JSCallback callback) {
        new ActionSheetDialog.ActionSheetDialogBuilder(mWXSDKInstance.getContext())
                .setItems(new String[]{"拍摄", "拍照", "从相册中获取"}).setOnItemClickListener((dialog, position) -> {
            switch (position) {
                case 0:
                    takeVideos(callback);
                    break;
                case 1:
                    takePhotos(resType, callback);
                    break;
                case 2:
                    choosePhotosFromLibrary(resType, callback);
                    break;
            }
        }).build().show();
    }

    /**
     * 清空图片目录中的文件
     */
    private void deleteFile() {
        // Called after a successful image upload, to remove the compressed copies written into
        // IMAGE_DIR.
        File file = new File(AppConstants.IMAGE_DIR);
        File[] files = file.listFiles();
        // A missing directory makes listFiles return null, and an empty one yields zero entries;
        // both cases end here.
        if (files == null || files.length == 0) {
            return;
        }
        for (File f : files) {
            // Each file is first renamed with the current millisecond count appended, so a.jpg
            // becomes a.jpg followed by those digits. Only a renamed file is deleted, and a file
            // whose rename fails stays in place.
            File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
            if (f.renameTo(to)) {
                to.delete();
            }
        }
    }

    private void intentVideo(Activity context) {
        // The clip returns under REQUEST_TAKE_VIDEO, with the video Uri in the data of the result
        // Intent.
        Intent takeVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeVideo.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 视频质量高
        takeVideo.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L);// 设置大小
        takeVideo.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);// 最大时间,单位为秒
        context.startActivityForResult(takeVideo, AppConstants.REQUEST_TAKE_VIDEO);
    }

    private void intentLocalVideo(Activity context) {
        Intent videoPick = new Intent(Intent.ACTION_GET_CONTENT);
        videoPick.setType("video/*");
        context.startActivityForResult(Intent.createChooser(videoPick, null), AppConstants.REQUEST_CHOOSE_VIDEO);
    }


    private void intentCamera(final Activity context) {
        try {
            // If creating the file throws, the exception is only printed, and the exists check
            // below decides whether the camera starts.
            mTmpFile = CameraFileUtils.createImageFile(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mTmpFile != null && mTmpFile.exists()) {
            // The camera writes into mTmpFile, which the photo branch of onActivityResult later
            // compresses or encodes.
            context.startActivityForResult(IntentUtils.getCameraIntent(mTmpFile), 2);
        } else {
            ToastUtil.show(R.string.mis_error_image_not_exist);
            Toast.makeText(context, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    private void intentSelectImg(Activity context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // Caps the selection at six images; the chosen paths come back under the key
        // select_result.
        intent.putExtra("max_select_count", 6);
        context.startActivityForResult(intent, AppConstants.REQUEST_SELECT_IMAGE);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Each subscription is disposed only if its request was made; disposing before the
        // permission answer arrives means the lambda never runs.
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        if (caDisposable != null) {
            caDisposable.dispose();
        }
        if (tvDisposable != null) {
            tvDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as a cancelled picker, reports a cancellation
        // error to the stored callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_SELECT_IMAGE) {
                ArrayList<String> imgPath = data.getStringArrayListExtra("select_result");
                try {
                    // With resType "0", each selected image is downscaled and Base64-encoded. The
                    // list goes back as picPath with an empty videoPath, and no copy or upload
                    // happens.
                    if ("0".equals(resType)) {
                        ArrayList<String> photoBase64 = new ArrayList<>();
                        for (String path : imgPath) {
                            photoBase64.add(encodeImage(path));
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("picPath", photoBase64);
                        map.put("videoPath", "");
                        success(map, "base64", mCallback);
                        return;
                    }
                    filelist = new ArrayList<>();
                    for (String path : imgPath) {
                        File file = new File(path);
                        String newFileName = TimeUtils.getCurrentTime();
                        // The copy is named by the current time plus the original extension, so
                        // /x/IMG_1.jpg becomes IMAGE_DIR + time + ".jpg". For a name with no dot,
                        // lastIndexOf gives -1 and the whole name becomes the extension.
                        String newPath = AppConstants.IMAGE_DIR + newFileName + "." + file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        if (UriFileUtils.copyFile(file.getAbsolutePath(), newPath)) {
                            // The bitmap is decoded from the original path and written over the
                            // copy, so the gallery file stays as it was. When the copy fails, that
                            // image is left out of the upload.
                            compressImage(new File(newPath), path);
                        }
                    }
                    uploadImg();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.invoke(ResultUtil.error(e.getMessage()));
                    }
                }
            } else if (requestCode == AppConstants.REQUEST_TAKE_PHOTO) {
                // With no temp file there is no photo to read, so this returns without invoking
                // the callback.
                if (mTmpFile == null) {
                    return;
                }
                try {
                    if ("0".equals(resType)) {
                        ArrayList<String> photoBase64 = new ArrayList<>();
                        photoBase64.add(encodeImage(mTmpFile.getAbsolutePath()));
                        Map<String, Object> map = new HashMap<>();
                        map.put("picPath", photoBase64);
                        map.put("videoPath", "");
                        success(map, "base64", mCallback);
                        return;
                    }
                    filelist = new ArrayList<>();
                    // Source and target are the same file, so the camera image is overwritten by
                    // its compressed version.
                    compressImage(mTmpFile, mTmpFile.getAbsolutePath());
                    uploadImg();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.invoke(ResultUtil.error(e.getMessage()));
                    }
                }
            } else if (requestCode == AppConstants.REQUEST_TAKE_VIDEO) {
                // Video results skip resType and always go to upload; a null data Uri ends
                // silently.
                Uri videoUri = data.getData();
                if (videoUri == null) {
                    return;
                }
                // The Uri is resolved to a File so that uploadVideo can check its size and attach
                // it.
                mTmpFile = UriFileUtils.fromUri((Activity) mWXSDKInstance.getContext(), videoUri);
                uploadVideo();
            }  else if (requestCode == AppConstants.REQUEST_CHOOSE_VIDEO) {
                Uri videoUri = data.getData();
                if (videoUri == null) {
                    return;
                }
                mTmpFile = UriFileUtils.fromUri((Activity) mWXSDKInstance.getContext(), videoUri);
                uploadVideo();
            }
        } else {
            if (mCallback != null) {
                mCallback.invoke(ResultUtil.error("已取消"));
            }
        }
    }

    /**
     * Returns the image at imgPath, scaled to fit 480x800, as Base64 JPEG text. The size check
     * reads the encoded JPEG.
     */
    private String encodeImage(String imgPath) {
        Bitmap bitmap = ImageUtils.compressBitmap(imgPath, 480, 800);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
        // Integer division floors the size: 500.9 KB becomes 500 and is kept, while 501 KB is
        // encoded again at quality 30.
        long len = stream.size() / 1024;
        if (len > filesize) {
            // reset discards the first encoding, so the second one replaces it instead of being
            // appended.
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        }
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Writes the downscaled image at imgPath into shotFile as a quality-40 JPEG, and encodes it
     * again at quality 30 when the written file exceeds filesize kilobytes. shotFile is then added
     * to filelist, so callers must create filelist first.
     */
    private void compressImage(File shotFile, String imgPath) throws FileNotFoundException {
        Bitmap bitmap = ImageUtils.compressBitmap(imgPath, 480, 800);
        FileOutputStream fos = new FileOutputStream(shotFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
        try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
        long len = UriFileUtils.fileSize(shotFile) / 1024;
        if (len > filesize) {
            // Opening a new stream truncates the file, so the second encoding replaces the first.
            fos = new FileOutputStream(shotFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
        }
        filelist.add(shotFile);
    }

    private void uploadImg() {
        // With no network only a toast appears: nothing is uploaded and the callback is not
        // invoked.
        if ("none".equals(NetworkUtils.getNetworkType())) {
            ToastUtil.show("网络连接异常！");
            return;
        }
        final long timestamp = System.currentTimeMillis();
        // One timestamp feeds both the hash and the uniquecode field, so both values must come
        // from this single variable.
        final String tokenUUID = HashUtil.hash(timestamp + "YOUR_APP_ID" + AppConstants.UDID);
        Map<String, File> fileParams = new HashMap<>();
        for (int i = 0; filelist != null && i < filelist.size(); i++) {
            // Part names are picfile for the first file, then picfile1, picfile2 and so on; three
            // files give picfile, picfile1 and picfile2.
            fileParams.put(i == 0 ? "picfile" : "picfile" + i, filelist.get(i));
        }

        HttpClient.post(AppConstants.BASE_URL)
                .add("udid", AppConstants.UDID)//用户唯一标识
                .add("uniquecode", String.valueOf(timestamp))//时间戳
                .add("tokenuuid", tokenUUID)//认证信息=hash(uniquecode+appid+udid)
                .addFiles(fileParams)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure only shows a toast; the JS callback is not invoked.
                        ToastUtil.show("图片保存到云端失败！" + errMsg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (StringUtil.isEmpty(data)) {
                            ToastUtil.show("图片保存到云端失败！");
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(data);
                            // The response needs code "200" and a data field that is itself JSON
                            // text. On success, picjsonArray is split on commas into the picPath
                            // array. Any other code, a blank data field, or a result other than
                            // "true" or "false" gives neither a callback nor a toast.
                            if (obj.optString("code", "0").equals("200")) {
                                String dataStr = obj.optString("data", "");
                                if (!StringUtil.isBlank(dataStr)) {
                                    JSONObject subObj = new JSONObject(dataStr);
                                    String result = subObj.optString("result", "false");
                                    String picjsonArray = subObj.optString("picjsonArray", "");
                                    if ("true".equals(result)) {
                                        String[] picPaths = picjsonArray.split(",");
                                        // Copies in IMAGE_DIR are cleared only after the server
                                        // reports success.
                                        deleteFile();
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("picPath", picPaths);
                                        success(map, "图片保存到云端成功！", mCallback);
                                    } else if ("false".equals(result)) {
                                        ToastUtil.show("图片保存到云端失败！");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void uploadVideo() {
        // Unlike uploadImg, this path checks connectivity with isNetworkAvailable.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show("网络连接异常！");
            return;
        }
        final long timestamp = System.currentTimeMillis();
        final String tokenUUID = HashUtil.hash(timestamp + "YOUR_APP_ID" + AppConstants.UDID);
        if (mTmpFile == null || !mTmpFile.exists()) {
            return;
        }
        // Bytes are converted to megabytes: 62,914,560 bytes is exactly 60.0 and is still allowed,
        // while anything larger is refused with a toast.
        double len = UriFileUtils.fileSize(mTmpFile) / 1024.0 / 1024.0;
        if (len > 60) {
            ToastUtil.show("文件大于60M,不能进行上传");
            return;
        }
        // The dialog is dismissed at the start of both onFail and onSuccess, so every server reply
        // closes it.
        final LoadingDialog dialog = new LoadingDialog.LoadingDialogBuilder(mWXSDKInstance.getContext()).setType(1).setMessage("正在上传视频...").build();
        dialog.show();
        HttpClient.post(AppConstants.BASE_URL)
                .add("udid", AppConstants.UDID)//用户唯一标识
                .add("uniquecode", String.valueOf(timestamp))//时间戳
                .add("tokenuuid", tokenUUID)//认证信息=hash(uniquecode+appid+udid)
                .addFile("videofile",mTmpFile)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        dialog.dismiss();
                        ToastUtil.show("视频保存到云端失败！");
                    }

                    @Override
                    public void onSuccess(String data) {
                        dialog.dismiss();
                        if (StringUtil.isEmpty(data)) {
                            ToastUtil.show("视频保存到云端失败！");
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(data);
                            if (obj.optString("code", "0").equals("200")) {
                                String dataStr = obj.optString("data", "");
                                if (!StringUtil.isBlank(dataStr)) {
                                    JSONObject subObj = new JSONObject(dataStr);
                                    String result = subObj.optString("result", "false");
                                    // videojson is passed on as a single string in videoPath,
                                    // unlike the picPath array that image uploads return.
                                    String videoJson = subObj.optString("videojson", "");
                                    if ("true".equals(result)) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("videoPath", videoJson);
                                        success(map, "视频保存到云端成功！", mCallback);
                                    } else if ("false".equals(result)) {
                                        ToastUtil.show("视频保存到云端失败！");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Wraps data and msg with ResultUtil.success; when the callback is null, nothing is sent.
     */
    private void success(Object data, String msg, JSCallback jsCallback) {
        if (jsCallback != null) {
            jsCallback.invoke(ResultUtil.success(data, msg));
        }
    }
}
