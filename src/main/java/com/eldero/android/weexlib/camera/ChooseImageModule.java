/*
 * Lets Weex JavaScript capture or pick images and videos, then returns images as Base64 strings or
 * uploads images and videos through MediaHelper. Each entry point stores the JS callback, resType
 * and the isEdit flag in fields, requests runtime permissions with RxPermissions, and starts an
 * activity under a request code from AppConfig. onActivityResult uses the request code to choose
 * what happens next. It may open IMGEditActivity, encode JPEGs to Base64, or compress copies into
 * filelist and upload them, with results sent to mCallback. All of this state is held in fields,
 * so a new request replaces the callback and temp file of any request still pending.
 */
package com.eldero.android.weexlib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.complat.widget.edit_image.IMGEditActivity;
import com.eldero.android.weexlib.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import app.ui.ResultMaps;
import app.gateway.AppConfig;
import app.platform.sdk.core.ui.common.NameGenerator;
import app.ui.dialog.BottomSheetDialog;
import app.platform.sdk.core.ui.media.photo.PhotoFileFactory;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.IntentUtils;
import app.util.ToastUtils;
import app.platform.sdk.weex.upload.MediaHelper;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ChooseImageModule extends WXModule {

    /**
     * Size threshold in kilobytes. An encoded image above it is compressed again at lower JPEG
     * quality.
     */
    private Double filesize = 500.0;
    /**
     * Taken from the "isEdit" option. It sends images through IMGEditActivity and limits a library
     * pick to one image.
     */
    private boolean isEditImage = false;
    /**
     * Taken from the "isEdit" option of takeVideos. It selects RecordedActivity instead of the
     * system video recorder.
     */
    private boolean isEditVideo = false;
    /**
     * When equal to "0", picked images are returned as Base64. Any other value, null included,
     * leads to compression and upload.
     */
    private String resType;
    /**
     * The current capture target, edit target or video to upload. It is shared between
     * intentCamera, onActivityResult and uploadVideo.
     */
    private File mTmpFile;
    /**
     * Overwritten by every picking entry point. Results of the latest request go to this callback.
     */
    private JSCallback mCallback;
    /**
     * Recreated before each image batch; compressImage appends to it and uploadImg sends it.
     */
    private ArrayList<File> filelist;
    private Disposable tpDisposable;
    private Disposable caDisposable;
    /**
     * Shared by chooseLocalVideo, takeVideos and saveImage, so only the latest of their
     * subscriptions is disposed on destroy.
     */
    private Disposable tvDisposable;

    @JSMethod
    public void chooseVideos(JSCallback callback, String options) {
        BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(mWXSDKInstance.getContext());
        // Menu position 0 records a video and position 1 picks a stored one; dispatchChooseVideos
        // relies on this order.
        builder.setItems(new String[]{"拍视频", "选取视频"});
        builder.setOnItemClickListener((item, position) ->
                dispatchChooseVideos(callback, options, item, position));
        BottomSheetDialog dialog = builder.create();
        dialog.show();
    }

    private void dispatchChooseVideos(JSCallback callback, String options, String item, int position) {
        // Positions outside the listed items fall through the switch and do nothing.
        switch (position) {
            case 0:
                ChooseImageModule.this.takeVideos(callback, options);
                break;
            case 1:
                ChooseImageModule.this.chooseLocalVideo(callback);
                break;
        }
    }

    @JSMethod
    public void chooseLocalVideo(JSCallback mCallback) {
        // Unlike the photo paths, this path leaves resType and the isEdit flags unchanged.
        this.mCallback = mCallback;
        Activity activity = (Activity) mWXSDKInstance.getContext();
        RxPermissions rxPermissions = new RxPermissions(activity);
        tvDisposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            onLocalVideoPermission(activity,granted);
        });

    }

    private void onLocalVideoPermission(Activity activity, Boolean granted) throws Exception {
        // Only storage permission is needed because the video comes from an existing file through
        // a system chooser.
        if (granted) {
            intentLocalVideo(activity);
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用拍摄组件");
        }
    }

    @JSMethod
    public void choosePhotos(String resType, JSCallback callback, String options) {
        BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(mWXSDKInstance.getContext());
        // Position 0 takes a photo and position 1 opens the album, matching the cases in
        // dispatchChoosePhotos.
        builder.setItems(new String[]{"拍照", "从相册中获取"});
        builder.setOnItemClickListener((item, position) ->
                dispatchChoosePhotos(resType, callback, options, item, position));
        BottomSheetDialog dialog = builder.create();
        dialog.show();
    }

    private void dispatchChoosePhotos(String resType, JSCallback callback, String options, String item, int position) {
        switch (position) {
            case 0:
                takePhotos(resType, callback, options);
                break;
            case 1:
                choosePhotosFromLibrary(resType, callback, options);
                break;
        }
    }

    @JSMethod
    public void chooseAll(String resType, JSCallback callback, String options) {
        BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(mWXSDKInstance.getContext());
        // Order is record video, take photo, pick from album; dispatchChooseAll maps positions 0,
        // 1 and 2 in that order.
        builder.setItems(new String[]{"拍摄", "拍照", "从相册中获取"});
        builder.setOnItemClickListener((item, position) ->
                dispatchChooseAll(callback, options, resType, item, position));
        BottomSheetDialog dialog = builder.create();
        dialog.show();
    }

    private void dispatchChooseAll(JSCallback callback, String options, String resType, String item, int position) {
        switch (position) {
            case 0:
                ChooseImageModule.this.takeVideos(callback, options);
                break;
            case 1:
                ChooseImageModule.this.takePhotos(resType, callback, options);
                break;
            case 2:
                ChooseImageModule.this.choosePhotosFromLibrary(resType, callback, options);
                break;
        }
    }

    @JSMethod
    public void takePhotos(String resType, JSCallback mCallback, String options) {
        // resType and the callback are stored before the permission request, so onActivityResult
        // can read them when the camera returns.
        this.resType = resType;
        this.mCallback = mCallback;
        try {
            // If options cannot be parsed, isEditImage keeps the value from an earlier call. A
            // missing "isEdit" key gives false.
            JSONObject obj = new JSONObject(options);
            isEditImage = obj.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        RxPermissions rxPermissions = new RxPermissions(activity);
        // When granted is false, only a toast is shown. The JS callback is never invoked for this
        // request.
        tpDisposable = rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            onCameraPermission(activity, granted);
        });
    }

    @JSMethod
    public void choosePhotosFromLibrary(String resType, JSCallback mCallback, String options) {
        this.resType = resType;
        this.mCallback = mCallback;
        try {
            JSONObject obj = new JSONObject(options);
            // As in takePhotos, a parse failure leaves isEditImage at its previous value.
            isEditImage = obj.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Only storage permission is requested, since the album picker reads existing files.
        caDisposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            onSelectImagePermission(activity,granted);
        });
    }

    private void onSelectImagePermission(Activity activity, Boolean granted) throws Exception{
        if (granted) {
            intentSelectImg(activity);
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用选择相册组件");
        }
    }

    @JSMethod
    public void takeVideos(JSCallback mCallback, String options) {
        this.mCallback = mCallback;
        try {
            JSONObject obj = new JSONObject(options);
            // Parse failure leaves isEditVideo as it was. A missing key gives false, which selects
            // the system recorder.
            isEditVideo = obj.optBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        RxPermissions rxPermissions = new RxPermissions(activity);
        tvDisposable = rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            onVideoPermission(activity, granted);
        });

    }

    private void onVideoPermission(Activity activity, Boolean granted) throws Exception{
        if (granted) {
            intentVideo(activity);
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用拍摄组件");
        }
    }

    private void onCameraPermission(Activity activity, Boolean granted) throws Exception{
        if (granted) {
            // On grant, the capture file is created and the camera is launched. The result arrives
            // under takePhotoRequestCode.
            intentCamera(activity);
        } else {
            ToastUtils.showTextShort("您已拒绝权限，无法使用拍照组件");
        }
    }

    @JSMethod
    public void saveImage(String options, JSCallback callback) {
        try {
            JSONObject object = new JSONObject(options);
            String data = object.optString("data");
            // optInt gives 0 when "type" is absent, so a missing type saves the data as a picture.
            int type = object.optInt("type");
            Activity activity = (Activity) mWXSDKInstance.getContext();
            RxPermissions permissionRequester = new RxPermissions(activity);
            // If the JSON is invalid, the exception is only printed and the callback gets no
            // reply.
            tvDisposable = permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                onSavePicPermission(data, type, callback,granted);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSavePicPermission(String data, int type, JSCallback callback,Boolean granted) throws Exception{
        if (granted) {
            savePic(data, type, callback);
        } else {
            ToastUtils.showTextShort("您已拒绝授权，将无法正常使用此功能！");
        }
    }

    /**
     * Reports to the callback passed in, not mCallback, so saving does not disturb a pick request
     * still pending.
     */
    private void savePic(String data, int type, JSCallback callback) {
        MediaHelper helper = new MediaHelper();
        MediaHelper.Callback mediaCallback = new MediaHelper.Callback() {
            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.invoke(ResultMaps.makeError(message));
                }
            }

            @Override
            public void onSuccess(Object obj, String message) {
                if (callback != null) {
                    callback.invoke(ResultMaps.makeSuccess(obj, message));
                }
            }
        };
        if (type == 0) {
            helper.savePicture(data, mediaCallback);
        } else {
            helper.saveVideo(data, mediaCallback);
        }
    }

    private void intentCamera(Activity activity) {
        try {
            // The captured photo is written into mTmpFile, and onActivityResult reads it back for
            // takePhotoRequestCode.
            mTmpFile = PhotoFileFactory.createImageFile(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The camera is launched only if the target file exists on disk.
        if (mTmpFile != null && mTmpFile.exists()) {
            activity.startActivityForResult(IntentUtils.buildImageCaptureIntent(mTmpFile), AppConfig.takePhotoRequestCode);
        } else {
            ToastUtils.showResourceShort(R.string.mis_error_image_not_exist);

            Toast.makeText(activity, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    private void intentVideo(Activity activity) {
        // With isEdit, RecordedActivity is used and its result arrives under recordedActivityRequestCode. Otherwise
        // the system recorder is used and its result arrives under captureVideoRequestCode.
        if (isEditVideo) {
            activity.startActivityForResult(new Intent(activity, RecordedActivity.class), AppConfig.recordedActivityRequestCode);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // A value of 1 asks the system recorder for high quality; 0 would ask for low.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L); //设置录制视频的最大文件大小，参数是字节
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15); //设置录制视频的时长，参数是秒
            activity.startActivityForResult(intent, AppConfig.captureVideoRequestCode);
        }
    }


    private void intentSelectImg(Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // Editing handles a single image, and onActivityResult opens only the first path in the
        // result list.
        if (isEditImage) {
            intent.putExtra("max_select_count", 1); // 最大可选择数
        } else {
            intent.putExtra("max_select_count", 6); // 最大可选择数
        }
        activity.startActivityForResult(intent, AppConfig.selectImagesRequestCode);
    }

    private void intentLocalVideo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // The chooser title is null, and the picked video's Uri is read in onActivityResult under
        // pickVideoRequestCode.
        activity.startActivityForResult(Intent.createChooser(intent, null), AppConfig.pickVideoRequestCode);
    }

    private void uploadImg() {
        MediaHelper helper = new MediaHelper();
        // Sends every file that compressImage added to filelist and reports the outcome to the
        // callback of the latest request.
        helper.uploadImages(mWXSDKInstance.getContext(), filelist, new MediaHelper.Callback() {
            @Override
            public void onError(String message) {
                if (mCallback != null) {
                    mCallback.invoke(ResultMaps.makeError(message));
                }
            }

            @Override
            public void onSuccess(Object obj, String message) {
                if (mCallback != null) {
                    mCallback.invoke(ResultMaps.makeSuccess(obj, message));
                }
            }
        });
    }

    private void uploadVideo() {
        MediaHelper helper = new MediaHelper();
        // Uploads whatever mTmpFile points to; the video branches of onActivityResult set it just
        // before this call.
        helper.uploadVideo(mWXSDKInstance.getContext(), mTmpFile, new MediaHelper.Callback() {
            @Override
            public void onError(String message) {
                if (mCallback != null) {
                    mCallback.invoke(ResultMaps.makeError(message));
                }
            }

            @Override
            public void onSuccess(Object obj, String message) {
                if (mCallback != null) {
                    mCallback.invoke(ResultMaps.makeSuccess(obj, message));
                }
            }
        });
    }

    /**
     * Returns a Base64 JPEG of the image at path, decoded through ImageUtils.decodeSampledBitmap
     * with 480 and 800.
     */
    private String encodeImage(String path) {
        Bitmap bm = ImageUtils.decodeSampledBitmap(path, 480, 800);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        // Integer division in kilobytes. 512,000 bytes gives 500, which is not above 500, so
        // quality 40 is kept. 620 KB would be re-encoded at 30.
        long size = baos.size() / 1024;
        if (size > filesize) {
            baos.reset();
            // The quality-30 output is returned without a second size check.
            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        }
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Copies the image into AppConfig.picturesPath under a generated name with the original
     * extension, then writes the compressed JPEG over that copy.
     */
    private void compressCopy(String path) throws FileNotFoundException {
        File file = new File(path);
        final String generatedName = NameGenerator.generateName();
        // For "a.png" the extension is "png". With no dot, lastIndexOf gives -1, so the whole file
        // name becomes the extension.
        String name = generatedName + "." + file.getName().substring(file.getName().lastIndexOf(".") + 1);
        String newPath = AppConfig.picturesPath + name;
        // If the copy fails, nothing is compressed and the image is not added to filelist.
        if (FileUtils.copyFileByPath(file.getAbsolutePath(), newPath)) {
            file = new File(newPath);
            compressImage(file, path);
        }
    }

    /**
     * Decodes from imgpath and writes JPEG data into file. When both name the same file, as for a
     * camera capture, the image is overwritten in place.
     */
    private void compressImage(File file, String imgpath) throws FileNotFoundException {
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(imgpath, 480, 800);
        // filelist must be set before this call, because the file is appended at the end.
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
        try { out.close(); } catch (IOException e) { e.printStackTrace(); }
        // The size is measured on disk after closing. If it exceeds filesize kilobytes, the file
        // is rewritten at quality 30.
        long size = FileUtils.getFileSize(file) / 1024;
        if (size > filesize) {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
            try { out.close(); } catch (IOException e) { e.printStackTrace(); }
        }
        filelist.add(file);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Disposing drops permission results that arrive after the activity is gone, so none of
        // the onXxxPermission handlers runs.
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
        // The editor's reply (editImageRequestCode) is handled whatever its result; other non-OK results give the
        // "已取消" error. That error is also sent for request codes this module did not start.
        if (resultCode == Activity.RESULT_OK && requestCode != AppConfig.editImageRequestCode) {
            if (requestCode == AppConfig.selectImagesRequestCode) {
                // Paths chosen in MultiImageSelectorActivity, returned under "select_result".
                ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                if (isEditImage) {
                    Activity activity = (Activity) mWXSDKInstance.getContext();
                    Intent editIntent = new Intent(activity, IMGEditActivity.class);
                    // The first selected image is both the source and the save target, so the edit
                    // branch later reads the edited file through mTmpFile.
                    mTmpFile = FileUtils.toFileOrNull(imgList.get(0));
                    editIntent.putExtra("IMAGE_URI", Uri.parse("file://" + imgList.get(0)));
                    editIntent.putExtra("IMAGE_SAVE_PATH", mTmpFile);
                    activity.startActivityForResult(editIntent, AppConfig.editImageRequestCode);
                } else {
                    try {
                        // Each selected path is encoded in turn. With an empty list the callback
                        // gets an empty picPath list.
                        if ("0".equals(resType)) {
                            ArrayList<String> base64s = new ArrayList<>();
                            for (String path : imgList) {
                                base64s.add(encodeImage(path));
                            }
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("picPath", base64s);
                            map.put("videoPath", "");
                            if (mCallback != null) {
                                mCallback.invoke(ResultMaps.makeSuccess(map, "base64"));
                            }
                        } else {
                            // A fresh list for each batch, so files from an earlier upload are not
                            // sent again.
                            filelist = new ArrayList<>();
                            for (String path : imgList) {
                                compressCopy(path);
                            }
                            uploadImg();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mCallback != null) {
                            mCallback.invoke(ResultMaps.makeError(e.getMessage()));
                        }
                    }
                }
            } else if (requestCode == AppConfig.takePhotoRequestCode) {
                // The photo captured into mTmpFile is opened in the editor with that same file as
                // its save path.
                if (isEditImage) {
                    Activity activity = (Activity) mWXSDKInstance.getContext();
                    Intent editIntent = new Intent(activity, IMGEditActivity.class);
                    editIntent.putExtra("IMAGE_URI", Uri.parse("file://" + mTmpFile.getPath()));
                    editIntent.putExtra("IMAGE_SAVE_PATH", mTmpFile);
                    activity.startActivityForResult(editIntent, AppConfig.editImageRequestCode);
                } else {
                    try {
                        if ("0".equals(resType)) {
                            ArrayList<String> base64s = new ArrayList<>();
                            base64s.add(encodeImage(mTmpFile.getAbsolutePath()));
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("picPath", base64s);
                            map.put("videoPath", "");
                            if (mCallback != null) {
                                mCallback.invoke(ResultMaps.makeSuccess(map, "base64"));
                            }
                        } else {
                            filelist = new ArrayList<>();
                            // The captured file serves as both source and target, so the photo is
                            // compressed in place before upload.
                            compressImage(mTmpFile, mTmpFile.getAbsolutePath());
                            uploadImg();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mCallback != null) {
                            mCallback.invoke(ResultMaps.makeError(e.getMessage()));
                        }
                    }
                }
            } else if (requestCode == AppConfig.captureVideoRequestCode) {
                Uri uri = data.getData();
                // A null Uri sends nothing to JS for this request.
                if (uri != null) {
                    mTmpFile = FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
                    uploadVideo();
                }
            } else if (requestCode == AppConfig.recordedActivityRequestCode) {
                // A missing type defaults to 1. Only type 1 results are uploaded, and other types
                // send nothing to JS.
                int type = data.getIntExtra("result_data_type", 1);
                if (type == 1) {//视频
                    String path = data.getStringExtra("intent_path");
                    mTmpFile = FileUtils.toFileOrNull(path);
                    uploadVideo();
                }
            } else if (requestCode == AppConfig.pickVideoRequestCode) {
                Uri uri = data.getData();
                if (uri != null) {
                    mTmpFile = FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
                    uploadVideo();
                }
            }
        } else if (requestCode == AppConfig.editImageRequestCode) {
            // 图片编辑页返回后处理编辑结果
            try {
                // resType and mTmpFile still hold the values from the request that opened the
                // editor.
                if ("0".equals(resType)) {
                    ArrayList<String> base64s = new ArrayList<>();
                    base64s.add(encodeImage(mTmpFile.getAbsolutePath()));
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("picPath", base64s);
                    map.put("videoPath", "");
                    if (mCallback != null) {
                        mCallback.invoke(ResultMaps.makeSuccess(map, "base64"));
                    }
                } else {
                    filelist = new ArrayList<>();
                    // The edited image is compressed into a copy, so the source file is kept.
                    compressCopy(mTmpFile.getAbsolutePath());
                    uploadImg();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.invoke(ResultMaps.makeError(e.getMessage()));
                }
            }
        } else if (mCallback != null) {
            //失败的回调
            mCallback.invoke(ResultMaps.makeError("已取消"));
        }
    }
}
