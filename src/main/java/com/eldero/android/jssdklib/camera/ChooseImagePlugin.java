/*
 * Lets the web page pick up to six gallery images, take a photo or record a short video. Chosen
 * images are recompressed as JPEG, uploaded through the gateway, and the returned paths are
 * reported to the page. execute stores the callback and either shows a bottom-sheet chooser or
 * starts the camera flow on the UI thread. Each option requests runtime permissions through
 * RxPermissions, and a grant launches an activity for result. onActivityResult fills selectedFiles
 * for the matching request code, then checkNetworkAndUpload sends them. Only a successful upload
 * or a cancelled activity answers the callback; the other failure paths just show a toast or log.
 */
package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.jssdklib.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import app.platform.sdk.core.ui.media.photo.PhotoFileFactory;
import app.ui.dialog.BottomSheetDialog;
import app.platform.sdk.core.ui.common.NameGenerator;
import app.gateway.AppConfig;
import app.gateway.GatewayClient;
import app.http.callback.ResultCallback;
import app.util.CipherUtils;
import app.util.FileUtils;
import app.util.ImageUtils;
import app.util.IntentUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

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

public class ChooseImagePlugin extends CordovaPlugin {

	/**
	 * Overwritten on each execute, so a pending activity result is answered through the latest
	 * call's callback.
	 */
	public CallbackContext callbackContext;

	/**
	 * Static, so every plugin instance shares it; takePhoto sets it and onActivityResult reads it
	 * back when the camera returns.
	 */
	public static File currentPhotoFile;   // 当前图片


	/**
	 * Replaced by a new list for each activity result; uploadFiles reads it.
	 */
	public ArrayList<File> selectedFiles;  //选择的照(图)片或视频文件

	/**
	 * Compared in KB against the compressed file size; stays 500 until chooseImage or
	 * takingPictures read a value from args.
	 */
	public Double maxFileSizeKb = 500.0;       // 默认500KB

	/**
	 * Kept so onDestroy can dispose of any permission request still pending.
	 */
	public Disposable storageSubscription;
	public Disposable cameraSubscription;
	public Disposable cameraStorageSubscription;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		LogUtils.print("fhj", action);
		this.callbackContext = callbackContext;
		// Returns true, so Cordova treats the action as handled, but the callback is never
		// answered.
		if (!AppConfig.mediaEnabled){
			ToastUtils.showTextShort("媒体资源组件未被开启");
			return true;
		}
		if ("chooseImage".equals(action)) {
			// getDouble throws JSONException when the first argument is missing or not numeric,
			// and the exception leaves execute.
			this.maxFileSizeKb = args.getDouble(0); //图片的限制大小
			// The bottom sheet must be built and shown on the UI thread.
			cordova.getActivity().runOnUiThread(this::showChooseDialog);
			return true;
		} else if ("chooseVideoAndPic".equals(action)) {
			// No size argument is read here, so any earlier maxFileSizeKb value stays in effect.
			cordova.getActivity().runOnUiThread(this::showChooseVideoPicDialog);
			return true;
		} else if ("takingPictures".equals(action)) {
			this.maxFileSizeKb = args.getDouble(0); //图片的限制大小
			cordova.getActivity().runOnUiThread(this::requestCameraAndStoragePermission);
			return true;
		}
		// An unknown action returns false, which tells Cordova the action was not handled.
		return false;
	}

	public final void showChooseDialog() {
		BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(cordova.getActivity());
		builder.setItems(new String[]{"拍照", "从相册中获取"});
		builder.setOnItemClickListener((item, position) -> onSourceChosen(item, position));
		BottomSheetDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Position 0 is the photo item and 1 the gallery item; any other position is ignored.
	 */
	private void onSourceChosen(String item, int which) {
		switch (which) {
			case 0:
				requestCameraAndStoragePermission();
				break;
			case 1:
				requestStoragePermission();
				break;
		}
	}

	public final void showChooseVideoPicDialog() {
		BottomSheetDialog.Builder builder = new BottomSheetDialog.Builder(cordova.getActivity());
		builder.setItems(new String[]{"拍摄", "拍照", "从相册中获取"});
		builder.setOnItemClickListener((item, position) -> onCameraSourceChosen(item, position));
		BottomSheetDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Position 0 records video with the camera permission only, 1 takes a photo, and 2 opens the
	 * gallery.
	 */
	private void onCameraSourceChosen(String item, int which) {
		switch (which) {
			case 0:
				requestCameraPermission();
				break;
			case 1:
				requestCameraAndStoragePermission();
				break;
			case 2:
				requestStoragePermission();
				break;
		}
	}

	public final void requestStoragePermission() {
		storageSubscription = new RxPermissions(cordova.getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(granted -> onStoragePermissionResult(granted));
	}

	private void onStoragePermissionResult(Boolean granted) throws Exception {
		if (granted) {
			chooseImages();
		} else {
			ToastUtils.showTextShort("您已拒绝权限，无法使用选择相册组件");
		}
	}

	public final void requestCameraPermission() {
		cameraSubscription = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA)
				.subscribe(granted -> onCameraPermissionResult(granted));
	}

	private void onCameraPermissionResult(Boolean granted) throws Exception {
		if (granted) {
			recordVideo();
		} else {
			ToastUtils.showTextShort("您已拒绝权限，无法使用拍摄组件");
		}
	}

	public final void requestCameraAndStoragePermission() {
		// RxPermissions emits true only when both permissions are granted, so one denial leads to
		// the refusal toast.
		cameraStorageSubscription = new RxPermissions(cordova.getActivity())
				.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(granted -> onCameraStoragePermissionResult(granted));
	}

	private void onCameraStoragePermissionResult(Boolean granted) throws Exception{
		if (granted) {
			takePhoto();
		} else {
			ToastUtils.showTextShort("您已拒绝权限，无法使用拍照组件");
		}
	}

	public void takePhoto() {
		try {
			// The capture intent is only built if this file exists, so a failure here leads to the
			// error message instead.
			currentPhotoFile = PhotoFileFactory.createImageFile(cordova.getActivity());
		} catch (IOException e) {
			currentPhotoFile = null;
			e.printStackTrace();
		}
		if (currentPhotoFile != null && currentPhotoFile.exists()) {
			Intent captureIntent = IntentUtils.buildImageCaptureIntent(currentPhotoFile);
			cordova.startActivityForResult(this, captureIntent, AppConfig.takePhotoRequestCode);
		} else {
			// The same message is shown twice, once through ToastUtils and once through a direct
			// Toast.
			ToastUtils.showResourceShort(R.string.mis_error_image_not_exist);
			Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
		}
	}

	public void chooseImages() {
		Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
		// Limits the gallery selection to six images through the selector's extra.
		intent.putExtra("max_select_count", 6);
		cordova.startActivityForResult(this, intent, AppConfig.chooseImageRequestCode);
	}



	/**
	 * 录制视频
	 */
	public void recordVideo() {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// The size limit is given in bytes and the duration limit in seconds.
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L);// 最大文件大小
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);// 最长录制时间
		cordova.startActivityForResult(this, intent, AppConfig.recordVideoRequestCode);
	}
	private static final int MAX_WIDTH = 480;
	private static final int MAX_HEIGHT = 800;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, for any request code, falls to the cancel reply below.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == AppConfig.chooseImageRequestCode) {
				// Assumes data is non-null and carries the selector's path list under
				// "select_result".
				ArrayList<String> result = data.getStringArrayListExtra("select_result");
				selectedFiles= new ArrayList<>();
				for (String _file : result) {
					try {
						File realFile = new File(_file);
						FileOutputStream fos;
						Bitmap bitmap = ImageUtils.decodeSampledBitmap(_file, MAX_WIDTH, MAX_HEIGHT);
						String destFileName = NameGenerator.generateName();
						// Keeps the source extension: "a.png" becomes picturesPath + name +
						// ".png". A name without a dot gives lastIndexOf -1 and substring(0), so
						// "photo" becomes ".photo".
						String _tmpFile = AppConfig.picturesPath + destFileName + "." + realFile.getName().substring(realFile.getName().lastIndexOf(".") + 1);
						// The source is copied first, and only copied files are compressed and
						// added, so a failed copy silently drops that image.
						if (FileUtils.copyFileByPath(realFile.getAbsolutePath(), _tmpFile)) {
							File tmpFile = new File(_tmpFile);

							fos = new FileOutputStream(tmpFile);
							// Overwrites the copy with the downsampled bitmap as a JPEG at quality
							// 40, whatever the extension says.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
							fos.close();
							double fileSize = FileUtils.getFileSize(tmpFile);
							// The cast binds before the division, so 600000 bytes becomes 585 KB.
							// Against the default 500 that triggers the quality-30 pass.
							long fileSizeKb = (long) fileSize / 1024;
							if (fileSizeKb > maxFileSizeKb) {
								fos = new FileOutputStream(tmpFile);
								// There is only one retry: the quality-30 file is kept whatever
								// its size.
								bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
								fos.close();
							}
							selectedFiles.add(tmpFile);
						}
					} catch (Exception e) {
						// One failing image is skipped while the loop continues with the rest.
						e.printStackTrace();
					}
				}
				// Runs even when every image was skipped, so an empty list can be uploaded.
				checkNetworkAndUpload();
			} else if (requestCode == AppConfig.takePhotoRequestCode) {
				// With no pending photo file nothing happens and the callback is not answered.
				if (currentPhotoFile != null) {
					selectedFiles= new ArrayList<>();
					try {
						FileOutputStream fos;
						Bitmap bitmap = ImageUtils.decodeSampledBitmap(currentPhotoFile.getAbsolutePath(), MAX_WIDTH, MAX_HEIGHT);
						// Compresses in place, replacing the camera's full-size capture.
						fos = new FileOutputStream(currentPhotoFile);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);
						fos.close();
						double fileSize = FileUtils.getFileSize(currentPhotoFile);
						long fileSizeKb = (long) fileSize / 1024;
						if (fileSizeKb > maxFileSizeKb) {
							fos = new FileOutputStream(currentPhotoFile);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
							fos.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Added even when compression threw, so the untouched capture is uploaded
					// then.
					selectedFiles.add(currentPhotoFile);
					checkNetworkAndUpload();
				}
			} else if (requestCode == AppConfig.recordVideoRequestCode) { // 录制视频
				selectedFiles = new ArrayList<>();
				Uri uri = data.getData();
				if (uri != null) {
					// The video is uploaded from the file FileUtils resolves for the returned URI,
					// without any compression.
					File realFile = FileUtils.getFileFromUri(cordova.getActivity(), uri);
					selectedFiles.add(realFile);
					checkNetworkAndUpload();
				}
			}
		} else {
			JSONObject jo = new JSONObject();
			try {
				jo.put("result", "cancel");
				jo.put("message", "用户已取消");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Cancellation is reported through success, with result "cancel", not through error.
			callbackContext.success(jo);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disposing pending permission requests keeps their handlers from launching activities
		// after the plugin is destroyed.
		if (cameraStorageSubscription != null) {
			cameraStorageSubscription.dispose();
		}
		if (storageSubscription != null) {
			storageSubscription.dispose();
		}
		if (cameraSubscription != null) {
			cameraSubscription.dispose();
		}
	}

	/**
	 * 临时文件的清理
	 */
	public final void clearTempFiles() {
		// Only direct entries of picturesPath are processed; a missing directory gives null from
		// listFiles and nothing happens.
		File dir = new File(AppConfig.picturesPath);
		File[] files = dir.listFiles();
		if (files != null && files.length != 0) {
			for (File f : files) { // 删除所有文件
				// Each entry is renamed to its path plus the current milliseconds and deleted only
				// if the rename succeeds.
				File tempFile = new File(f.getAbsolutePath() + System.currentTimeMillis());
				if (f.renameTo(tempFile)) {
					tempFile.delete();
				}
			}
		}
	}

	public final void checkNetworkAndUpload() {
		String networkType = NetworkUtils.getNetworkType();
		// A "none" network type stops here with a toast and leaves the callback unanswered.
		if ("none".equals(networkType)) {
			ToastUtils.showTextShort("网络连接异常！");
		} else {
			uploadFiles();
		}
	}

	public final void uploadFiles() {
		long time = System.currentTimeMillis();
		// The token mixes the timestamp, a fixed string and the device id; the same timestamp is
		// sent as uniquecode.
		String tokenuuid = CipherUtils.encrypt(time + "TOKEN_SALT_PLACEHOLDER" + AppConfig.deviceImei);
		Map<String, File> uploadFiles = new HashMap<>();
		// Videos share the key "videofile", so only the last one is kept. Images use "picfile" at
		// index 0 and "picfile"+i elsewhere, so [v.mp4, a.jpg] gives videofile and picfile1.
		for (int i = 0; selectedFiles != null && i < selectedFiles.size(); i++) {
			String filePath = selectedFiles.get(i).getName().toLowerCase();
			if (filePath.endsWith("mp4") || filePath.endsWith("3gp")) {
				uploadFiles.put("videofile", selectedFiles.get(i));
			} else {
				if (i == 0) {
					uploadFiles.put("picfile", selectedFiles.get(i));
				} else {
					uploadFiles.put("picfile" + i, selectedFiles.get(i));
				}
			}
		}
		Map<String, String> requestParams = new HashMap<>();
		requestParams.put("udid", AppConfig.deviceImei);
		requestParams.put("uniquecode", String.valueOf(time));
		requestParams.put("tokenuuid", tokenuuid);

		GatewayClient.gatewayUpload("jmopennzjk", "mtwjsc", requestParams, null, null, uploadFiles, new ResultCallback<String>() {
			@Override
			public void onSuccess(String response) {
				if (StringUtils.isEmpty(response)) {
					ToastUtils.showTextShort("图片保存到云端失败！");
					return;
				}
				try {
					JSONObject strObj = new JSONObject(response);
					// A missing code defaults to "0"; any code other than "200" ends silently.
					String code = strObj.optString("code", "0"); // 网关错误码 若200则请求成功
					if (code.equals("200")) {
						// The data field is itself a JSON string, so it is parsed a second time.
						String resultString = strObj.optString("data", "");
						if (!StringUtils.isBlank(resultString)) {
							JSONObject resultObj = new JSONObject(resultString); // 实际数据内容解析
							String result = resultObj.optString("result", "false");
							String picjsonArray = resultObj.optString("picjsonArray", "");
							String videojson = resultObj.optString("videojson", "");
							// A result other than "true" or "false" gives no toast and no
							// callback.
							if ("true".equals(result)) {
								JSONArray picJsonArray = UserInfoUtils.splitToJsonArray(picjsonArray);
								// Deletes everything in picturesPath, including files left from
								// earlier selections.
								clearTempFiles(); // 上传成功，清理临时文件
								JSONObject jo = new JSONObject();
								jo.put("result", "true");
								jo.put("picPath", picJsonArray);
								jo.put("videoPath", videojson);
								jo.put("audioPath", "");
								// The page receives picPath as an array, videoPath as the raw
								// string, and an empty audioPath.
								callbackContext.success(jo);
							} else if ("false".equals(result)) {
								ToastUtils.showTextShort("图片保存到云端失败！");
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				// The gateway's message is appended to the toast; the callback is left unanswered.
				ToastUtils.showTextShort("图片保存到云端失败！" + msg);
			}
		});
	}
}
